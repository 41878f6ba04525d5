/*
 * Video edit state: it fixes type to video and adds the recorded and output Uris, duration, frame
 * rate, container (defaulting to "mp4"), mute flag and recorder configuration. It parcels these
 * after the base fields, and the CREATOR is supplied by VideoStateCreator.
 */
package com.quaronia.main.storyeditor.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;

import unnamed.VideoStateCreator;

/**
 * 小视频模式下的编辑状态
 */
public class StoryVideoOperationState extends StoryOperationState {

    private String container = "mp4";

    public Uri videoUri = Uri.EMPTY;

    public Uri outputUri = Uri.EMPTY;

    private float frameRate;
    public float duration;
    public boolean muted = false;

    public StoryRecorderConfiguration recorderConfig;

    public StoryVideoOperationState() {
        super();
        type = OperationType.TYPE_VIDEO;
    }

    /**
     * Reads duration, frameRate, container, outputUri, recorderConfig, videoUri and muted in the same order
     * writeToParcel writes them after the base fields.
     */
    public StoryVideoOperationState(Parcel in) {
        super(in);
        duration = in.readFloat();
        frameRate = in.readFloat();
        container = in.readString();
        outputUri = Uri.parse(in.readString());
        recorderConfig = in.readParcelable(StoryRecorderConfiguration.class.getClassLoader());
        videoUri = Uri.parse(in.readString());
        // muted is written as 1 or 0, and any non-zero value reads back as true.
        muted = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(duration);
        dest.writeFloat(frameRate);
        dest.writeString(container);
        // The Uris are stored as strings and rebuilt with Uri.parse, so a default Uri.EMPTY makes
        // the round trip through its string form.
        dest.writeString(outputUri.toString());
        dest.writeParcelable(recorderConfig, flags);
        dest.writeString(videoUri.toString());
        dest.writeInt(muted ? 1 : 0);
    }

    public static final Parcelable.Creator<StoryVideoOperationState> CREATOR = new VideoStateCreator();
}
