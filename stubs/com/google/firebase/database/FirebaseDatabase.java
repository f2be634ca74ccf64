/*
 * Stand-in for the Firebase Realtime Database client (not served, and its server cannot be
 * reached): one JSON tree, read from the file that the system property "firebase.database.file"
 * names and written back to it; without the property the tree lives in memory and starts empty.
 */
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {

    public static final String FILE_PROPERTY = "firebase.database.file";

    private static FirebaseDatabase instance;

    private final JSONObject memoryTree = new JSONObject();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized JSONObject readTree() throws IOException, JSONException {
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null || file.isEmpty()) {
            return memoryTree;
        }
        String text = new String(Files.readAllBytes(Paths.get(file)), "UTF-8").trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    synchronized void writeTree(JSONObject tree) throws IOException {
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null || file.isEmpty()) {
            return;
        }
        Files.write(Paths.get(file), tree.toString().getBytes("UTF-8"));
    }
}
