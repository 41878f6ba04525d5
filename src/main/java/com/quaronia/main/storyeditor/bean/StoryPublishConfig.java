/*
 * Holds the settings for publishing a story: the scenes to choose from, a caption text and a video
 * encoding config. LoganSquare fills it from JSON using the @JsonField names. It also moves
 * between Android components as a Parcelable, where the constructor taking a Parcel must read
 * values in the order writeToParcel writes them.
 */
package com.quaronia.main.storyeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * publish config
 */
@JsonObject
public class StoryPublishConfig implements Parcelable {

    @JsonField(name = "scene_text")
    public String sceneText;

    @JsonField(name = "video_config")
    public VideoConfig videoConfig;
    @JsonField(name = "scene")
    public List<StorySceneInfo> scenes;

    public StoryPublishConfig() {}

    protected StoryPublishConfig(Parcel in) {
        // Reads the video config first and the scene list second, matching writeToParcel.
        videoConfig = in.readParcelable(VideoConfig.class.getClassLoader());
        scenes = in.createTypedArrayList(StorySceneInfo.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(videoConfig, flags);
        // A null scene list is replaced on this object with an empty one, so scenes is no longer
        // null after writing and the copy read back has an empty list.
        if(scenes == null) {
            scenes = new ArrayList<>();
        }
        dest.writeTypedList(scenes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoryPublishConfig> CREATOR = new Creator<StoryPublishConfig>() {
        @Override
        public StoryPublishConfig createFromParcel(Parcel in) {
            return new StoryPublishConfig(in);
        }

        @Override
        public StoryPublishConfig[] newArray(int size) {
            return new StoryPublishConfig[size];
        }
    };

    /**
     * Encoding settings kept as the strings found in JSON; nothing here parses them into numbers.
     */
    @JsonObject
    public static class VideoConfig implements Parcelable {
        @JsonField(name = "bitrate")
        public String bitrate;

        @JsonField(name = "framerate")
        public String frameRate;

        @JsonField(name = "kframeInterval")
        public String keyFrameInterval;

        @JsonField(name = "resolution_hight")
        public String resolutionHeight;

        @JsonField(name = "resolution_width")
        public String resolutionWidth;

        public VideoConfig() {
        }

        /**
         * Width is read before height, the order writeToParcel uses, which differs from the order
         * the fields are declared in.
         */
        protected VideoConfig(Parcel in) {
            bitrate = in.readString();
            frameRate = in.readString();
            keyFrameInterval = in.readString();
            resolutionWidth = in.readString();
            resolutionHeight = in.readString();
        }

        public static final Creator<VideoConfig> CREATOR = new Creator<VideoConfig>() {
            @Override
            public VideoConfig createFromParcel(Parcel in) {
                return new VideoConfig(in);
            }

            @Override
            public VideoConfig[] newArray(int size) {
                return new VideoConfig[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bitrate);
            dest.writeString(frameRate);
            dest.writeString(keyFrameInterval);
            dest.writeString(resolutionWidth);
            dest.writeString(resolutionHeight);
        }
    }


}
