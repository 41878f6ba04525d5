/*
 * Holds an album and converts it both ways with TagAlbumV2Pojo: fromPojo copies pojo fields into
 * the model and toPojo copies them back. Parcelling goes through JSON. writeToParcel serializes
 * toPojo() with LoganSquare into one string, and CREATOR parses that string and rebuilds the album
 * through fromPojo. getDisplayName uses displayName and falls back to name.
 */
package com.quaronia.main.tagwall.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.tagdetail.bean.TagDetail;
import com.quaronia.main.tagwall.pojo.TagAlbumV2Pojo;

import java.util.ArrayList;
import java.util.List;

public class TagAlbumV2 implements Parcelable {

    public long id;
    public String name;
    public TagDetail.TagCategory type;
    public int count;
    public List<Show> shows;
    public String coverUrl;
    public boolean featured;
    /**
     * Starts empty rather than null, and fromPojo keeps it empty when the pojo's sense is null.
     */
    public String subtitle = "";

    public String description;
    public String url;

    public long timestamp;
    public String displayName;

    public TagAlbumV2() {

    }

    public static TagAlbumV2 fromPojo(TagAlbumV2Pojo v2Pojo) {
        TagAlbumV2 v2 = new TagAlbumV2();

        // An exception stops the copy and returns the partly filled album instead of failing; a
        // null pojo yields an album with only default values.
        try {
            v2.id = v2Pojo.bid;
            v2.name = v2Pojo.name;

            // A null or empty type string becomes CUSTOM; any other string goes through fromValue.
            if (!TextUtils.isEmpty(v2Pojo.type)) {
                v2.type = TagDetail.TagCategory.fromValue(v2Pojo.type);
            } else {
                v2.type = TagDetail.TagCategory.CUSTOM;
            }

            v2.count = v2Pojo.showNum;
            // Once copying gets this far, shows is a new list, empty when the pojo has no shows.
            v2.shows = new ArrayList<>();
            List<Show.Pojo> pojos = v2Pojo.shows;
            if (pojos != null && pojos.size() > 0) {
                for (Show.Pojo pojo : v2Pojo.shows) {
                    v2.shows.add(Show.valueOf(pojo));
                }
            }
            // The remaining fields are copied from differently named pojo fields, and toPojo maps
            // the same pairs back, so the two methods must change together.
            v2.coverUrl = v2Pojo.albumType;
            v2.featured = v2Pojo.isPersonal;

            if (v2Pojo.sense != null) {
                v2.subtitle = v2Pojo.sense;
            }
            v2.description = v2Pojo.tagId;
            v2.url = v2Pojo.tagType;

            v2.timestamp = v2Pojo.normalizeId;
            v2.displayName = v2Pojo.extPointInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v2;
    }

    public TagAlbumV2Pojo toPojo() {
        TagAlbumV2Pojo pojo = new TagAlbumV2Pojo();

        pojo.bid = id;
        pojo.name = name;
        // Needs non-null type and shows; either one null throws NullPointerException here, which
        // writeToParcel catches.
        pojo.type = type.label;

        pojo.showNum = count;
        pojo.shows = new ArrayList<>();

        for (Show show: shows) {
            pojo.shows.add(show.toPojo());
        }

        pojo.albumType = coverUrl;
        pojo.isPersonal = featured;
        pojo.sense = subtitle;
        pojo.tagId = description;
        pojo.tagType = url;

        pojo.normalizeId = timestamp;
        pojo.extPointInfo = displayName;
        return pojo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole album travels as one JSON string; if serialization throws, an empty string is
        // written instead.
        String json = "";
        try {
            json = LoganSquare.serialize(this.toPojo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        dest.writeString(json);
    }

    protected TagAlbumV2(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        int t = in.readInt();
        this.type = t == -1 ? null : TagDetail.TagCategory.values()[t];
        this.count = in.readInt();

        if (this.shows == null) {
            this.shows = new ArrayList<>();
        }

        in.readTypedList(this.shows, Show.CREATOR);

        this.coverUrl = in.readString();
        this.featured = in.readByte() != 0;
        this.subtitle = in.readString();
        this.description = in.readString();
        this.url = in.readString();
        this.timestamp = in.readLong();
        this.displayName = in.readString();
    }

    public static final Parcelable.Creator<TagAlbumV2> CREATOR = new Parcelable.Creator<TagAlbumV2>() {
        @Override
        public TagAlbumV2 createFromParcel(Parcel source) {
            try {
                // Reads the single JSON string; any parse or conversion failure returns null
                // instead of an album.
                String json = source.readString();
                TagAlbumV2 album = TagAlbumV2.fromPojo(LoganSquare.parse(json, TagAlbumV2Pojo.class));
                return album;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public TagAlbumV2[] newArray(int size) {
            return new TagAlbumV2[size];
        }
    };

    public static String getDisplayName(TagAlbumV2 tagAlbumV2) {
        if (tagAlbumV2 == null) {
            return "";
        }
        // Example: displayName "" and name "Cats" gives "Cats"; a null album gives "".
        return TextUtils.isEmpty(tagAlbumV2.displayName) ? tagAlbumV2.name : tagAlbumV2.displayName;
    }
}
