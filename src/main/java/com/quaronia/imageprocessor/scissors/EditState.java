package com.quaronia.imageprocessor.scissors;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How a picture sat in the crop view when it was cropped: the size the bitmap was drawn at and
 * the size of the viewport over it, both in view pixels. The picture is taken as centred in the
 * viewport.
 */
public class EditState implements Parcelable {

    private int bitmapWidth;
    private int bitmapHeight;
    private int viewportWidth;
    private int viewportHeight;

    public static final Parcelable.Creator<EditState> CREATOR = new Parcelable.Creator<EditState>() {
        @Override
        public EditState createFromParcel(Parcel in) {
            return getInstance(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public EditState[] newArray(int size) {
            return new EditState[size];
        }
    };

    public static EditState getInstance(int bitmapWidth, int bitmapHeight, int viewportWidth, int viewportHeight) {
        EditState state = new EditState();
        state.bitmapWidth = bitmapWidth;
        state.bitmapHeight = bitmapHeight;
        state.viewportWidth = viewportWidth;
        state.viewportHeight = viewportHeight;
        return state;
    }

    /**
     * Reads what toJSONObject wrote; null gives null.
     */
    public static EditState valueOf(JSONObject json) {
        if (json == null) {
            return null;
        }
        return getInstance(json.optInt("bitmap_width"), json.optInt("bitmap_height"),
                json.optInt("viewport_width"), json.optInt("viewport_height"));
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("bitmap_width", bitmapWidth);
        json.put("bitmap_height", bitmapHeight);
        json.put("viewport_width", viewportWidth);
        json.put("viewport_height", viewportHeight);
        return json;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    /**
     * Width over height of the drawn bitmap; 0 while the height is 0.
     */
    public float getBitmapRatio() {
        return bitmapHeight == 0 ? 0 : (float) bitmapWidth / bitmapHeight;
    }

    public int getViewportWidth() {
        return viewportWidth;
    }

    public int getViewportHeight() {
        return viewportHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bitmapWidth);
        dest.writeInt(bitmapHeight);
        dest.writeInt(viewportWidth);
        dest.writeInt(viewportHeight);
    }
}
