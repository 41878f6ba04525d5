/*
 * Describes one photo folder (id, display name, image count, MIME type, thumbnail Uri and first
 * image path) and passes it between Android components as a Parcelable. createDefault gives a
 * Camera placeholder with a count of 0.
 */
package com.quaronia.common.data.enumerable;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Introduction:图片目录
 *
 */

public class PhotoBucket implements Parcelable {
    public String id;//内容提供者的id
    public String name;//名称
    public int count;//数量
    public String mimeType;//MIME类型
    public Uri thumbnailUri;//缩略图的Uri
    public String firstImagePath;//第一张图片路径

    /**
     * The placeholder used when the store has no buckets: the camera folder with no photos.
     */
    public static PhotoBucket createDefault() {
        // Only id, name and count are set; mimeType, thumbnailUri and firstImagePath stay null.
        PhotoBucket bucket = new PhotoBucket();
        bucket.id = "";
        bucket.name = "Camera";
        bucket.count = 0;
        return bucket;
    }

    public PhotoBucket() {
    }

    /**
     * Reads in the same order writeToParcel writes: id, name, count, mimeType, thumbnailUri,
     * firstImagePath. Uri's class loader is passed so the Uri can be rebuilt.
     */
    protected PhotoBucket(Parcel in) {
        id = in.readString();
        name = in.readString();
        count = in.readInt();
        mimeType = in.readString();
        thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
        firstImagePath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeString(mimeType);
        // A null thumbnailUri is written as null and read back as null.
        dest.writeParcelable(thumbnailUri, flags);
        dest.writeString(firstImagePath);
    }

    public static final Creator<PhotoBucket> CREATOR = new Creator<PhotoBucket>() {
        @Override
        public PhotoBucket createFromParcel(Parcel in) {
            return new PhotoBucket(in);
        }

        @Override
        public PhotoBucket[] newArray(int size) {
            return new PhotoBucket[size];
        }
    };
}
