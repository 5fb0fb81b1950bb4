/*
 * Hands out one shared Database built lazily from the MySQL settings in ConfigHelper: getDefault
 * creates it on first call and caches it, and the constructor calls it once so a failure is logged
 * at startup. getNewDatabase builds a separate, uncached instance on each call.
 */
package net.brarivio.secon.utils;

import net.brarivio.secon.SeCon;
import net.brarivio.secon.config.ConfigHelper;
import net.brarivio.secon.exception.DatabaseException;

public class DatabaseUtils {

    private Database defaultDB;


    public DatabaseUtils(){
        try {
            getDefault();
        } catch (DatabaseException e) {
            e.printStackTrace();
            SeCon.getAPI().getLogger().info("Database", "Failed to connect! Please check your config!");
        }
    }

    private boolean checkDB(){
        return defaultDB != null;
    }

    public Database getDefault() throws DatabaseException {
        if(checkDB()) {
            return defaultDB;
        }else{
            // Caches and returns in one step, so later calls get the same instance.
            return defaultDB = this.getNewDatabase(
                    ConfigHelper.CONFIG_MYSQL_SERVER_ADDRESS,
                    ConfigHelper.CONFIG_MYSQL_SERVER_PORT,
                    ConfigHelper.CONFIG_MYSQL_DATABASE_NAME,
                    ConfigHelper.CONFIG_MYSQL_DATABASE_USERNAME,
                    ConfigHelper.CONFIG_MYSQL_DATABASE_PASSWORD);
        }
    }

    public Database getNewDatabase(String serverAdress, String serverPort, String databaseName, String databaseUser, String password){
        return new Database(serverAdress, serverPort, databaseName, databaseUser, password);
    }

}
