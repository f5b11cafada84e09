// Stands in for the Firebase Realtime Database SDK and its server: one node as it was when read.
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DataSnapshot {

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public boolean exists() {
        return !value.isJsonNull();
    }

    public long getChildrenCount() {
        return value.isJsonObject() ? value.getAsJsonObject().size() : 0;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value.isJsonObject()) {
            for (JsonElement child : new TreeMap<>(value.getAsJsonObject().asMap()).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    /** A new object of that class built from this node's data. */
    public <T> T getValue(Class<T> type) {
        // Gson sets fields directly here; the SDK needs a no-argument constructor and public
        // fields or setters.
        return FirebaseDatabase.GSON.fromJson(value, type);
    }
}
