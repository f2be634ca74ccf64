/*
 * Debug helper that writes every row of a cursor to the log, framed by start and end lines
 * carrying the row count.
 */
package com.telvivik.bet.database;

import android.database.Cursor;

import com.telvivik.bet.utils.Log;

public abstract class DbUtils {

    public static void logCursor(Cursor c) {
        Log.e("----- DB: logCursor: length: " + c.getCount() + " -----");
        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);
            String text = "";
            for (int j = 0; j < c.getColumnCount(); j++) {
                // Each column is appended as name, value and a bar, read through getString
                // whatever its type; the cursor is left on its last row.
                text += c.getColumnName(j) + ": " + c.getString(j) + " | ";
            }
            // alternate log levels so neighbouring rows are easier to tell apart
            if (i % 2 == 0) {
                Log.d(text + "\n\n");
            } else {
                Log.i(text + "\n\n");
            }
        }
        Log.e("^^^^^ DB: logCursor: length: " + c.getCount() + " ^^^^^");
    }


}
