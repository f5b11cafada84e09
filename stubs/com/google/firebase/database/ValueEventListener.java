// Stands in for the Firebase Realtime Database SDK: what a listener on a node is told.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
