/*
 * Holds the lists of channel entries read from JSON: a top-level list and a second list, where
 * each Channel carries text, type, icons, request parameters and nested third channels. The
 * JsonField annotations give the key names that the JSON mappers read and write. Channel, Icons
 * and ThirdChannel implement Parcelable so single items can pass through Android Parcels, and in
 * each one the Parcel constructor must read fields in exactly the order writeToParcel writes them.
 * The unannotated fields extra and selected exist only in memory and in Parcels.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@JsonObject
public class SkuDiscoverChannel {
    public static final String ALL_V1 = "allv1";
    public static final String TRADE = "trade";

    @JsonField(name = "channel")
    public List<Channel> channels;

    @JsonField(name = "second_channel")
    public ArrayList<Channel> secondChannels;

    /**
     * Treats a missing list as empty, so callers get 0 instead of a NullPointerException.
     */
    public int channelCount() {
        return channels == null ? 0 : channels.size();
    }

    @JsonObject
    public static class Channel implements Parcelable{
        @JsonField(name = "param")
        public HashMap<String, String> params;

        @JsonField(name = "icons")
        public Icons icons;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "api")
        public String api;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "search_word")
        public String searchWord;

        @JsonField(name = "bottom_url")
        public String bottomUrl;

        @JsonField(name = "third_channel")
        public List<ThirdChannel> thirdChannels;

        /**
         * Has no JsonField, so it is never filled from JSON; it is set only by code or restored
         * from a Parcel.
         */
        public String extra;

        public boolean hasUncheckedIcon() {
            // True only when icons exists and its unchecked string is neither null nor empty, so
            // an Icons whose unchecked is "" gives false.
            return !(icons == null || TextUtils.isEmpty(icons.unchecked));
        }

        public static final Creator<com.quaronia.main.shop.enumerable.SkuDiscoverChannel.Channel> CREATOR = new Creator<com.quaronia.main.shop.enumerable.SkuDiscoverChannel.Channel>() {
            @Override
            public com.quaronia.main.shop.enumerable.SkuDiscoverChannel.Channel createFromParcel(Parcel source) {
                return new com.quaronia.main.shop.enumerable.SkuDiscoverChannel.Channel(source);
            }

            @Override
            public com.quaronia.main.shop.enumerable.SkuDiscoverChannel.Channel[] newArray(int size) {
                return new com.quaronia.main.shop.enumerable.SkuDiscoverChannel.Channel[size];
            }
        };

        public Channel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor reads in this exact order, bottomUrl, text, api, params, type,
         * searchWord, icons, thirdChannels, extra, so any added field must go in the same place in
         * both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bottomUrl);
            dest.writeString(this.text);
            dest.writeString(this.api);
            dest.writeSerializable(this.params);
            dest.writeString(this.type);
            dest.writeString(this.searchWord);
            dest.writeParcelable(this.icons, flags);
            // A null list is written as a null marker, which createTypedArrayList turns back into
            // null.
            dest.writeTypedList(this.thirdChannels);
            dest.writeString(this.extra);
        }

        protected Channel(Parcel in) {
            this.bottomUrl = in.readString();
            this.text = in.readString();
            this.api = in.readString();
            this.params = (HashMap<String, String>) in.readSerializable();
            this.type = in.readString();
            this.searchWord = in.readString();
            // The Icons class loader lets the Parcel resolve the class name writeParcelable
            // stored; a null icons reads back as null.
            this.icons = in.readParcelable(Icons.class.getClassLoader());
            this.thirdChannels = in.createTypedArrayList(ThirdChannel.CREATOR);
            this.extra = in.readString();
        }

        public boolean isFlaw() {
            // Case-insensitive, so "FLAW" also matches, and a null type returns false because
            // equalsIgnoreCase(null) is false.
            return "flaw".equalsIgnoreCase(type);
        }

        public boolean isUsed() {
            return "used".equalsIgnoreCase(type);
        }
    }

    @JsonObject
    public static class Icons implements Parcelable{
        @JsonField(name = "checked")
        public String checked;

        @JsonField(name = "unchecked")
        public String unchecked;

        public static final Creator<Icons> CREATOR = new Creator<Icons>() {
            @Override
            public Icons createFromParcel(Parcel source) {
                return new Icons(source);
            }

            @Override
            public Icons[] newArray(int size) {
                return new Icons[size];
            }
        };

        public Icons() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.checked);
            dest.writeString(this.unchecked);
        }

        protected Icons(Parcel in) {
            this.checked = in.readString();
            this.unchecked = in.readString();
        }
    }

    @JsonObject
    public static class ThirdChannel implements Parcelable {

        @JsonField(name = "text")
        public String text;

        /**
         * Not a JSON field; it is false after parsing and survives only through Parcels.
         */
        public boolean selected;

        @JsonField(name = "type")
        public String type;

        public static final Creator<ThirdChannel> CREATOR = new Creator<ThirdChannel>() {
            @Override
            public ThirdChannel createFromParcel(Parcel source) {
                return new ThirdChannel(source);
            }

            @Override
            public ThirdChannel[] newArray(int size) {
                return new ThirdChannel[size];
            }
        };

        public ThirdChannel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.type);
            // Stored as one byte, 1 for true and 0 for false; reading treats any nonzero byte as
            // true.
            dest.writeByte(selected ? (byte) 1 : (byte) 0);
        }

        protected ThirdChannel(Parcel in) {
            this.text = in.readString();
            this.type = in.readString();
            this.selected = in.readByte() != 0;
        }
    }
}
