/*
 * Abstract Parcelable state shared by photo and video story edits: source and filtered Uris,
 * filter name and scale, caption, size, location, sticker, volume and scene list. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, and subclasses
 * append their own fields after these. tag, enabled and thumbUri are not parceled, so a restored
 * state gets their field defaults again.
 */
package com.quaronia.main.storyeditor.bean;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.SharePlatform;

/**
 * 情景操作状态的基类，包含了一系列情景操作所必须的属性。
 */
public abstract class StoryOperationState implements Parcelable {
    /**
     * 原始文件地址
     */
    public Uri sourceUri = Uri.EMPTY;
    /**
     * 滤镜处理后的文件地址
     */
    public Uri filteredUri = Uri.EMPTY;

    public int type;
    public int mode;
    public String filterName = "";
    public float scale = 1;
    public String caption = "";
    public List<StorySceneInfo> sceneInfos = new ArrayList<>();

    public int width;
    public int height;
    public double longitude;
    public double latitude;
    public SharePlatform sticker;
    public Uri thumbUri = Uri.EMPTY;

    public String tag;
    public boolean enabled;
    /**
     * Stamped with the current time by the default constructor and restored from the parcel
     * otherwise.
     */
    private long createTime;
    private float volume;

    private Bitmap previewBitmap;
    private Bitmap filterBitmap;

    public StoryOperationState() {
        // Volume starts at 1.0 for new states; the parcel path reads the saved value instead.
        createTime = System.currentTimeMillis();
        volume = 1.0f;
    }

    protected StoryOperationState(Parcel in) {
        caption = in.readString();
        previewBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        filterBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        sourceUri = in.readParcelable(Uri.class.getClassLoader());
        filteredUri = in.readParcelable(Uri.class.getClassLoader());
        mode = in.readInt();
        filterName = in.readString();
        scale = in.readFloat();
        createTime = in.readLong();
        latitude = in.readDouble();
        longitude = in.readDouble();
        volume = in.readFloat();
        // type is written as type minus one, so a photo (1) is stored as 0 and read back as a
        // photo, while a video (2) is stored as 1; any non-zero value reads back as a video.
        type = in.readInt() == 0 ? OperationType.TYPE_PHOTO : OperationType.TYPE_VIDEO;
        try {
            // A failure in SharePlatform.fromValue is caught, which leaves sticker null rather
            // than failing the whole restore.
            sticker = SharePlatform.fromValue(in.readString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        width = in.readInt();
        height = in.readInt();
        sceneInfos = in.readArrayList(StorySceneInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(caption);
        dest.writeParcelable(previewBitmap, flags);
        dest.writeParcelable(filterBitmap, flags);
        dest.writeParcelable(sourceUri, flags);
        dest.writeParcelable(filteredUri, flags);
        dest.writeInt(mode);
        dest.writeString(filterName);
        dest.writeFloat(scale);
        dest.writeLong(createTime);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(volume);
        dest.writeInt(type - 1);
        // A null sticker is written as an empty string, so the reading side always has a string in
        // this position.
        dest.writeString(sticker == null ? "" : sticker.value);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeList(sceneInfos);
    }

    /**
     * These checks are true once a field has been replaced from its Uri.EMPTY default; hasAnyUri
     * tests the filtered Uri first.
     */
    public final boolean hasSourceUri() {
        return !sourceUri.equals(Uri.EMPTY);
    }

    public final boolean hasFilteredUri() {
        return !filteredUri.equals(Uri.EMPTY);
    }

    public final boolean hasAnyUri() {
        return hasFilteredUri() || hasSourceUri();
    }

    public static final class OperationType {
        public static final int TYPE_PHOTO = 1;
        public static final int TYPE_VIDEO = 2;
    }

}
