/*
 * Describes one size choice and carries it between Android components as a Parcelable. JSON is
 * read into the nested Pojo, and fromPojo turns it into a DetailSize. The params map holds the
 * size's attributes: getSize, getSizeId and isChecked read the size, size_id and checked keys.
 * setChecked and setSizeId write those keys, creating the map first when it is null. getId, setId
 * and setSelected are other names for the size_id and checked accessors.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.HashMap;

public class DetailSize implements Parcelable {
    public String content;

    public HashMap<String, String> params;

    /**
     * 非标准尺码标识
     */
    public boolean specialSize;

    /**
     * The size as a picker shows it; fromPojo takes it from content.
     */
    public String name;

    /**
     * Set for sizes whose name is too long for the large size text.
     */
    public boolean smallText;

    /**
     * Reads must follow writeToParcel's order: content, params, specialSize, name, smallText.
     */
    protected DetailSize(Parcel in) {
        content = in.readString();
        // params travels as a Serializable HashMap, so a null map comes back as null.
        params = (HashMap<String, String>) in.readSerializable();
        specialSize = in.readByte() != 0;
        name = in.readString();
        smallText = in.readByte() != 0;
    }

    /**
     * Copies content into both content and name and leaves smallText false. It hands over the same
     * params map rather than a copy, so later setChecked or setSizeId calls also change the Pojo's
     * map. A null pojo gives null.
     */
    public static DetailSize fromPojo(Pojo pojo) {
        if (pojo == null) {
            return null;
        }
        DetailSize detailSize = new DetailSize();
        detailSize.content = pojo.content;
        detailSize.params = pojo.params;
        detailSize.specialSize = pojo.specialSize;
        detailSize.name = pojo.content;
        return detailSize;
    }


    @JsonObject
    public static class Pojo {
        @JsonField(name = "content")
        public String content;

        @JsonField(name = "params")
        public HashMap<String, String> params;

        @JsonField(name = "is_special_size", typeConverter = YesNoConverter.class)
        public boolean specialSize;
    }

    /**
     * True only when the checked value is exactly the lower-case string yes. A missing map, an
     * empty map or a missing key all give false.
     */
    public boolean isChecked() {
        // check 是否选中
        return params != null && !params.isEmpty() && "yes".equals(params.get("checked"));
    }

    /**
     * With no params, or an empty map, the result is an empty string. With params that lack a size
     * key, it is null; for example, a map holding only size_id=3 gives null.
     */
    public String getSize() {
       return params != null && !params.isEmpty() ? params.get("size") : "";
    }

    /**
     * Returns null both when params is missing or empty and when the size_id key is absent.
     */
    public String getSizeId(){
        return params != null && !params.isEmpty() ? params.get("size_id") : null;
    }

    /**
     * Stores the flag as the text yes or no, which is the form isChecked compares against.
     */
    public void setChecked(boolean isChecked) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("checked", isChecked ? "yes" : "no");
    }

    public String getId() {
        return getSizeId();
    }

    public void setId(String sizeId) {
        setSizeId(sizeId);
    }

    public void setSelected(boolean selected) {
        setChecked(selected);
    }

    public void setSizeId(String sizeId) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("size_id", sizeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the specialSize and smallText booleans as single bytes, 1 or 0, which the Parcel
     * constructor reads back as non-zero checks.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeSerializable(this.params);
        dest.writeByte(this.specialSize ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeByte(this.smallText ? (byte) 1 : (byte) 0);
    }

    public DetailSize() {

    }

    public static final Creator<DetailSize> CREATOR = new Creator<DetailSize>() {
        @Override
        public DetailSize createFromParcel(Parcel source) {
            return new DetailSize(source);
        }

        @Override
        public DetailSize[] newArray(int size) {
            return new DetailSize[size];
        }
    };
}
