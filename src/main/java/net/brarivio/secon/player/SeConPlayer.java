/*
 * Holds one player's named values in two maps: a serializable map stored as a single string in the
 * player's table row, and a transient map that lives only in memory. The constructor reads or
 * creates the row and then registers with the manager; remove writes the map back and unregisters.
 * Values set while the player is online reach the database only through remove.
 */
package net.brarivio.secon.player;

import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLDataException;
import java.util.HashMap;
import java.util.Map;

import net.brarivio.secon.SeCon;
import net.brarivio.secon.exception.DataNotFoundException;
import net.brarivio.secon.exception.DatabaseException;
import net.brarivio.secon.obj.DatabaseResult;

import org.bukkit.entity.Player;

public class SeConPlayer{

    private String name;

    private Player player;

    private PlayerManager manager;

    /**
     * loadData replaces this whole instance with the deserialized map.
     */
    private Map<String, Serializable> data = new HashMap<>();

    /**
     * Never serialized, so its values are lost once this object is dropped.
     */
    private Map<String, Object> transientData = new HashMap<>();

    /**
     * Set once the stored map has been read or the new row written; until then saveData writes
     * nothing, so a failed read never overwrites the stored data.
     */
    private boolean loaded = false;

    SeConPlayer(String name, Player player, PlayerManager manager){
        this.name = name;
        this.player = player;
        this.manager = manager;
        // Loading finishes, whether it worked or not, before the manager can hand this player out.
        loadData();
        manager.addPlayer(this);
    }

    /**
     * Adding under a name already present does nothing; setData overwrites instead.
     */
    public void addData(String uniqueName, Serializable object){
        if(!hasData(uniqueName))
            data.put(uniqueName, object);
    }

    public void addTransientData(String uniqueName, Object object){
        if(!hasTransientData(uniqueName))
            transientData.put(uniqueName, object);
    }

    /**
     * Returns Object, so callers cast to the type they stored.
     */
    public Object getData(String uniqueName) throws DataNotFoundException{
        if(hasData(uniqueName))
            return data.get(uniqueName);
        else
            throw new DataNotFoundException("Cannot find data: '"+uniqueName+"'");
    }

    public String getName(){
        return name;
    }

    public Player getPlayer(){
        return player;
    }

    public boolean hasData(String uniqueName){
        return data.containsKey(uniqueName);
    }

    private boolean hasTransientData(String uniqueName){
        return transientData.containsKey(uniqueName);
    }

    /**
     * Loads PlayerData from MySQL - Database
     */
    private void loadData(){
        // hasPlayedBefore runs the same SELECT as getPlayerData below, so the row is read twice.
        if(manager.hasPlayedBefore(name)) {

            DatabaseResult query = null;
            try {
                query = manager.getPlayerData(name);
            } catch (DatabaseException e1) {
                e1.printStackTrace();
            }

            // If the read or deserialization fails, the empty map stays in place and is never
            // saved.
            if(query != null && query.hasRows()) {
                try {
                     // The stored string must deserialize to a HashMap, or the cast throws
                     // ClassCastException, which none of the catches below handles.
                     data = (HashMap<String, Serializable>) SeCon.getAPI().getObjectUtils().deserializeFromString(query.getString(0, "data"));
                     loaded = true;

                } catch (SQLDataException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

        } else {
            try {
                // The new row holds the serialized empty map, so a later load reads back a valid
                // map.
                String sql = "INSERT INTO "+ PlayerManager.getTableName()+"(name, data) VALUES (?, ?);";
                String tmpDataString = SeCon.getAPI().getObjectUtils().serializeToString(data);
                SeCon.getAPI().getDatabaseUtils().getDefault().write(sql, name, tmpDataString);
                loaded = true;
            } catch (DatabaseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Saves the PlayerData and removes the player from the PlayerManager
     */
    final void remove(){
        saveData();
        manager.removePlayer(this);
    }

    public void removeData(String uniqueName){
        if(hasData(uniqueName))
            data.remove(uniqueName);
    }

    public void removeTransientData(String uniqueName){
        if(hasTransientData(uniqueName))
            transientData.remove(uniqueName);
    }

    /**
     * Saves all PlayerData to MySQL-Database, once it has been loaded
     */
    private void saveData() {
        if(!loaded)
            return;
        try {
            String tmpDataString = SeCon.getAPI().getObjectUtils().serializeToString(data);
            // Matches the row by name; the row exists because loaded is only set after it was read
            // or inserted.
            String sql =  "UPDATE "+ PlayerManager.getTableName()+" SET `data`= ? WHERE `name`= ?;";
            SeCon.getAPI().getDatabaseUtils().getDefault().write(sql, tmpDataString, name);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DatabaseException e) {
            e.printStackTrace();
        }
    }

    public void setData(String uniqueName, Serializable object){
        // Replaces any existing value under the name, unlike addData.
        data.put(uniqueName, object);
    }


}
