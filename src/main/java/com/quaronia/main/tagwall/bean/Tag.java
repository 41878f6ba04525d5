/*
 * Parcelable tag model built from a TagPojo or read back from a Parcel. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them. The category is stored as its
 * ordinal, with -1 for null.
 */
package com.quaronia.main.tagwall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.tagdetail.bean.TagDetail;
import com.quaronia.main.tagwall.pojo.TagPojo;

public class Tag implements Parcelable {
    /**
     * 标签id
     */
    public long id;
    /**
     * Not set by the TagPojo constructor; it is only carried through parcelling or direct
     * assignment.
     */
    public long extraId;
    /**
     * 标签类型
     */
    public TagDetail.TagCategory type;
    /**
     * 标签名
     */
    public String title;
    /**
     * 标签是否可用
     */
    public boolean enabled;
    /**
     * 标签描述
     */
    public String description;
    /**
     * 标签icon
     */
    public String icon;

    public Tag(TagPojo tagPojo) {
        // A null pojo leaves every field at its default. An exception stops the copy and keeps the
        // fields already set; if fromValue throws, icon stays null while id, title, enabled and
        // description are filled.
        if (tagPojo != null) {
            try {
                this.id = tagPojo.bid;
                this.title = tagPojo.name;
                // enabled takes the pojo's isLike flag.
                this.enabled = tagPojo.isLike;
                this.description = tagPojo.sense;
                this.type = TagDetail.TagCategory.fromValue(tagPojo.type);
                this.icon = tagPojo.picture;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.extraId);
        // Writer and reader must share the same TagCategory declaration order, since only the
        // ordinal is stored.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.title);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeString(this.icon);
    }

    public Tag() {
    }

    protected Tag(Parcel in) {
        this.id = in.readLong();
        this.extraId = in.readLong();
        int tmpType = in.readInt();
        // -1 restores null; any other value indexes values(), so a number out of range throws.
        this.type = tmpType == -1 ? null : TagDetail.TagCategory.values()[tmpType];
        this.title = in.readString();
        this.enabled = in.readByte() != 0;
        this.description = in.readString();
        this.icon = in.readString();
    }

    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
