/*
 * Holds one world's named values in two maps: a serializable map stored as a single string in the
 * world's table row, and a transient map that lives only in memory. The constructor reads or
 * creates the row and then registers with the manager; remove writes the map back and unregisters.
 * Values set while the world is loaded reach the database only through remove, when the world
 * unloads.
 */
package net.brarivio.secon.world;

import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLDataException;
import java.util.HashMap;
import java.util.Map;

import net.brarivio.secon.SeCon;
import net.brarivio.secon.exception.DataNotFoundException;
import net.brarivio.secon.exception.DatabaseException;
import net.brarivio.secon.obj.DatabaseResult;

import org.bukkit.World;

public class SeConWorld {

    private String name;

    private World world;

    private WorldManager manager;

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

    SeConWorld(String name, World world, WorldManager manager){
        this.name = name;
        this.world = world;
        this.manager = manager;
        // Loading finishes, whether it worked or not, before the manager can hand this world out.
        loadData();
        manager.addWorld(this);
    }

    /**
     * Adding under a name already present does nothing; setData overwrites instead.
     */
    public void addData(String uniqueName, Serializable object){
        if(!hasData(uniqueName))
            data.put(uniqueName, object);
    }

    /**
     * Takes Serializable, though the transient map holds any Object and is never written out.
     */
    public void addTransientData(String uniqueName, Serializable object){
        if(!hasTransientData(uniqueName))
            transientData.put(uniqueName, object);
    }

    /**
     * Returns Object, so callers cast to the type they stored.
     */
    public Object getData(String uniqueName) throws DataNotFoundException {
        if(hasData(uniqueName))
            return data.get(uniqueName);
        else
            throw new DataNotFoundException("Cannot find data: '"+uniqueName+"'");
    }

    public String getName(){
        return name;
    }

    /**
     * Throws with the same message as getData, so the message does not tell the two maps apart.
     */
    public Object getTransientData(String uniqueName) throws DataNotFoundException {
        if(hasTransientData(uniqueName))
            return transientData.get(uniqueName);
        else
            throw new DataNotFoundException("Cannot find data: '"+uniqueName+"'");
    }

    public World getWorld(){
        return world;
    }

    public boolean hasData(String uniqueName){
        return data.containsKey(uniqueName);
    }

    private boolean hasTransientData(String uniqueName){
        return transientData.containsKey(uniqueName);
    }

    /**
     * Loads WorldData from MySQL - Database
     */
    private void loadData(){
        // existsBefore runs the same SELECT as getWorldData below, so the row is read twice.
        if(manager.existsBefore(name)) {

            DatabaseResult query = null;
            try {
                query = manager.getWorldData(name);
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
                String sql = "INSERT INTO "+ WorldManager.getTableName()+"(name, data) VALUES (?, ?);";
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
     * Saves the WorldData and removes the world from the WorldManager
     */
    final void remove(){
        saveData();
        manager.removeWorld(this);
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
     * Saves all WorldData to MySQL-Database, once it has been loaded
     */
    private void saveData() {
        if(!loaded)
            return;
        try {
            String tmpDataString = SeCon.getAPI().getObjectUtils().serializeToString(data);
            // Matches the row by name; the row exists because loaded is only set after it was read
            // or inserted.
            String sql =  "UPDATE "+ WorldManager.getTableName()+" SET `data`= ? WHERE `name`= ?;";
            SeCon.getAPI().getDatabaseUtils().getDefault().write(sql, tmpDataString, name);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DatabaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any existing value under the name, unlike addData.
     */
    public void setData(String uniqueName, Serializable object){
        data.put(uniqueName, object);
    }


}
