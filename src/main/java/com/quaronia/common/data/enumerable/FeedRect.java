/*
 * Stores a rectangle's height, width and X and Y offsets as four floats, and carries it through
 * JSON, Parcel and Java serialization. The LoganSquare annotations bind each field to a JSON key
 * for the generated mapper. toJSONObject builds a separate org.json copy. writeToParcel and the
 * Parcel constructor must use the same field order: height, width, offsetY, offsetX. CREATOR uses
 * that constructor to rebuild instances on the receiving side.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.json.JSONObject;

@JsonObject
public class FeedRect implements Parcelable, Serializable {
    @JsonField(name = "feedHeight")
    public float feedHeight;
    @JsonField(name = "feedWidth")
    public float feedWidth;
    @JsonField(name = "feedOffsetY")
    public float feedOffsetY;
    @JsonField(name = "feedOffsetX")
    public float feedOffsetX;

    /**
     * The mapper calls this constructor to get an empty instance and then assigns the fields one
     * by one.
     */
    public FeedRect() {

    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();

        // The float values widen to double for put. org.json rejects NaN or infinite values with
        // an exception, which is printed, and the method returns whatever keys were already added.
        try {
            jsonObject.put("feedHeight", feedHeight);
            jsonObject.put("feedWidth", feedWidth);
            jsonObject.put("feedOffsetY", feedOffsetY);
            jsonObject.put("feedOffsetX", feedOffsetX);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.feedHeight);
        dest.writeFloat(this.feedWidth);
        dest.writeFloat(this.feedOffsetY);
        dest.writeFloat(this.feedOffsetX);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping two reads would
     * silently exchange their values.
     */
    protected FeedRect(Parcel in) {
        this.feedHeight = in.readFloat();
        this.feedWidth = in.readFloat();
        this.feedOffsetY = in.readFloat();
        this.feedOffsetX = in.readFloat();
    }

    public static final Parcelable.Creator<FeedRect> CREATOR = new Parcelable.Creator<FeedRect>() {
        @Override
        public FeedRect createFromParcel(Parcel source) {
            return new FeedRect(source);
        }

        @Override
        public FeedRect[] newArray(int size) {
            return new FeedRect[size];
        }
    };

    @Override
    public String toString() {
        return "FeedRect{" +
                "feedHeight=" + feedHeight +
                ", feedWidth=" + feedWidth +
                ", feedOffsetY=" + feedOffsetY +
                ", feedOffsetX=" + feedOffsetX +
                '}';
    }
}
