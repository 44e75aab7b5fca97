/*
 * Lazily creates one xUtils DbUtils handle on pocket_doll.db with the application context and
 * hands it out through a synchronized singleton.
 */
package com.zalvolin.cdh.wahaha.manager;

import com.lidroid.xutils.DbUtils;
import com.zalvolin.cdh.wahaha.app.PocketDollApp;

public class DBManager {

    private static final String DB_NAME = "pocket_doll.db";

    private static DBManager instance;

    private DbUtils db;

    private DBManager() {
        db = DbUtils.create(PocketDollApp.applicationContext, DB_NAME);
    }

    /**
     * synchronized makes the null check and the creation atomic, so concurrent first calls still
     * get one instance. PocketDollApp.applicationContext must be set before the first call.
     */
    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    public DbUtils getDB() {
        return db;
    }
}
