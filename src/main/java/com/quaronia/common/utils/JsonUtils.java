/*
 * Converts between org.json objects and flat maps: json2map turns every value into its string
 * form, and map2Json copies string entries into a new JSONObject. Both return a partial or empty
 * result instead of throwing.
 */
package com.quaronia.common.utils;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtils {

    public static Map<String, Object> json2map(JSONObject jsonObject)  {
        Map<String, Object> map = new ArrayMap<>();
        if (jsonObject != null) {
            try {
                Iterator<String> keyIter = jsonObject.keys();
                String key;
                Object value;
                while (keyIter.hasNext()) {
                    key = keyIter.next();
                    // getString turns numbers, booleans and nested objects or arrays into text, so
                    // the map never holds nested structures.
                    value = jsonObject.getString(key);
                    map.put(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public static JSONObject map2Json(Map<String, String> map) {
        JSONObject data = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                data.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
