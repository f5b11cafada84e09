// Stands in for the Firebase Realtime Database SDK: why a listener was cancelled (nothing here cancels one).
package com.google.firebase.database;

/**
 * Empty here; the SDK's class carries an error code and message.
 */
public class DatabaseError {
}
