/*
 * Holds a lens's JSON configuration and carries it across a Parcel as one JSON string made by
 * LoganSquare. writeToParcel serializes the whole object, and the Parcel constructor parses that
 * string back and copies the parsed fields into itself. YesNoConverter maps yes/no text to
 * booleans for the flag fields of LensEffectFilter.
 */
package com.quaronia.nicestory.filter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import java.io.IOException;
import java.util.List;

@JsonObject
public class LensConfig implements Parcelable {
    public static final String configFileName = "config.json";
    public final static Parcelable.Creator<LensConfig> CREATOR = new Parcelable.Creator<LensConfig>() {
        public LensConfig createFromParcel(Parcel source) {
            return new LensConfig(source);
        }

        public LensConfig[] newArray(int size) {
            return new LensConfig[size];
        }
    };
    @JsonField(name = "guidString")
    public String effectGuide;
    public boolean needFaceDetect;
    public int fileCount;
    public String effectID;
    public List<LensEffectFilter> effectFilters;

    public LensConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // The object travels as a single string, so the Parcel constructor must read exactly
            // one string back.
            dest.writeString(LoganSquare.serialize(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public LensConfig(Parcel in) {
        String str = in.readString();
        try {
            // Parsing makes a separate instance whose fields are copied below, because a
            // constructor cannot return the parsed object; on IOException the fields keep their
            // defaults of null, false and 0.
            LensConfig lensConfig = LoganSquare.parse(str, LensConfig.class);

            this.effectID = lensConfig.effectID;
            this.needFaceDetect = lensConfig.needFaceDetect;
            this.effectGuide = lensConfig.effectGuide;
            this.fileCount = lensConfig.fileCount;
            this.effectFilters = lensConfig.effectFilters;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static class YesNoConverter extends StringBasedTypeConverter<Boolean> {

        @Override
        public Boolean getFromString(String string) {
            // The match ignores case, so "Yes" and "YES" give true, while "no", any other text or
            // a missing string give false.
            return null != string && string.equalsIgnoreCase("yes");
        }

        @Override
        public String convertToString(Boolean e) {
            // true is written as "yes" and false as "no", and getFromString reads both back
            // unchanged.
            return (e ? "yes" : "no");
        }
    }
}
