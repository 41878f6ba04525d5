/*
 * Holds one entry of LensConfig's effectFilters, with each field bound to a JSON key through
 * @JsonField. It crosses a Parcel as one JSON string. writeToParcel serializes the object through
 * LoganSquare, and the Parcel constructor parses that string and copies every annotated field into
 * the new instance. The two boolean flags use LensConfig.YesNoConverter, so their JSON values are
 * "yes"/"no" text.
 */
package com.quaronia.nicestory.filter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.IOException;
import java.util.List;

@JsonObject
public class LensEffectFilter implements Parcelable {
    public static final Parcelable.Creator<LensEffectFilter> CREATOR = new Parcelable.Creator<LensEffectFilter>() {
        public LensEffectFilter createFromParcel(Parcel source) {
            return new LensEffectFilter(source);
        }

        public LensEffectFilter[] newArray(int size) {
            return new LensEffectFilter[size];
        }
    };
    @JsonField(name = "fragmentShader")
    public String fragmentShader;
    @JsonField(name = "textures")
    public List<String> textures;
    /**
     * Read and written as "yes"/"no" text through YesNoConverter, not as a JSON boolean; a missing
     * key leaves the field false.
     */
    @JsonField(name = "imageFramePlayOnce", typeConverter = LensConfig.YesNoConverter.class)
    public boolean imageFramePlayOnce;
    @JsonField(name = "imageFrameNames")
    public String imageFrameNames;
    @JsonField(name = "musicPath")
    public String musicPath;
    @JsonField(name = "isRandomFrame", typeConverter = LensConfig.YesNoConverter.class)
    public boolean isRandomFrame;
    /**
     * Parsed with getValueAsInt, so numeric text is accepted and a value that cannot be converted
     * gives 0.
     */
    @JsonField(name = "randomFrameCount")
    public int randomFrameCount;
    @JsonField(name = "randomJsonNamePrefix")
    public String randomJsonNamePrefix;
    /**
     * The Java name differs from the JSON key video_url, and the annotation is what links the two.
     */
    @JsonField(name = "video_url")
    public String videoUrl;

    public LensEffectFilter() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // All fields go into this one string, so the single readString in the Parcel
            // constructor must stay its only read.
            dest.writeString(LoganSquare.serialize(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public LensEffectFilter(Parcel in) {
        String str = in.readString();
        try {
            // The parsed instance is only a source; its fields are copied below because a
            // constructor cannot return it. On IOException every field keeps its default.
            LensEffectFilter effectFilter = LoganSquare.parse(str, LensEffectFilter.class);

            this.fragmentShader = effectFilter.fragmentShader;
            this.textures = effectFilter.textures;
            this.videoUrl = effectFilter.videoUrl;
            this.imageFrameNames = effectFilter.imageFrameNames;
            this.musicPath = effectFilter.musicPath;
            // Primitive flags and the count are copied too, since serialize always writes them and
            // parse restores them.
            this.imageFramePlayOnce = effectFilter.imageFramePlayOnce;
            this.isRandomFrame = effectFilter.isRandomFrame;
            this.randomFrameCount = effectFilter.randomFrameCount;
            this.randomJsonNamePrefix = effectFilter.randomJsonNamePrefix;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
