/*
 * Stand-in for the Firebase Realtime Database client: a path in the one JSON tree of
 * FirebaseDatabase.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.text.TextUtils;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> keys = new ArrayList<>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, TextUtils.join("/", keys) + "/" + path);
    }

    /**
     * Writes the value at this path; null removes it. A tree that cannot be read or written
     * drops the write, as the real client's unobserved write task would fail.
     */
    public void setValue(Object value) {
        synchronized (database) {
            try {
                JSONObject tree = database.readTree();
                JSONObject node = tree;
                for (String key : keys.subList(0, keys.size() - 1)) {
                    JSONObject next = node.optJSONObject(key);
                    if (next == null) {
                        next = new JSONObject();
                        node.put(key, next);
                    }
                    node = next;
                }
                String last = keys.get(keys.size() - 1);
                if (value == null) {
                    node.remove(last);
                } else {
                    node.put(last, JSONObject.wrap(value));
                }
                database.writeTree(tree);
            } catch (Exception e) {
                android.util.Log.w("FirebaseDatabase", "write dropped: " + e);
            }
        }
    }

    /**
     * Answers once, later, on the main thread: the value at this path, or onCancelled when the
     * tree cannot be read.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object value;
            try {
                value = database.readTree();
                for (String key : keys) {
                    value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
                }
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(e.toString()));
                return;
            }
            listener.onDataChange(new DataSnapshot(value));
        });
    }
}
