/*
 * Photo edit state: it fixes type to photo and adds photoUri, which is written as a string after
 * all the base fields and parsed back in the same order. It also derives a byte size from width
 * and height and the path of the filtered file.
 */
package com.quaronia.main.storyeditor.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import unnamed.PhotoStateCreator;

/**
 * 拍照模式下的编辑状态。
 */
public class StoryPhotoOperationState extends StoryOperationState {

    public Uri photoUri = Uri.EMPTY;

    public StoryPhotoOperationState() {
        super();
        type = OperationType.TYPE_PHOTO;
    }

    public StoryPhotoOperationState(Parcel in) {
        super(in);
        photoUri = Uri.parse(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(photoUri.toString());
    }

    public static final Parcelable.Creator<StoryPhotoOperationState> CREATOR = new PhotoStateCreator();

    /**
     * Counts four bytes per pixel: for example, 1080 by 1920 gives 8,294,400.
     */
    public final int getByteCount() {
        return width * height * 4;
    }

    public final File getFilteredFile() {
        String existPath = photoUri.getPath();
        // Every ".jpeg" in the path is replaced, so "/x/a.jpeg" becomes "/x/a-with-filter.jpeg"; a
        // path without ".jpeg" gives back the same file.
        String targetPath = existPath.replace(".jpeg", "-with-filter.jpeg");
        return new File(targetPath);
    }

}
