/*
 * Holds a product tag placed on a picture: its name, logo, identifier, position, link, id and
 * related show type. JSON goes through the nested Pojo, and valueOf and toPojo copy every field
 * between the two. Parceling also goes through JSON: writeToParcel stores the serialized Pojo as
 * one string, and CREATOR parses it back. A field added to Sku but not to Pojo and both copy
 * methods is lost in a parcel.
 */
package com.quaronia.common.data.enumerable;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.json.JSONObject;

public class Sku implements Parcelable, Serializable {
    public String name;
    public String logo;
    public String sku;

    public double picX;
    public double picY;

    public String detailUrl;

    public long id;

    public String relatedShowType;

    /**
     * Returns null when parsing fails, a null json included; the exception is printed and
     * swallowed.
     */
    public static Sku valueOf(JSONObject json) {
        Sku sku = null;
        try {
            Pojo pojo = LoganSquare.parse(json.toString(), Pojo.class);
            sku = valueOf(pojo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sku;
    }

    public static Sku valueOf(Pojo pojo) {
        Sku sku = new Sku();
        sku.id = pojo.id;
        sku.name = pojo.name;
        sku.logo = pojo.logo;
        sku.sku = pojo.sku;
        sku.picX = pojo.picX;
        sku.picY = pojo.picY;
        sku.detailUrl = pojo.detailUrl;
        sku.relatedShowType = pojo.relatedShowType;
        return sku;
    }

    /**
     * picX and picY use a 0–300 scale across the view. For example, picX 150 in a 600-pixel-wide
     * view gives x = 150 × 600 / 300 = 300, and the cast truncates any fraction.
     */
    public Point getCurrentPoint(int viewWidth, int viewHeight) {
        Point point = new Point();
        point.x = (int) (picX * viewWidth / 300.0);
        point.y = (int) (picY * viewHeight / 300.0);
        return point;
    }

    /**
     * Inverse of getCurrentPoint: x 300 in a 600-wide view stores picX 150. A zero width or height
     * is float division, so it gives infinity or NaN rather than an exception.
     */
    public void setCurrentPoint(Point point, int viewWidth, int viewHeight) {
        picX = point.x * 300.0f / viewWidth;
        picY = point.y * 300.0f / viewHeight;
    }

    /**
     * If serialization or parsing fails, the empty JSONObject made above is returned.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json = new JSONObject(LoganSquare.serialize(toPojo()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return json;
    }

    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.id = id;
        pojo.name = name;
        pojo.logo = logo;
        pojo.sku = sku;
        pojo.picX = picX;
        pojo.picY = picY;
        pojo.detailUrl = detailUrl;
        pojo.relatedShowType = relatedShowType;
        return pojo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes into the parcel as one JSON string, which CREATOR parses back.
        dest.writeString(toJSONObject().toString());
    }

    public static final Creator<Sku> CREATOR = new Creator<Sku>() {

        @Override
        public Sku createFromParcel(Parcel source) {
            // Any failure while reading or parsing the string gives null instead of a Sku.
            try {
                return Sku.valueOf(new JSONObject(source.readString()));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };

    /**
     * The JSON shape of Sku. Its generated mapper reads and writes these annotated fields, and Sku
     * copies them in valueOf and toPojo.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "logo")
        public String logo;
        @JsonField(name = "sku")
        public String sku;

        @JsonField(name = "pic_x")
        public double picX;
        @JsonField(name = "pic_y")
        public double picY;

        @JsonField(name = "detail_url")
        public String detailUrl;

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "related_show_type")
        public String relatedShowType;
    }
}
