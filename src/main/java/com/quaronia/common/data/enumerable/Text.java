/*
 * Holds a text and its color read from a JSONObject, where a missing key yields an empty string.
 */
package com.quaronia.common.data.enumerable;

import org.json.JSONObject;

public class Text {
    public String text;
    public String color;

    public static Text valueOf(JSONObject jsonObject) throws Exception {
        Text text = new Text();
        text.text = jsonObject.optString("text", "");
        text.color = jsonObject.optString("color", "");
        return text;
    }
}
