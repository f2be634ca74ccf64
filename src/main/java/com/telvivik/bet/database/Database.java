/*
 * SQLiteOpenHelper for the app database that owns the single DaoExtAccess and forwards table
 * creation and upgrade callbacks to it.
 */
package com.telvivik.bet.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {

    public static final String DB_NAME = "AppDatabase_v3";
    public static final int DB_VERSION = 1;

    private DaoExtAccess daoExtAccess;

    public Database(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);

        // The DAO receives this helper, so its openDb and closeDb act on the same database
        // connection.
        daoExtAccess = new DaoExtAccess(this);
    }


    public DaoExtAccess getDaoExtAccess() {
        return daoExtAccess;
    }






    @Override
    public void onCreate(SQLiteDatabase db) {

        daoExtAccess.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        daoExtAccess.onUpgrade(db, oldVersion, newVersion);
    }
}
