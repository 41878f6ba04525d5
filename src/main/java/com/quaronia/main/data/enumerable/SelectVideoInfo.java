/*
 * Parcelable holder for a chosen video: its Uri, plus an optional cover File that is set
 * afterwards. writeToParcel and the Parcel constructor must handle the values in the same order,
 * Uri first and then the File, because a Parcel is read back in the order it was written. CREATOR
 * rebuilds instances from a Parcel through the protected constructor.
 */
package com.quaronia.main.data.enumerable;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * 选择一个视频的相关信息
 *
 */

public class SelectVideoInfo implements Parcelable {

    private Uri videoUri;
    /**
     * Null until setCover is called; a null cover is written and read back as null.
     */
    private File cover;

    public SelectVideoInfo(@NonNull Uri videoUri) {
        this.videoUri = videoUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(videoUri, flags);
        // File is stored as Serializable; this must stay second to match the read order in the
        // Parcel constructor.
        dest.writeSerializable(this.cover);
    }

    protected SelectVideoInfo(Parcel in) {
        // Uri's class loader lets readParcelable find the Uri type when unmarshalling.
        this.videoUri = in.readParcelable(Uri.class.getClassLoader());
        this.cover = (File) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectVideoInfo> CREATOR = new Creator<SelectVideoInfo>() {
        @Override
        public SelectVideoInfo createFromParcel(Parcel source) {
            return new SelectVideoInfo(source);
        }

        @Override
        public SelectVideoInfo[] newArray(int size) {
            return new SelectVideoInfo[size];
        }
    };

    public File getCover() {
        return cover;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setCover(File cover) {
        this.cover = cover;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

}
