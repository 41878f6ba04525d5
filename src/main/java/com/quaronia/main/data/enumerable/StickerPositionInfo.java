/*
 * Holds a picture's position, size and rotation under the keys pic_x, pic_y, pic_width, pic_height
 * and pic_rotation. The annotations drive the LoganSquare mapper, while fromJson and toJson move
 * the same keys through org.json objects.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@JsonObject
public class StickerPositionInfo implements Serializable {
    @JsonField(name = "pic_x")
    public long picX = 0;
    @JsonField(name = "pic_y")
    public long picY = 0;
    @JsonField(name = "pic_width")
    public long picWidth;
    @JsonField(name = "pic_height")
    public long picHeight = 0;
    @JsonField(name = "pic_rotation")
    public double picRotation;

    /**
     * optLong gives 0 for a missing or non-numeric key, but optDouble gives NaN, so an object
     * without pic_rotation yields a rotation of NaN rather than 0.
     */
    public static StickerPositionInfo fromJson(JSONObject jsonObject) {
        StickerPositionInfo stickerPositionInfo = new StickerPositionInfo();
        stickerPositionInfo.picX = jsonObject.optLong("pic_x");
        stickerPositionInfo.picY = jsonObject.optLong("pic_y");
        stickerPositionInfo.picWidth = jsonObject.optLong("pic_width");
        stickerPositionInfo.picHeight = jsonObject.optLong("pic_height");
        stickerPositionInfo.picRotation = jsonObject.optDouble("pic_rotation");
        return stickerPositionInfo;
    }

    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // org.json rejects NaN and infinite doubles. Such a rotation ends in the catch below, and
        // the returned object then has the four long keys but no pic_rotation.
        try {
            jsonObject.put("pic_x", picX);
            jsonObject.put("pic_y", picY);
            jsonObject.put("pic_width", picWidth);
            jsonObject.put("pic_height", picHeight);
            jsonObject.put("pic_rotation", picRotation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
