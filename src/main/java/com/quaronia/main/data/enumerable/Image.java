/*
 * Holds one image's id, its URLs at several sizes, ratios, tags and layout data, in a form that
 * can travel in an Android Parcel. The nested Pojo mirrors the JSON layout: feedRect and
 * tplRequestId sit under modify_info, and tags are Tag.Pojo values. fromPojo flattens a Pojo into
 * an Image, and toPojo rebuilds one. The Parcel constructor, reached through CREATOR, and
 * writeToParcel read and write the same fields in one fixed order.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.quaronia.common.data.jsonconverters.YesNoConverter;
import unnamed.ErrorLogger;

/**
 * Parcel order here and in writeToParcel must match field for field: imgId, the six URLs,
 * hasWhiteBorder, imageRatio, tags, sharpRatio, feedRect, tplRequestId.
 */
public class Image implements Parcelable {

    public long imgId;
    public String picUrl;
    public String pic120Url;
    public String pic210Url;
    public String pic320Url;
    public String pic640Url;
    public String pic1080Url;
    public boolean hasWhiteBorder;
    public float imageRatio;
    /**
     * fromPojo sets this to an immutable empty list when the Pojo has no tag_info, while the
     * Parcel constructor gives it a new mutable list.
     */
    public List<Tag> tags;
    public float sharpRatio;
    public FeedRect feedRect;
    public String tplRequestId;

    public Image() {
    }

    private Image(Parcel in) {
        imgId = in.readLong();
        picUrl = in.readString();
        pic120Url = in.readString();
        pic210Url = in.readString();
        pic320Url = in.readString();
        pic640Url = in.readString();
        pic1080Url = in.readString();
        hasWhiteBorder = in.readByte() != 0;
        imageRatio = in.readFloat();
        // Nothing has set tags yet in this constructor, so a fresh list is made for readTypedList
        // to append into.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        // Reads the count and elements that writeTypedList wrote in writeToParcel, with
        // Tag.CREATOR rebuilding each element.
        in.readTypedList(tags, Tag.CREATOR);
        sharpRatio = in.readFloat();
        // The FeedRect class loader lets the Parcel resolve the written Parcelable's class. A null
        // written by writeParcelable reads back as null.
        feedRect = in.readParcelable(FeedRect.class.getClassLoader());
        tplRequestId = in.readString();
    }

