/*
 * Holds one shared DataManager and one shared LocalDatabaseHelper in static fields, each created
 * on first request and returned on later calls. On first use the database helper is built with the
 * app context, copied into place if needed, then opened.
 */
package unnamed;

import android.database.SQLException;

import com.norvitix.android.ph.NorvitixApp;

import java.io.IOException;

public class DatabaseManager {
	private static DataManager dataManager;
	
	public static DataManager getDataManager() {
		if (dataManager == null) {
			dataManager = new DataManager();
		}
		return dataManager;
	}
	
    private static LocalDatabaseHelper database;
 
    public static LocalDatabaseHelper getDatabase() {
        if (database == null) {
        	database = new LocalDatabaseHelper(NorvitixApp.getAppContext());
        	
            try {
                database.copyDatabaseIfNeeded();
            } catch (IOException ioe) {
                // A copy failure becomes an Error.
                throw new Error("Unable to create database");
            }
 
            try {
                database.openDatabase();
            } catch (SQLException sqle) {
                throw sqle;
            }	
        }
        return database;
    }
    
}
