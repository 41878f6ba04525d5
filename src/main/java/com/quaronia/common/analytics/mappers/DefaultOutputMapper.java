/*
 * Converts lists of JSON log objects to and from a body shaped as {"logs":[...]}, taking headers
 * from NiceLogHeaderParams and leaving only the endpoint to subclasses. Parsing and building catch
 * every exception, log it, and return whatever was built so far. Callers therefore get an empty
 * list or an empty string, never an exception.
 */
package com.quaronia.common.analytics.mappers;

import com.quaronia.common.analytics.utils.NiceLogHeaderParams;
import com.quaronia.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DefaultOutputMapper implements OutputMapper<JSONObject> {
    @Override
    public final List<JSONObject> deserializeBody(String body) {
        final List<JSONObject> result = new ArrayList<>();

        try {
            // A body without a "logs" array throws here and yields an empty list. If element 3 of
            // 5 is not an object, elements 0 to 2 are kept and the rest are dropped.
            final JSONObject root = new JSONObject(body);
            final JSONArray array = root.getJSONArray("logs");
            final int length = array.length();
            for (int i = 0; i < length; i++) {
                result.add(array.getJSONObject(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }

        return result;
    }


    @Override
    public final String serializeBody(List<JSONObject> logs) {
        String bodyContent = "";
        try {
            JSONObject root = new JSONObject();
            // The list is put into the array without copying each object, so later changes to
            // those objects show up if the root is serialized again.
            if (logs != null && logs.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (JSONObject jsonObject : logs) {
                    jsonArray.put(jsonObject);
                }
                root.put("logs", jsonArray);
            }
            // A null or empty list leaves root with no keys, so the result stays an empty string
            // rather than "{}".
            if (root.length() > 0) {
                bodyContent = root.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }

        return bodyContent;
    }

    @Override
    public abstract String getEndPoint();

    @Override
    public Map<String, String> getHeader() {
        return NiceLogHeaderParams.getNiceLogHeaderParams();
    }

    /**
     * Wraps all logs in one body and returns it as a single-element list; a null or empty input
     * gives an empty list, not a list holding "{}".
     */
    @Override
    public List<String> serializeBodyForNetwork(List<JSONObject> logs) {
        List<String> resultList = new ArrayList<>();
        try {
            JSONObject root = new JSONObject();
            if (logs != null && logs.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (JSONObject jsonObject : logs) {
                    jsonArray.put(jsonObject);
                }
                root.put("logs", jsonArray);
            }
            if (root.length() > 0) {
                resultList.add(root.toString());
            }
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
        return resultList;
    }
}
