/*
 * Holds one search result in flat fields for the app and moves it between JSON and Android
 * parcels. fromPojo flattens the nested desc_info and verify_info objects into top-level fields,
 * and toPojo rebuilds them. A parcel carries the whole item as one JSON string built from toPojo,
 * and CREATOR reads it back through fromJson and fromPojo. Failures in these steps are printed and
 * swallowed, so callers get a partly filled item or null instead of an exception.
 */
package com.quaronia.main.search.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

/**
 * 搜索结果实体
 */
public class SearchResultItemData implements Parcelable {
    public SearchType type;
    public String cover;
    public long id;
    public String tagType;
    public String name;
    public String sense;
    /**
     * When the source had no desc_info, these two hold an empty string and the colour text
     * "#666666".
     */
    public String descContent;
    public String descColor;
    public String markPic;
    public boolean verified;
    public String verifyStatus;
    public String verifyType;
    public String verifyDesc;
    public String verifyUid;
    public String verifyText;
    public String remarkName;
    public boolean ableFollow;
    public boolean followed;

    /**
     * A null pojo throws on its first read, the exception is caught, and an item with all default
     * values comes back: type null, id 0, flags false.
     */
    public static SearchResultItemData fromPojo(Pojo pojo) {
        SearchResultItemData data = new SearchResultItemData();
        try {
            data.type = pojo.type;
            data.cover = pojo.cover;
            data.id = pojo.id;
            data.tagType = pojo.tagType;
            data.name = pojo.name;
            data.sense = pojo.sense;
            // The defaults apply only when the whole desc_info object is absent; a present object
            // that lacks content or color copies null.
            data.descContent = pojo.descInfo == null ? "" : pojo.descInfo.content;
            data.descColor = pojo.descInfo == null ? "#666666" : pojo.descInfo.color;
            data.markPic = pojo.markPic;
            data.verified = pojo.verified;
            data.remarkName = pojo.remarkName;
            data.ableFollow = pojo.ableFollow;
            data.followed = pojo.followed;
            // Without verify_info, the five verify fields stay null.
            if (pojo.verifyInfo != null) {
                data.verifyStatus = pojo.verifyInfo.status;
                data.verifyType = pojo.verifyInfo.type;
                data.verifyDesc = pojo.verifyInfo.description;
                data.verifyUid = pojo.verifyInfo.uid;
                data.verifyText = pojo.verifyInfo.text;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns null when parsing throws, but a top-level value that is not an object parses to a
     * null Pojo, and that yields an empty item as described for fromPojo.
     */
    public static SearchResultItemData fromJson(String json) {
        SearchResultItemData data = null;
        try {
            data = fromPojo(LoganSquare.parse(json, Pojo.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        try {
            pojo.type = this.type;
            pojo.cover = this.cover;
            pojo.id = this.id;
            pojo.tagType = this.tagType;
            pojo.name = this.name;
            pojo.sense = this.sense;
            // Both nested objects are always created, so serializing writes desc_info and
            // verify_info even when all their fields are null. An item with null desc fields
            // therefore comes back from a parcel round trip with null fields, not the defaults,
            // because the nested object is present but empty.
            pojo.descInfo = new DescInfoPojo();
            pojo.descInfo.content = this.descContent;
            pojo.descInfo.color = this.descColor;
            pojo.markPic = this.markPic;
            pojo.verified = this.verified;
            pojo.remarkName = this.remarkName;
            pojo.ableFollow = this.ableFollow;
            pojo.followed = this.followed;
            pojo.verifyInfo = new VerifyInfoPojo();
            pojo.verifyInfo.status = this.verifyStatus;
            pojo.verifyInfo.type = this.verifyType;
            pojo.verifyInfo.description = this.verifyDesc;
            pojo.verifyInfo.uid = this.verifyUid;
            pojo.verifyInfo.text = this.verifyText;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pojo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // The whole item is one string in the parcel, and createFromParcel reads exactly one
            // string back.
            dest.writeString(LoganSquare.serialize(toPojo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * createFromParcel returns null when reading or parsing throws.
     */
    public static final Creator<SearchResultItemData> CREATOR = new Creator<SearchResultItemData>() {
        @Override
        public SearchResultItemData createFromParcel(Parcel source) {
            SearchResultItemData data = null;
            try {
                String json = source.readString();
                data = fromJson(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        public SearchResultItemData[] newArray(int size) {
            return new SearchResultItemData[size];
        }
    };

    /**
     * Mirrors the JSON layout with nested objects; the JsonField names tie each field to its JSON
     * key.
     */
    @JsonObject
    public static class Pojo {

        @JsonField(name = "type", typeConverter = SearchType.SearchTypeConverter.class)
        public SearchType type;
        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "id")
        public long id;
        @JsonField(name = "tag_type")
        public String tagType;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "sense")
        public String sense;
        @JsonField(name = "desc_info")
        public DescInfoPojo descInfo;
        @JsonField(name = "mark_pic")
        public String markPic;
        @JsonField(name = "is_verified", typeConverter = YesNoConverter.class)
        public boolean verified;
        @JsonField(name = "verify_info")
        public VerifyInfoPojo verifyInfo;
        @JsonField(name = "remark_name")
        public String remarkName;
        @JsonField(name = "able_follow", typeConverter = YesNoConverter.class)
        public boolean ableFollow;
        @JsonField(name = "is_followed", typeConverter = YesNoConverter.class)
        public boolean followed;
    }

    @JsonObject
    public static class DescInfoPojo {

        @JsonField(name = "content")
        public String content;
        @JsonField(name = "color")
        public String color;
    }

    @JsonObject
    public static class VerifyInfoPojo {

        @JsonField(name = "verify_status")
        public String status;
        @JsonField(name = "verify_type")
        public String type;
        @JsonField(name = "verify_des")
        public String description;
        @JsonField(name = "verify_uid")
        public String uid;
        @JsonField(name = "verify_text")
        public String text;
    }
}
