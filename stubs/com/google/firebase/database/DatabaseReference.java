// Stands in for the Firebase Realtime Database SDK and its server: a path in the in-memory tree.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(db, path.isEmpty() ? name : path + "/" + name);
    }

    /** A child with a new key; keys sort in the order they were made. */
    public DatabaseReference push() {
        // Keys here are a dash and a 19-digit counter, unlike the SDK's time-based push IDs.
        return child(String.format("-%019d", ++db.pushed));
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Stores a copy of value here, then tells the listeners on this node and on those above it. */
    public void setValue(Object value) {
        JsonObject parent = db.root;
        String[] names = path.split("/");
        for (int i = 0; i < names.length - 1; i++) {
            JsonElement node = parent.get(names[i]);
            if (node == null || !node.isJsonObject()) {
                node = new JsonObject();
                parent.add(names[i], node);
            }
            parent = node.getAsJsonObject();
        }
        parent.add(getKey(), FirebaseDatabase.GSON.toJsonTree(value));
        for (Map.Entry<String, ValueEventListener> listener : new ArrayList<>(db.listeners)) {
            String at = listener.getKey();
            if (at.isEmpty() || path.equals(at) || path.startsWith(at + "/")) {
                // Only this path and those above it hear here; the SDK also tells listeners below
                // the written path.
                listener.getValue().onDataChange(new DatabaseReference(db, at).snapshot());
            }
        }
    }

    /** Keeps the listener till removed and gives it this node's data at once. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listeners.add(new SimpleEntry<>(path, listener));
        // Synchronous here; the SDK calls back later, on the main thread.
        listener.onDataChange(snapshot());
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.listeners.remove(new SimpleEntry<>(path, listener));
    }

    private DataSnapshot snapshot() {
        JsonElement node = db.root;
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                node = node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
                if (node == null) {
                    return new DataSnapshot(JsonNull.INSTANCE);
                }
            }
        }
        return new DataSnapshot(node.deepCopy());
    }
}
