package com.norroria.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/** The API stand-in's in-memory data, loaded from stubs/seed.json (path: system property seed.file). */
public class Store {

    public JsonObject data;
    /** Uploaded files by their name. */
    public final Map<String, byte[]> uploads = new HashMap<>();

    public Store() {
        reset();
    }

    /** Forgets every change and reloads the seed. */
    public synchronized void reset() {
        try (Reader reader = new FileReader(System.getProperty("seed.file", "stubs/seed.json"))) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
            uploads.clear();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the seed", e);
        }
    }

    public JsonArray array(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    public JsonObject find(String key, String field, int value) {
        for (JsonElement element : array(key)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsInt() == value) {
                return object;
            }
        }
        return null;
    }

    public JsonObject user(int userId) {
        return find("users", "userId", userId);
    }

    public int nextId(String key, String field) {
        int max = 0;
        for (JsonElement element : array(key)) {
            max = Math.max(max, element.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    static String string(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }
}
