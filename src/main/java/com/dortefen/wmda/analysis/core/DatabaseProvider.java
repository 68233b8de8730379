/*
 * Creates one DatabaseHelper from the application context on the first getDatabase call, then
 * returns that same instance.
 */
package com.dortefen.wmda.analysis.core;

import com.dortefen.wmda.analysis.DataAnalysisApi;

public final class DatabaseProvider {
    private DatabaseHelper database;

    final public DatabaseHelper getDatabase() {
        if(database == null) {
            database = new DatabaseHelper(DataAnalysisApi.getApplicationContext());
        }
        return database;
    }
}
