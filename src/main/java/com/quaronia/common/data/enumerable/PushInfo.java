/*
 * Push display data (icons, labels and a show-time flag). It is built either by LoganSquare from
 * the annotated fields or by valueOf from an org.json object, and it can be copied with clone.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.Serializable;

import org.json.JSONObject;

@JsonObject
public class PushInfo implements Serializable {
    private static final String CLASS_NAME = PushInfo.class.getSimpleName();

    @JsonField(name = "icon")
    public String icon;
    @JsonField(name = "label")
    public String label;
    @JsonField(name = "right_label")
    public String rightLabel;
    @JsonField(name = "right_icon")
    public String rightIcon;
    @JsonField(name = "need_show_time", typeConverter = YesNoConverter.class)
    public boolean needShowTime;

    /**
     * Unlike the LoganSquare mapper, this turns missing icon, label, right_label and right_icon
     * keys into empty strings, not null. need_show_time is true only for the exact string "yes".
     * If a lookup throws, the error is printed and the fields set so far are kept.
     */
    public static PushInfo valueOf(JSONObject object) {
        PushInfo pushInfo = new PushInfo();
        try {
            if (object.has("icon")) {
                pushInfo.icon = object.getString("icon");
            } else {
                pushInfo.icon = "";
            }

            pushInfo.label = object.optString("label", "");

            pushInfo.rightLabel = object.optString("right_label", "");

            if (object.has("right_icon")) {
                pushInfo.rightIcon = object.getString("right_icon");
            } else {
                pushInfo.rightIcon = "";
            }

            pushInfo.needShowTime = (object.has("need_show_time")
                    && object.getString("need_show_time").equals("yes") ? true : false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pushInfo;
    }

    @Override
    public PushInfo clone() {
        // Copies each of the five fields into a new object; the string references are shared.
        PushInfo info = new PushInfo();
        info.icon = this.icon;
        info.label = this.label;
        info.rightIcon = this.rightIcon;
        info.rightLabel = this.rightLabel;
        info.needShowTime = this.needShowTime;
        return info;
    }
}
