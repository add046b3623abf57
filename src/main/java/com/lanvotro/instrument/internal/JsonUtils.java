package com.lanvotro.instrument.internal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class JsonUtils {
    private JsonUtils() {}

    /** The strings of the array under name; empty when it is absent. */
    static List<String> getStringList(JSONObject json, String name) {
        List<String> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(name);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
