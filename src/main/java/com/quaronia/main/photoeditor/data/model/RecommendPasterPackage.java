/*
 * Pairs a sticker package with its show type, built from JSON and passed between Android
 * components as a Parcelable. The nested Pojo is what the JSON mapper fills; fromPojo copies its
 * show_type and turns its data into a PasterPackage. ShowType keeps two spellings: the lowercase
 * value used in JSON through ShowTypeConverter, and the constant name used in the parcel.
 */
package com.quaronia.main.photoeditor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public class RecommendPasterPackage implements Parcelable {
    @JsonObject
    public static class Pojo {
        @JsonField(name = "show_type", typeConverter = ShowTypeConverter.class)
        public ShowType showType;

        @JsonField(name = "type")
        public ShowType type;

        @JsonField(name = "data")
        public PasterPackage.Pojo data;
    }

    /**
     * Copies only showType and data; the Pojo's type field is not carried over, and a missing data
     * leaves pasterPackage null.
     */
    public static RecommendPasterPackage fromPojo(Pojo pojo) {
        RecommendPasterPackage item = new RecommendPasterPackage();
        item.showType = pojo.showType;
        PasterPackage.Pojo pojoPackage = pojo.data;
        if (pojoPackage != null) {
            item.pasterPackage = PasterPackage.fromPojo(pojoPackage);
        }
        return item;
    }

    public enum ShowType {
        FAVORITES("favorites"),
        LIBRARY("library"),
        STICKER_PACK("sticker_pack"),
        STICKER_SMART("sticker_smart"),
        SIGNATURE("signature");

        private String value;

        ShowType(String value) {
            this.value = value;
        }

        /**
         * Unknown strings fall back to STICKER_PACK, so "banner" yields STICKER_PACK; a null
         * string makes the switch throw NullPointerException.
         */
        public static ShowType fromValue(String value) {
            ShowType type;
            switch (value) {
                case "favorites":
                    type = ShowType.FAVORITES;
                    break;
                case "library":
                    type = ShowType.LIBRARY;
                    break;
                case "sticker_pack":
                    type = ShowType.STICKER_PACK;
                    break;
                case "sticker_smart":
                    type = ShowType.STICKER_SMART;
                    break;
                case "signature":
                    type = ShowType.SIGNATURE;
                    break;
                default:
                    type = ShowType.STICKER_PACK;
                    break;
            }
            return type;
        }
    }

    public static class ShowTypeConverter extends StringBasedTypeConverter<ShowType> {
        @Override
        public ShowType getFromString(String string) {
            // Starts at STICKER_PACK so that a throw from fromValue, as with a null string, still
            // returns that default after the trace is printed.
            ShowType showType = ShowType.STICKER_PACK;
            try {
                showType = ShowType.fromValue(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return showType;
        }

        @Override
        public String convertToString(ShowType object) {
            // A null enum converts to a null string instead of throwing.
            if (object == null) {
                return null;
            }
            return object.value;
        }
    }


    public ShowType showType;
    public PasterPackage pasterPackage;

    public static final Creator<RecommendPasterPackage> CREATOR = new Creator<RecommendPasterPackage>() {
        @Override
        public RecommendPasterPackage createFromParcel(Parcel in) {
            return new RecommendPasterPackage(in);
        }

        @Override
        public RecommendPasterPackage[] newArray(int size) {
            return new RecommendPasterPackage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    protected RecommendPasterPackage(Parcel in) {
        // the enum is not Parcelable, so it travels as its name
        String showTypeName = in.readString();
        // A null marker stays null; a name written by writeToParcel maps back to the same constant
        // through valueOf.
        this.showType = showTypeName == null ? null : ShowType.valueOf(showTypeName);
        this.pasterPackage = in.readParcelable(PasterPackage.class.getClassLoader());
    }

    protected RecommendPasterPackage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes showType before pasterPackage; the Parcel constructor reads in the same order, so
        // both must change together.
        dest.writeString(this.showType == null ? null : this.showType.name());
        dest.writeParcelable(this.pasterPackage, flags);
    }
}
