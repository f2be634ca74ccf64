/*
 * Base for DAOs over the Database helper: subclasses supply the table name and schema callbacks,
 * while openDb and closeDb bracket each operation by setting and clearing the shared db field.
 */
package com.telvivik.bet.database;

import android.database.sqlite.SQLiteDatabase;

public abstract class DbDao {

    protected Database database;
    protected SQLiteDatabase db;


    public DbDao(Database database) {
        this.database = database;
    }

    public void openDb() {
        this.db = database.getWritableDatabase();
    }


    /**
     * Closes the whole helper, not only this DAO's handle, and nulls db so it must be reopened
     * before the next query.
     */
    public void closeDb() {
        database.close();
        db = null;
    }



    public void clear() {

        openDb();
        db.delete(getTable(), null, null);
        closeDb();
    }






    public abstract void onCreate(SQLiteDatabase db);


    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);


    protected abstract String getTable();
}
