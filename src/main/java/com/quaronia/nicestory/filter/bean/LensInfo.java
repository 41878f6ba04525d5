/*
 * Describes one lens as listed in JSON, along with local state about its files and its parsed
 * LensConfig. Two shared sentinels, NONE and NORMAL, are recognised by reference in isEmpty and
 * getGuideTip, while equals and hashCode use only id. Unlike LensConfig, it is written to a Parcel
 * field by field and embeds its config as a nested Parcelable.
 */
package com.quaronia.nicestory.filter.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LensInfo implements Parcelable {

    /**
     * The sentinels are compared by reference, so a LensInfo parsed with id "-1" equals NORMAL,
     * yet isEmpty returns false for it.
     */
    public static final LensInfo NONE = new LensInfo("-2", true);
    public static final LensInfo NORMAL = new LensInfo("-1", true);

    public static final Parcelable.Creator<LensInfo> CREATOR = new Parcelable.Creator<LensInfo>() {
        public LensInfo createFromParcel(Parcel source) {
            return new LensInfo(source);
        }

        public LensInfo[] newArray(int size) {
            return new LensInfo[size];
        }
    };
    @JsonField(name = "id")
    public String id;
    /**
     * These "" defaults hold until JSON or a Parcel overwrites them; the mapper writes null if the
     * key holds JSON null.
     */
    @JsonField(name = "name")
    public String name = "";
    @JsonField(name = "icon_url")
    public String iconUrl = "";
    @JsonField(name = "var")
    public String versions = "";
    @JsonField(name = "resource_url")
    public String resourceUrl = "";

    public boolean isLocal = false;

    public String resDirPath = "";
    public int order = -1;
    public String fileVersion = "";
    public String downloadFilePath = "";
    public LensConfig config;

    public LensInfo() {
    }

    public LensInfo(String id, boolean isLocal) {
        this.id = id;
        this.isLocal = isLocal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in LensInfo(Parcel) exactly, because Parcel values
        // are read back by position.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.iconUrl);
        dest.writeString(this.versions);
        dest.writeString(this.resourceUrl);
        dest.writeInt(this.isLocal ? 1 : 0);
        dest.writeString(this.resDirPath);
        dest.writeString(this.fileVersion);
        dest.writeString(this.downloadFilePath);
        // A null config is allowed here, and readParcelable then returns null.
        dest.writeParcelable(this.config, flags);
    }

    public LensInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.iconUrl = in.readString();
        this.versions = in.readString();
        this.resourceUrl = in.readString();
        this.isLocal = in.readInt() == 1;
        this.resDirPath = in.readString();
        this.fileVersion = in.readString();
        this.downloadFilePath = in.readString();
        // Passing LensConfig's class loader lets the Parcel find LensConfig.CREATOR when it
        // rebuilds the config.
        this.config = in.readParcelable(LensConfig.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality depends only on id, so two entries with the same id but different names or
        // files count as equal, and hashCode matches this.
        return o instanceof LensInfo && ((LensInfo) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public boolean isEmpty() {
        return this == NORMAL || this == NONE;
    }

    public String getGuideTip() {
        // Sentinels, lenses without a config and lenses with an empty guide all return "", never
        // null.
        if (this == NONE || this == NORMAL || config == null || TextUtils.isEmpty(config.effectGuide)) {
            return "";
        }
        return config.effectGuide;
    }
}
