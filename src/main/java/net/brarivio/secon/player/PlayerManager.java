/*
 * Holds one SeConPlayer for each online player, keyed by name, and reads the players table for
 * them. The constructor creates the table before wrapping the players already online, because each
 * new SeConPlayer queries that table while loading. The listener is registered last, so later
 * joins and quits keep the map current. SeConPlayer enters and leaves the map itself through the
 * package-private addPlayer and removePlayer.
 */
package net.brarivio.secon.player;

import java.util.Collection;
import java.util.HashMap;
import java.util.InputMismatchException;
import java.util.Map;

import net.brarivio.secon.SeCon;
import net.brarivio.secon.exception.DatabaseException;
import net.brarivio.secon.obj.DatabaseResult;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlayerManager {

    /**
     * Looked up through the default database on every call, so it throws DatabaseException if no
     * connection can be made.
     */
    public static String getTableName() throws DatabaseException {
        return SeCon.getAPI().getDatabaseUtils().getDefault().tableName("players");
    }


    private Map<String, SeConPlayer> playerMap = new HashMap<>();
    public PlayerManager(Plugin plugin) throws DatabaseException {
        initDB();
        for (Player player : Bukkit.getOnlinePlayers()) {
            new SeConPlayer(player.getName(), player, this);
        }
        plugin.getServer().getPluginManager().registerEvents(new PlayerListener(this), plugin);
    }

    void addPlayer(SeConPlayer scp){
        // A second player under a name already present is ignored, and the first entry stays.
        if(!contains(scp.getName()))
            playerMap.put(scp.getName(), scp);
    }

    public boolean contains(String name){
        return playerMap.containsKey(name);
    }

    public Map<String, SeConPlayer> getMap(){
        return playerMap;
    }

    /**
     * Throws the unchecked InputMismatchException for an unknown name instead of returning null.
     */
    public SeConPlayer getPlayer(String name){
        if(contains(name)) {
            return playerMap.get(name);
        }else
            throw new InputMismatchException("Cannot find SeConPlayer '"+name+"'");
    }

    public DatabaseResult getPlayerData(String playerName) throws DatabaseException {
        // The name is bound as a parameter; only the table name is joined into the text.
        String sql = "SELECT * FROM "+getTableName()+" WHERE name = ?;";

        return SeCon.getAPI().getDatabaseUtils().getDefault().readEnhanced(sql, playerName);
    }

    public Collection<SeConPlayer> getSeConPlayerCollection(){
        return playerMap.values();
    }

    /**
     * A database error is printed and treated as "not played before", which leads the caller to
     * insert a new row; for a known name that insert fails, and the player's data is not saved.
     */
    public boolean hasPlayedBefore(String playerName){
        DatabaseResult query = null;
        try {
            query = getPlayerData(playerName);
        } catch (DatabaseException e) {
            e.printStackTrace();
        }

        if(query != null && query.hasRows()) return true;
        return false;
    }

    private void initDB() throws DatabaseException {
        // name is unique, so a second INSERT for the same name fails; SeConPlayer uses
        // hasPlayedBefore to choose between INSERT and a later UPDATE.
        SeCon.getAPI().getDatabaseUtils().getDefault().write(
                "CREATE TABLE IF NOT EXISTS "+getTableName()+" ("+
                        "`id` INT NOT NULL AUTO_INCREMENT ,"+
                        "`name` VARCHAR(18) NOT NULL ,"+
                        "`data` TEXT NULL ,"+
                        "PRIMARY KEY (`id`, `name`) ,"+
                        "UNIQUE INDEX `id_UNIQUE` (`id` ASC) ,"+
                        "UNIQUE INDEX `name_UNIQUE` (`name`) );");
    }

    void removePlayer(SeConPlayer scp){
        if(contains(scp.getName()))
            playerMap.remove(scp.getName());
    }

}
