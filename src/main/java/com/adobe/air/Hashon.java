/*
 * Turns a JSON object string into a HashMap, and a HashMap back into a JSON string. fromJson
 * parses the text and hands the JSONObject to toMap, which copies it key by key. toMap recurses
 * only into nested objects, so JSON arrays stay JSONArray values.
 */
package com.adobe.air;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Converts between JSON strings and HashMaps for the ANE's call arguments and event levels.
 */
public class Hashon {

    /**
     * Returns null for null, empty or non-JSON text; nested objects become HashMaps too, and a JSON
     * null becomes null.
     */
    public HashMap<String, Object> fromJson(String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public String fromHashMap(HashMap map) {
        return new JSONObject((Map) map).toString();
    }

    private HashMap<String, Object> toMap(JSONObject json) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            // Mapping JSONObject.NULL to null lets callers test a missing or null value with ==
            // null alone.
            if (value == JSONObject.NULL) value = null;
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return map;
    }
}
