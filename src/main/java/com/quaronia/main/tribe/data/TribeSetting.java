package com.quaronia.main.tribe.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of a tribe (club) as its setting screens hand them on: its tags, each with its id
 * and name.
 */
public class TribeSetting implements Parcelable {

    public List<Tag> tags = new ArrayList<>();

    public TribeSetting() {
    }

    protected TribeSetting(Parcel in) {
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            Tag tag = new Tag();
            tag.id = in.readLong();
            tag.name = in.readString();
            tags.add(tag);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tags == null ? 0 : tags.size());
        if (tags != null) {
            for (Tag tag : tags) {
                dest.writeLong(tag.id);
                dest.writeString(tag.name);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TribeSetting> CREATOR = new Creator<TribeSetting>() {
        @Override
        public TribeSetting createFromParcel(Parcel in) {
            return new TribeSetting(in);
        }

        @Override
        public TribeSetting[] newArray(int size) {
            return new TribeSetting[size];
        }
    };

    /** A tag of the tribe. */
    public static class Tag {
        public long id;
        public String name;
    }
}
