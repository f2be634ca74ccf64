/*
 * Stores ExtAccess records in the EXT_ACCESS table of the shared Database helper and reads them
 * back. save writes one record keyed by its token, getAllItems loads every row into objects, and
 * getActiveItems filters that list with ExtAccess.isActive. Each method that touches the table
 * opens the writable database through DbDao.openDb and closes it in finally, so no connection is
 * held between calls; save and getAllItems are synchronized on the DAO.
 */
package com.telvivik.bet.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvivik.bet.models.ExtAccess;

import java.util.ArrayList;
import java.util.List;

public class DaoExtAccess extends DbDao {

    public static final String TABLE = "EXT_ACCESS";

    public DaoExtAccess(Database database) {
        super(database);
    }

    /**
     * Copies all seven fields into column values; the id column holds the record's own id,
     * separate from the autoincrement id_ key the table defines.
     */
    public synchronized void save(ExtAccess extAccess) {

        ContentValues values = new ContentValues();
        values.put("id", extAccess.id);
        values.put("items", extAccess.items);
        values.put("start", extAccess.start);
        values.put("expiration", extAccess.expiration);
        values.put("sku", extAccess.sku);
        values.put("type", extAccess.type);
        values.put("token", extAccess.token);

        try {
            openDb();
            // update the row with the same token, insert a new one if none exists
            int count = db.update(TABLE, values, "token = ?", new String[]{extAccess.token + ""});
            // The token is joined with an empty string, so a null token is matched as the text
            // "null"; when no row matches, count is 0 and a new row is inserted, as on the first
            // save of a token.
            if (count <= 0) {
                db.insert(TABLE, null, values);
            }
        } finally {
            closeDb();
        }
    }








    /**
     * Loads the whole table through getAllItems and keeps the items whose isActive returns true,
     * in table order; an empty table yields an empty list.
     */
    public List<ExtAccess> getActiveItems() {
        List<ExtAccess> extAccessList = new ArrayList<>();
        List<ExtAccess> allItems = getAllItems();
        for (ExtAccess item : allItems) {
            if(item.isActive()){
                extAccessList.add(item);
            }
        }
        return extAccessList;
    }








    /**
     * Reads every column of every row; any failure is printed and the rows collected so far are
     * returned, so callers get a possibly empty list rather than an exception.
     */
    public synchronized List<ExtAccess> getAllItems() {
        List<ExtAccess> extAccessList = new ArrayList<>();

        try {
            openDb();
            Cursor cursor = db.query(getTable(), null, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                // Column indexes are looked up once per query and reused for each row.
                int id = cursor.getColumnIndex("id");
                int items = cursor.getColumnIndex("items");
                int start = cursor.getColumnIndex("start");
                int expiration = cursor.getColumnIndex("expiration");
                int sku = cursor.getColumnIndex("sku");
                int type = cursor.getColumnIndex("type");
                int token = cursor.getColumnIndex("token");

                boolean hasItem = cursor.moveToFirst();
                while (hasItem) {
                    try {
                        ExtAccess extAccess = new ExtAccess();
                        extAccess.id = cursor.getLong(id);
                        extAccess.items = cursor.getInt(items);
                        extAccess.start = cursor.getLong(start);
                        extAccess.expiration = cursor.getLong(expiration);
                        extAccess.sku = cursor.getString(sku);
                        extAccess.type = cursor.getString(type);
                        extAccess.token = cursor.getString(token);
                        extAccessList.add(extAccess);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    hasItem = cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb();
        }

        return extAccessList;
    }


    @Override
    protected String getTable() {
        return TABLE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id_ is the autoincrement row key; id, items, start and expiration are integers and sku,
        // type and token are text, matching the getters used when reading.
        db.execSQL("create table " + TABLE + " ("
                + "id_ integer primary key autoincrement,"
                + "id integer,"
                + "items integer,"
                + "start integer,"
                + "expiration integer,"
                + "sku text,"
                + "type text,"
                + "token text"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
