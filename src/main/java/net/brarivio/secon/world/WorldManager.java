/*
 * Holds one SeConWorld for each loaded world, keyed by name, and reads the worlds table for them.
 * The constructor creates the table first, because each new SeConWorld queries it while loading,
 * then wraps the worlds already loaded. The listener is registered last, so later loads and
 * unloads keep the map current. SeConWorld enters and leaves the map itself through the
 * package-private addWorld and removeWorld.
 */
package net.brarivio.secon.world;

import java.util.Collection;
import java.util.HashMap;
import java.util.InputMismatchException;
import java.util.Map;

import net.brarivio.secon.SeCon;
import net.brarivio.secon.exception.DatabaseException;
import net.brarivio.secon.obj.DatabaseResult;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

public class WorldManager {

    public static String getTableName() throws DatabaseException {
        // Looked up through the default database on every call, so it throws DatabaseException if
        // no connection can be made.
        return SeCon.getAPI().getDatabaseUtils().getDefault().tableName("worlds");
    }


    private Map<String, SeConWorld> worldMap = new HashMap<>();
    public WorldManager(Plugin plugin) throws DatabaseException {
        initDB();
        // Worlds loaded before the listener exists raise no load event for it, so they are wrapped
        // here.
        for (World world : Bukkit.getWorlds()) {
            new SeConWorld(world.getName(), world, this);
        }
        plugin.getServer().getPluginManager().registerEvents(new WorldListener(this), plugin);
    }

    void addWorld(SeConWorld scw){
        // A second world under a name already present is ignored, and the first entry stays.
        if(!contains(scw.getName()))
            worldMap.put(scw.getName(), scw);
    }

    public boolean contains(String name){
        return worldMap.containsKey(name);
    }

    /**
     * A database error is printed and treated as "not seen before", which leads the caller to
     * insert a new row; for a known name that insert fails, and the world's data is not saved.
     */
    public boolean existsBefore(String worldName){
        DatabaseResult query = null;
        try {
            query = getWorldData(worldName);
        } catch (DatabaseException e) {
            e.printStackTrace();
        }

        if(query != null && query.hasRows()) return true;
        return false;
    }

    public Map<String, SeConWorld> getMap(){
        return worldMap;
    }

    public Collection<SeConWorld> getSeConWorldCollection(){
        return worldMap.values();
    }

    /**
     * Throws the unchecked InputMismatchException for an unknown name instead of returning null.
     */
    public SeConWorld getWorld(String name){
        if(contains(name)) {
            return worldMap.get(name);
        }else
            throw new InputMismatchException("Cannot find SeConWorld '"+name+"'");
    }

    public DatabaseResult getWorldData(String worldName) throws DatabaseException {
        // The name is bound as a parameter; only the table name is joined into the text.
        String sql = "SELECT * FROM "+ getTableName()+" WHERE name = ?;";

        return SeCon.getAPI().getDatabaseUtils().getDefault().readEnhanced(sql, worldName);
    }


    private void initDB() throws DatabaseException {
        // name is unique, so a second INSERT for the same name fails; SeConWorld uses existsBefore
        // to choose between INSERT and a later UPDATE.
        SeCon.getAPI().getDatabaseUtils().getDefault().write(
                "CREATE TABLE IF NOT EXISTS "+ getTableName()+" ("+
                        "`id` INT NOT NULL AUTO_INCREMENT ,"+
                        "`name` VARCHAR(18) NOT NULL ,"+
                        "`data` TEXT NULL ,"+
                        "PRIMARY KEY (`id`, `name`) ,"+
                        "UNIQUE INDEX `id_UNIQUE` (`id` ASC) ,"+
                        "UNIQUE INDEX `name_UNIQUE` (`name` ASC) )");
    }

    void removeWorld(SeConWorld scw){
        if(contains(scw.getName()))
            worldMap.remove(scw.getName());
    }

}
