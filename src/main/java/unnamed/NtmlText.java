package unnamed;

import org.json.JSONObject;

/**
 * A piece of a notice's text with its colour (hex digits without alpha, e.g. "333333").
 */
public class NtmlText {

    public String text;
    public String color;

    /** Null for a missing object. */
    public static NtmlText fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        NtmlText ntmlText = new NtmlText();
        ntmlText.text = json.optString("text");
        ntmlText.color = json.optString("color", "333333");
        return ntmlText;
    }
}
