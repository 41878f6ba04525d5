/*
 * Describes a medal with its id, title and three image strings. LoganSquare fills the fields from
 * JSON, and Parcelable lets an instance be passed between Android components. The parcel is
 * written and read in one fixed field order, shared by writeToParcel and the Parcel constructor.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ArtMedalItem implements Parcelable {
    @JsonField(name = "medal_id")
    public String medalId;
    @JsonField(name = "medal_title")
    public String medalTitle;
    @JsonField(name = "image_small")
    public String smallImage;
    @JsonField(name = "image_big")
    public String bigImage;
    @JsonField(name = "image_name")
    public String nameImage;
    /**
     * Android rebuilds parcelled instances through this CREATOR, using the Parcel constructor for
     * single items and newArray for arrays.
     */
    public static final Creator<ArtMedalItem> CREATOR = new Creator<ArtMedalItem>() {
        @Override
        public ArtMedalItem createFromParcel(Parcel source) {
            return new ArtMedalItem(source);
        }

        @Override
        public ArtMedalItem[] newArray(int size) {
            return new ArtMedalItem[size];
        }
    };

    /**
     * Kept explicitly because declaring the Parcel constructor removes the default one, and the
     * JSON mapper creates instances with new ArtMedalItem().
     */
    public ArtMedalItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order medalId, medalTitle, smallImage, bigImage, nameImage must match the read
        // order in the Parcel constructor. Otherwise the values land in the wrong fields.
        dest.writeString(medalId);
        dest.writeString(medalTitle);
        dest.writeString(smallImage);
        dest.writeString(bigImage);
        dest.writeString(nameImage);
    }

    protected ArtMedalItem(Parcel in) {
        // Reads the strings back in the same order writeToParcel wrote them.
        this.medalId = in.readString();
        this.medalTitle = in.readString();
        this.smallImage = in.readString();
        this.bigImage = in.readString();
        this.nameImage = in.readString();
    }
}
