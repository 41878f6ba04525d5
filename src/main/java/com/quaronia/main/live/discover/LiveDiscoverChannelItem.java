/*
 * Describes one channel of the live discover page: its display text, the API path to load it,
 * request parameters and a FeedType. JSON fills every field through the mapper, with
 * FeedTypeConverter translating the "type" string. The Parcelable form carries only text, api and
 * paramSerializable, so params and feedType are null after a parcel round trip.
 */
package com.quaronia.main.live.discover;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import java.util.HashMap;

@JsonObject
public class LiveDiscoverChannelItem implements Parcelable {

    public enum FeedType {
        NONE("null"),
        HOT("hot"),
        ORIGINAL("original"),
        NEARBY("nearby"),
        LATEST("latest");

        public String value;
        FeedType(String value) {
            this.value = value;
        }

        /**
         * Matching is exact and case-sensitive on the lowercase words, so "HOT", "null" or any
         * unknown string falls through to NONE, as do null and "".
         */
        public static FeedType fromValue(String value) {
            if (TextUtils.isEmpty(value)) {
                return NONE;
            }
            FeedType realType = NONE;
            switch (value) {

                case "latest":
                    realType = LATEST;
                    break;
                case "nearby":
                    realType = NEARBY;
                    break;
                case "hot":
                    realType = HOT;
                    break;
                case "original":
                    realType = ORIGINAL;
                    break;
            }
            return realType;
        }
    }
    public LiveDiscoverChannelItem() {
    }

    /**
     * 文案
     */
    @JsonField(name = "text")
    public String text;

    @JsonField(name = "type", typeConverter = FeedTypeConverter.class)
    public FeedType feedType;

    /**
     * api
     */
    @JsonField(name = "api")
    public String api;

    @JsonField(name = "param")
    public HashMap<String, String> params;

    @JsonField(name = "param_serializable")
    public String paramSerializable;

    /**
     * "/live/hot" becomes "live/hot" and "live/hot" is returned unchanged, while null or "" gives
     * "live/discover". Only one leading slash is removed, so "//x" becomes "/x".
     */
    public String getApiPath() {
        if (api != null && api.length() > 0) {
            if (api.charAt(0) == '/') {
                return api.substring(1);
            }
            return api;
        }
        return "live/discover";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the reads in the Parcel constructor. feedType and params are
        // not written.
        parcel.writeString(this.text);
        parcel.writeString(this.api);
        parcel.writeString(this.paramSerializable);
    }

    /**
     * Leaves params and feedType null.
     */
    public LiveDiscoverChannelItem(String text, String api, String jsonStrParam) {
        this.text = text;
        this.api = api;
        this.paramSerializable = jsonStrParam;
    }

    /**
     * Reads text, api and paramSerializable in the same order writeToParcel wrote them.
     */
    protected LiveDiscoverChannelItem(Parcel in) {
        this.text = in.readString();
        this.api = in.readString();
        this.paramSerializable = in.readString();
    }

    public static final Parcelable.Creator<LiveDiscoverChannelItem> CREATOR =
            new Parcelable.Creator<LiveDiscoverChannelItem>() {
                @Override
                public LiveDiscoverChannelItem createFromParcel(Parcel parcel) {
                    return new LiveDiscoverChannelItem(parcel);
                }

                @Override
                public LiveDiscoverChannelItem[] newArray(int i) {
                    return new LiveDiscoverChannelItem[i];
                }
            };

    /**
     * Holds type, pageId and id as strings under those same JSON names, filled and written by its
     * own mapper.
     */
    @JsonObject
    public static class ParamPoJo {
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "pageId")
        public String pageId;
        @JsonField(name = "id")
        public String id;
    }

    static class FeedTypeConverter extends StringBasedTypeConverter<FeedType> {

        @Override
        public FeedType getFromString(String string) {
            return FeedType.fromValue(string);
        }

        /**
         * A null feedType is written as "live" rather than NONE's "null". Because "live" matches
         * no case in fromValue, it reads back as NONE.
         */
        @Override
        public String convertToString(FeedType event) {
            if (event == null) {
                return "live";
            } else {
                return event.value;
            }
        }
    }
}
