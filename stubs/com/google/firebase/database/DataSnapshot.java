// Stand-in for the Firebase Realtime Database client (com.google.firebase.database): the database is
// a JSON tree read from the file that the system property "firebase.database.file" names
// (by default the sample stubs/database.json).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** In key order, as the database sorts keys: integer keys first, by value, then the rest. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : value.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(child.getKey(), child.getValue()));
            }
        } else if (value != null && value.isJsonArray()) {
            for (int i = 0; i < value.getAsJsonArray().size(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), value.getAsJsonArray().get(i)));
            }
        }
        children.sort((a, b) -> compareKeys(a.key, b.key));
        return children;
    }

    /** Maps this node's fields onto the fields of the same names in valueType. */
    public <T> T getValue(Class<T> valueType) {
        // Gson fills fields by name and ignores setters, while the real client maps a node through
        // getters, setters and public fields.
        return new Gson().fromJson(value, valueType);
    }

    private static int compareKeys(String a, String b) {
        boolean aIsInteger = a.matches("-?\\d{1,9}");
        boolean bIsInteger = b.matches("-?\\d{1,9}");
        if (aIsInteger && bIsInteger) {
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        }
        if (aIsInteger != bIsInteger) {
            return aIsInteger ? -1 : 1;
        }
        return a.compareTo(b);
    }
}
