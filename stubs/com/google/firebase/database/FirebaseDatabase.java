// Stands in for the Firebase Realtime Database SDK and its server: the data tree of the running app,
// kept in memory as Gson's JSON tree, with the listeners registered on it.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    static final Gson GSON = new Gson();
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final JsonObject root = new JsonObject();
    /** Each listener with the path of the node it listens to. */
    final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();
    long pushed;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /**
     * Path characters go unchecked here; the SDK throws on '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