    /**
     * 转换成更有效的model
     */
    public static Image fromPojo(Pojo pojo) {
        Image image = new Image();
        // Any exception while copying is logged and the partly filled image is still returned, so
        // fields after the failing step keep their defaults.
        try {
            image.imgId = pojo.imgId;
            image.picUrl = pojo.picUrl;
            image.pic120Url = pojo.pic120Url;
            image.pic210Url = pojo.pic210Url;
            image.pic320Url = pojo.pic320Url;
            image.pic640Url = pojo.pic640Url;
            image.pic1080Url = pojo.pic1080Url;
            image.hasWhiteBorder = pojo.hasWhiteBorder;
            image.imageRatio = pojo.imageRatio;
            List<Tag> tagList = null;
            if (pojo.tagInfo != null) {
                // The list is sized to the Pojo list up front, and each Tag.Pojo is converted with
                // Tag.valueOf.
                tagList = new ArrayList<>(pojo.tagInfo.size());
                for (Tag.Pojo tag : pojo.tagInfo) {
                    tagList.add(Tag.valueOf(tag));
                }
                ((ArrayList<Tag>) tagList).trimToSize();
            }
            // A missing tag_info ends as an empty list rather than null. Collections.emptyList()
            // is immutable, so code that wants to add tags to such an image must replace the list
            // first.
            image.tags = tagList != null ? tagList : Collections.emptyList();
            image.sharpRatio = pojo.sharpRatio;
            // feedRect stays null unless modify_info was present and carried one. For example,
            // modify_info {"tpl_request_id":"x"} gives a null feedRect and a tplRequestId of "x".
            if (pojo.modifyInfo != null && pojo.modifyInfo.feedRect != null) {
                image.feedRect = pojo.modifyInfo.feedRect;
            }
            if (pojo.modifyInfo != null) {
                image.tplRequestId = pojo.modifyInfo.tplRequestId;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return image;
    }

    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.imgId = this.imgId;
        pojo.picUrl = this.picUrl;
        pojo.pic120Url = this.pic120Url;
        pojo.pic210Url = this.pic210Url;
        pojo.pic320Url = this.pic320Url;
        pojo.pic640Url = this.pic640Url;
        pojo.pic1080Url = this.pic1080Url;
        pojo.imageRatio = this.imageRatio;
        pojo.sharpRatio = this.sharpRatio;
        pojo.hasWhiteBorder = this.hasWhiteBorder;
        // toPojo iterates tags, so tags must be non-null before it is called.
        pojo.tagInfo = new ArrayList<>(this.tags.size());
        for (Tag tag : this.tags) {
            pojo.tagInfo.add(tag.toPojo());
        }

        // A new Pojo has no modifyInfo, so one is always created here. The resulting Pojo
        // therefore always serializes a modify_info object, even when both inner fields are null.
        if (pojo.modifyInfo == null) {
            pojo.modifyInfo = new Pojo.ModifyInfoPojo();
        }
        pojo.modifyInfo.feedRect = this.feedRect;
        pojo.modifyInfo.tplRequestId = this.tplRequestId;
        return pojo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(imgId);
        dest.writeString(picUrl);
        dest.writeString(pic120Url);
        dest.writeString(pic210Url);
        dest.writeString(pic320Url);
        dest.writeString(pic640Url);
        dest.writeString(pic1080Url);
        dest.writeByte((byte) (hasWhiteBorder ? 1 : 0));
        dest.writeFloat(imageRatio);
        // An empty list replaces null so that writeTypedList has a list to write and the reader
        // gets an empty list back. This also sets the field on this object.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        dest.writeTypedList(tags);
        dest.writeFloat(sharpRatio);
        // Flag 0 passes no special write flags, and a null feedRect is written as null.
        dest.writeParcelable(feedRect, 0);
        dest.writeString(tplRequestId);
    }

    /**
     * Android uses this to rebuild an Image from a Parcel through the private constructor, and to
     * create typed arrays.
     */
    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    /**
     * JSON shape of an image. The generated mapper reads and writes these fields under the names
     * given in each annotation.
     */
    @JsonObject
    public static class Pojo {

        @JsonField(name = "imgid")
        public long imgId;

        @JsonField(name = "pic_url")
        public String picUrl;

        @JsonField(name = "pic_r120_url")
        public String pic120Url;

        @JsonField(name = "pic_r210_url")
        public String pic210Url;

        @JsonField(name = "pic_r320_url")
        public String pic320Url;

        @JsonField(name = "pic_r640_url")
        public String pic640Url;

        @JsonField(name = "pic_r1080_url")
        public String pic1080Url;

        /**
         * YesNoConverter translates between the JSON form of this flag and the boolean.
         */
        @JsonField(name = "has_white_border", typeConverter = YesNoConverter.class)
        public boolean hasWhiteBorder;

        @JsonField(name = "image_ratio")
        public float imageRatio;

        @JsonField(name = "tag_info")
        public List<Tag.Pojo> tagInfo;

        @JsonField(name = "sharp_ratio")
        public float sharpRatio;

        @JsonField(name = "modify_info")
        public ModifyInfoPojo modifyInfo;

        /**
         * Nested object found under modify_info, holding feedRect and tplRequestId.
         */
        @JsonObject
        public static class ModifyInfoPojo {
            @JsonField(name = "feedRect")
            public FeedRect feedRect;

            @JsonField(name = "tpl_request_id")
            public String tplRequestId;
        }

    }

}
