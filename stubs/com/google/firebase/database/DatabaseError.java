// Stand-in for the Firebase Realtime Database client (com.google.firebase.database): the database is
// a JSON tree read from the file that the system property "firebase.database.file" names
// (by default the sample stubs/database.json).
// Handed to onCancelled when that file cannot be read.
package com.google.firebase.database;

/**
 * Holds only a message; Firebase's DatabaseError also gives codes.
 */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
