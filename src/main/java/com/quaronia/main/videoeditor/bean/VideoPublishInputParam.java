/*
 * Bundles the inputs for publishing a video into a Parcelable that can be passed between Android
 * components: caption, tags, stickers, SKUs, brands, media files, size, dimensions, duration and
 * several settings. The fields are public and are set directly. writeToParcel and the Parcel
 * constructor must agree field by field, since a Parcel stores values without names.
 */
package com.quaronia.main.videoeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;

import java.io.File;
import java.util.List;

public class VideoPublishInputParam implements Parcelable {

    public String caption;

    public List<Tag> tags;

    public List<StickerItemData> stickers;

    public List<Sku> skuList;

    public List<Brand> brands;

    public File videoFile;

    public File coverFile;

    public File musicFile;

    public boolean isPrivate = false;

    public long fileSize;

    public int width;

    public int height;

    /**
     * Starts at -1 rather than 0 on an instance built with the no-argument constructor; the Parcel
     * constructor replaces it with whatever value was written.
     */
    public long duration = -1;

    public String description = null;

    /**
     * These defaults apply only to new instances; after a Parcel round trip either field can be
     * null if it was null when written.
     */
    public String commentPermission = "no";
    public String location = "";

    /** The chosen music, where the editor was opened from and its extra data; a cover to fall back on. */
    public long musicId;
    public String musicName;
    public String source;
    public String extra;
    public File defaultCoverFile;

    public VideoPublishInputParam() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.caption);
        // Each typed list goes through its element type's writeToParcel; the constructor reads the
        // lists back with the matching CREATOR in the same order, and a null list returns as null.
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.stickers);
        dest.writeTypedList(this.skuList);
        dest.writeTypedList(this.brands);
        // File has no Parcel form of its own, so it goes through Java serialization; the
        // constructor casts the Object returned by readSerializable back to File, and a null file
        // comes back as null.
        dest.writeSerializable(this.videoFile);
        dest.writeSerializable(this.coverFile);
        dest.writeSerializable(this.musicFile);
        // The boolean travels as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isPrivate ? (byte) 1 : (byte) 0);
        dest.writeLong(this.fileSize);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.duration);
        dest.writeString(this.description);
        dest.writeString(this.commentPermission);
        dest.writeString(this.location);
        // musicId through defaultCoverFile come last on both sides, so any field added here needs
        // its read at the same position in the constructor.
        dest.writeLong(this.musicId);
        dest.writeString(this.musicName);
        dest.writeString(this.source);
        dest.writeString(this.extra);
        dest.writeSerializable(this.defaultCoverFile);
    }

    /**
     * Twenty-one reads in the same order as writeToParcel. Adding or moving a field on one side
     * shifts every later read.
     */
    protected VideoPublishInputParam(Parcel in) {
        this.caption = in.readString();
        this.tags = in.createTypedArrayList(Tag.CREATOR);
        this.stickers = in.createTypedArrayList(StickerItemData.CREATOR);
        this.skuList = in.createTypedArrayList(Sku.CREATOR);
        this.brands = in.createTypedArrayList(Brand.CREATOR);
        this.videoFile = (File) in.readSerializable();
        this.coverFile = (File) in.readSerializable();
        this.musicFile = (File) in.readSerializable();
        this.isPrivate = in.readByte() != 0;
        this.fileSize = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.duration = in.readLong();
        this.description = in.readString();
        this.commentPermission = in.readString();
        this.location = in.readString();
        this.musicId = in.readLong();
        this.musicName = in.readString();
        this.source = in.readString();
        this.extra = in.readString();
        this.defaultCoverFile = (File) in.readSerializable();
    }

    public static final Parcelable.Creator<VideoPublishInputParam> CREATOR = new Parcelable.Creator<VideoPublishInputParam>() {
        @Override
        public VideoPublishInputParam createFromParcel(Parcel source) {
            // Android calls this to rebuild the object from a received Parcel.
            return new VideoPublishInputParam(source);
        }

        @Override
        public VideoPublishInputParam[] newArray(int size) {
            return new VideoPublishInputParam[size];
        }
    };
}
