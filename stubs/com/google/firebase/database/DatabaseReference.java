// Stand-in for the Firebase Realtime Database client (com.google.firebase.database): the database is
// a JSON tree read from the file that the system property "firebase.database.file" names
// (by default the sample stubs/database.json).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class DatabaseReference {

    /** Listeners removed before their answer came; they are not called. */
    private static final Set<ValueEventListener> removed = Collections.newSetFromMap(new WeakHashMap<>());

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** pathString may hold "/" to go down several levels at once. */
    public DatabaseReference child(String pathString) {
        // No path check here, unlike Firebase, whose child throws DatabaseException when a key
        // holds '.', '#', '$', '[' or ']'.
        return new DatabaseReference(path + "/" + pathString);
    }

    /** The file is always local, so there is nothing to keep in sync. */
    public void keepSynced(boolean keepSynced) {
    }

    /**
     * Reads the file now and hands this node's snapshot to the listener on the main thread; a
     * missing node is a snapshot with no children. The file is not watched for later changes.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        removed.remove(listener);
        // The file is read on the caller's thread before this returns, while Firebase loads data
        // in the background and answers later.
        String file = System.getProperty("firebase.database.file", "stubs/database.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonElement node = JsonParser.parseReader(reader);
            String key = null;
            for (String name : path.split("/")) {
                if (name.isEmpty()) continue;
                key = name;
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
            }
            final DataSnapshot snapshot = new DataSnapshot(key, node);
            mainThread.post(() -> {
                if (!removed.contains(listener)) listener.onDataChange(snapshot);
            });
        } catch (IOException | JsonParseException e) {
            mainThread.post(() -> {
                if (!removed.contains(listener)) listener.onCancelled(new DatabaseError(e.toString()));
            });
        }
        return listener;
    }

    /** As the file is not watched, this answers just as addValueEventListener does. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        addValueEventListener(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        removed.add(listener);
    }
}
