/*
 * Image is the app-side model of a picture, and Image.Pojo is its JSON shape handled by the
 * generated mappers. valueOf copies a parsed Pojo into an Image, turning tag and trademark entries
 * into Tag and Sku through their own valueOf methods, and flattening modify_info into feedRect and
 * tplRequestId. toPojo copies the other way for serialization. Image is also a Parcelable, and its
 * parcel writer and parcel constructor must read and write the fields in the same sequence.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Image implements Parcelable {
    /**
     * After this method, tags and skus are never null; a missing list becomes
     * Collections.emptyList(). That list is immutable, so adding to it throws
     * UnsupportedOperationException.
     */
    public static Image valueOf(Pojo pojo) {
        Image image = new Image();

        // Any exception is printed, and the partly filled image is still returned. A null pojo,
        // for example, fails on the first read and yields an Image with default values.
        try {
            image.id = pojo.imageId;
            image.sid = pojo.sid;
            image.picUrl = pojo.picUrl;
            image.pic210Url = pojo.pic210;
            image.pic320Url = pojo.pic320;
            image.pic640Url = pojo.pic640;
            image.pic1080Url = pojo.pic1080;
            image.hasWhiteBorder = pojo.hasWhiteBorder;
            image.imageRatio = pojo.imageRatio;

            List<Tag> imageTagList = null;

            // Each Tag.Pojo is converted one by one. A null entry is passed to Tag.valueOf as it
            // stands.
            if (null != pojo.tags) {
                imageTagList = new ArrayList<>(pojo.tags.size());
                for (Tag.Pojo tagPojo : pojo.tags) {
                    imageTagList.add(Tag.valueOf(tagPojo));
                }
                ((ArrayList) imageTagList).trimToSize();
            }

            if (null == imageTagList) {
                image.tags = Collections.emptyList();
            } else {
                image.tags = imageTagList;
            }

            List<Sku> skuList = null;
            if (null != pojo.trademarks) {
                skuList = new ArrayList<Sku>(pojo.trademarks.size());
                for (Sku.Pojo skuPojo : pojo.trademarks) {
                    skuList.add(Sku.valueOf(skuPojo));
                }
                ((ArrayList) skuList).trimToSize();
            }

            if (null == skuList) {
                image.skus = Collections.emptyList();
            } else {
                image.skus = skuList;
            }

            image.sharpRatio = pojo.sharpRatio;
            Pojo.ModifyInfoPojo modifyInfoPojo = pojo.modifyInfo;

            // The FeedRect is shared by reference, not copied, so later changes to the pojo's
            // rectangle show up in the image.
            if (null != modifyInfoPojo) {
                if (null != modifyInfoPojo.feedRectInfo) {
                    image.feedRect = modifyInfoPojo.feedRectInfo;
                }
            }

            if (null != modifyInfoPojo) {
                image.tplRequestId = modifyInfoPojo.tplRequestId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Null tags or skus leave the pojo's lists null, so the mapper leaves those keys out. Each
     * element is converted through its own toPojo.
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();

        pojo.imageId = id;
        pojo.sid = sid;
        pojo.picUrl = picUrl;
        pojo.pic210 = pic210Url;
        pojo.pic320 = pic320Url;
        pojo.pic640 = pic640Url;
        pojo.pic1080 = pic1080Url;
        pojo.imageRatio = imageRatio;
        pojo.sharpRatio = sharpRatio;
        pojo.hasWhiteBorder = hasWhiteBorder;

        if (null != tags) {
            pojo.tags = new ArrayList<>(tags.size());
            for (Tag tag : tags) {
                pojo.tags.add(tag.toPojo());
            }
        }

        if (null != skus) {
            pojo.trademarks = new ArrayList<>(skus.size());
            for (Sku sku : skus) {
                pojo.trademarks.add(sku.toPojo());
            }
        }

        // The pojo was just created, so this branch always runs. As a result, modify_info is
        // always present; with no feedRect or tplRequestId it is written as {}.
        if (null == pojo.modifyInfo) {
            pojo.modifyInfo = new Pojo.ModifyInfoPojo();
        }

        pojo.modifyInfo.feedRectInfo = feedRect;
        pojo.modifyInfo.tplRequestId = tplRequestId;


        return pojo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match Image(Parcel): id, sid, five URLs, tags, sharpRatio,
     * feedRect, tplRequestId, skus, imageRatio, hasWhiteBorder.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.sid);
        dest.writeString(this.picUrl);
        dest.writeString(this.pic210Url);
        dest.writeString(this.pic320Url);
        dest.writeString(this.pic640Url);
        dest.writeString(this.pic1080Url);
        // A null tags list is replaced with an empty list on this object itself, so writing to a
        // parcel changes the image.
        if (null == tags) {
            tags = new ArrayList<>();
        }

        dest.writeTypedList(tags);
        dest.writeFloat(this.sharpRatio);
        // writeParcelable writes the class name before the contents and accepts null, so a missing
        // feedRect survives the round trip.
        dest.writeParcelable(this.feedRect, 0);
        dest.writeString(this.tplRequestId);

        dest.writeTypedList(this.skus);
        dest.writeFloat(this.imageRatio);
        // The boolean is stored as one byte, and the constructor reads any non-zero byte as true.
        dest.writeByte(this.hasWhiteBorder ? (byte) 1 : (byte) 0);
    }

    /**
     * The mapper and valueOf use this constructor to create an empty image.
     */
    public Image() {
    }

    private Image(Parcel in) {
        this.id = in.readLong();
        this.sid = in.readLong();
        this.picUrl = in.readString();
        this.pic210Url = in.readString();
        this.pic320Url = in.readString();
        this.pic640Url = in.readString();
        this.pic1080Url = in.readString();
        // At this point in the constructor, tags and skus are always null, so new lists are
        // created for readTypedList to fill.
        if (null == tags) {
            tags = new ArrayList<>();
        }

        in.readTypedList(tags, Tag.CREATOR);
        this.sharpRatio = in.readFloat();
        // FeedRect's class loader is needed to resolve the class name that writeParcelable wrote.
        this.feedRect = in.readParcelable(FeedRect.class.getClassLoader());
        this.tplRequestId = in.readString();

        if (null == skus) {
            skus = new ArrayList<>();
        }

        in.readTypedList(skus, Sku.CREATOR);
        this.imageRatio = in.readFloat();
        this.hasWhiteBorder = in.readByte() != 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    /**
     * JSON shape of an image. The generated mapper reads and writes it; the app works with Image
     * through valueOf and toPojo.
     */
    @JsonObject
    public static class Pojo {
        /**
         * Either key is accepted on read, and the mapper writes only the first one.
         */
        @JsonField(name = {"pic_210_url", "pic_r210_url"})
        public String pic210;
        @JsonField(name = {"pic_320_url", "pic_r320_url"})
        public String pic320;
        @JsonField(name = {"pic_640_url", "pic_r640_url"})
        public String pic640;
        @JsonField(name = {"pic_1080_url", "pic_r1080_url"})
        public String pic1080;

        @JsonField(name = "image_ratio")
        public float imageRatio;

        @JsonField(name = "pic_url")
        public String picUrl;

        @JsonField(name = "sid")
        public long sid;

        /**
         * YesNoConverter decides how the JSON value maps to this boolean in both directions.
         */
        @JsonField(name = "has_white_border", typeConverter = YesNoConverter.class)
        public boolean hasWhiteBorder;

        /**
         * Null when tag_info is missing or not an array. Entries may be null when array elements
         * are not objects.
         */
        @JsonField(name = "tag_info")
        public List<Tag.Pojo> tags;

        @JsonField(name = "trademark_info")
        public List<Sku.Pojo> trademarks;

        @JsonField(name = "sharp_ratio")
        public float sharpRatio;

        @JsonField(name = "imgid")
        public long imageId;

        /**
         * Null when the key is absent or not an object. Image.valueOf then leaves feedRect and
         * tplRequestId unset.
         */
        @JsonField(name = "modify_info")
        public ModifyInfoPojo modifyInfo;

        @JsonObject
        public static class ModifyInfoPojo {
            @JsonField(name = "feedRect")
            public FeedRect feedRectInfo;

            @JsonField(name = "tpl_request_id")
            public String tplRequestId;
        }
    }

    public String pic210Url;
    public String pic320Url;
    public String pic640Url;
    public String pic1080Url;
    public float imageRatio;
    public String picUrl;
    public long sid;
    public boolean hasWhiteBorder;
    /**
     * Never null after valueOf or after being read from a parcel.
     */
    public List<Tag> tags;
    public List<Sku> skus;
    public float sharpRatio;
    /**
     * Holds the JSON imgid value, copied by valueOf and toPojo.
     */
    public long id;
    /**
     * Shared with ModifyInfoPojo.feedRectInfo by valueOf and toPojo, not copied.
     */
    public FeedRect feedRect;
    public String tplRequestId;
}
