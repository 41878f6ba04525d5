// Stand-in for the Aliyun short-video demo's media module (com.quaronia.aliyun.svideo.media, not in the tree): one picked or recorded clip handed from the picker to the clip, edit and publish screens.
package com.quaronia.aliyun.svideo.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class MediaInfo implements Parcelable {
    public long id;
    public String filePath;
    public String mimeType = "";
    public String mediaType;
    public long startTime;
    public long duration;
    public int width;
    public int height;
    public File frameFile;
    public File coverFile;

    public MediaInfo() {
    }

    /** The clip's first frame: the frame grab of the clip screen, else the recorder's cover grab. */
    public File getFirstFramePic() {
        return frameFile != null ? frameFile : coverFile;
    }

    protected MediaInfo(Parcel in) {
        id = in.readLong();
        filePath = in.readString();
        mimeType = in.readString();
        mediaType = in.readString();
        startTime = in.readLong();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
        String frame = in.readString();
        frameFile = frame == null ? null : new File(frame);
        String cover = in.readString();
        coverFile = cover == null ? null : new File(cover);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(filePath);
        dest.writeString(mimeType);
        dest.writeString(mediaType);
        dest.writeLong(startTime);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(frameFile == null ? null : frameFile.getPath());
        dest.writeString(coverFile == null ? null : coverFile.getPath());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
