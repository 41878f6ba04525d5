/*
 * A mutable 2D float point used for pointer positions and their movements. add, set and setXY
 * change it in place and return it for chaining, while subtract always builds a new point. It can
 * be written to a JSON object under keys x and y and read back. It is also Parcelable, writing x
 * then y in the order the Parcel constructor reads them.
 */
package com.quaronia.main.editor.view.crop;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

class TouchPoint implements Parcelable {
    private float x;
    private float y;

    public TouchPoint() {

    }

    public TouchPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public TouchPoint add(TouchPoint another) {
        this.x += another.getX();
        this.y += another.getY();
        return this;
    }

    public TouchPoint set(TouchPoint another) {
        this.x = another.getX();
        this.y = another.getY();
        return this;
    }

    public TouchPoint setXY(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    /**
     * Returns a minus b, so (5, 7) minus (2, 3) is (3, 4), whose length is 5.
     */
    public static TouchPoint subtract(TouchPoint a, TouchPoint b) {
        return new TouchPoint(a.x - b.x, a.y - b.y);
    }

    public float length() {
        return (float) Math.sqrt((x * x) + (y * y));
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Reads the fractional values written by toJson without truncating them. Missing keys
     * become 0.
     */
    public static TouchPoint fromJson(JSONObject json) {
        try {
            float x = (float) json.optDouble("x", 0);
            float y = (float) json.optDouble("y", 0);
            return new TouchPoint(x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final Creator<TouchPoint> CREATOR = new Creator<TouchPoint>() {
        @Override
        public TouchPoint createFromParcel(Parcel source) {
            return new TouchPoint(source);
        }

        @Override
        public TouchPoint[] newArray(int size) {
            return new TouchPoint[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
    }

    protected TouchPoint(Parcel in) {
        this.x = in.readFloat();
        this.y = in.readFloat();
    }

    @Override
    public String toString() {
        // String.format uses the default locale, so the decimal separator can vary.
        return String.format("(%.4f, %.4f)", x, y);
    }

    @Override
    public int describeContents() {
        // 0 signals no special contents such as file descriptors.
        return 0;
    }
}
