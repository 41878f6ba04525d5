/*
 * Parcelable tag model filled from a TagV2Pojo by fromPojo, or from a Parcel written by
 * writeToParcel in the same field order. getDisplayName returns displayName, or name when
 * displayName is empty.
 */
package com.quaronia.main.tagwall.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quaronia.main.tagdetail.bean.TagDetail;
import com.quaronia.main.tagwall.pojo.TagV2Pojo;

public class TagV2 implements Parcelable {

    public TagV2() {

    }

    /**
     * 标签id
     */
    public long id;
    /**
     * 标签类型
     */
    public TagDetail.TagCategory type;
    /**
     * 标签名
     */
    public String name;
    /**
     * 文案描述
     */
    public String description;
    /**
     * 图片url
     */
    public String icon;
    /**
     * 是否运营标签
     */
    public boolean featured;
    /**
     * 展示名，为空时使用name
     */
    public String displayName;

    public static TagV2 fromPojo(TagV2Pojo pojo) {
        TagV2 v2 = new TagV2();
        // An exception stops the copy and returns the partly filled tag instead of failing.
        try {
            v2.id = pojo.bid;
            v2.name = pojo.name;
            // Unlike TagAlbumV2, an empty type is not replaced with CUSTOM; the string goes
            // straight to fromValue.
            v2.type = TagDetail.TagCategory.fromValue(pojo.type);
            v2.icon = pojo.picture;

            v2.description = pojo.sense;
            v2.featured = pojo.isPersonal;

            v2.displayName = pojo.extPointInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // Only the ordinal is stored, with -1 for null, so writer and reader must share the same
        // TagCategory order.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.description);
        dest.writeByte((byte) (this.featured ? 1 : 0));
        dest.writeString(this.displayName);
    }

    protected TagV2(Parcel in) {
        this.id = in.readLong();
        int tmpType = in.readInt();
        // -1 restores null; any other value indexes values() directly.
        this.type = tmpType == -1 ? null : TagDetail.TagCategory.values()[tmpType];
        this.name = in.readString();
        this.icon = in.readString();
        this.description = in.readString();
        this.featured = in.readByte() != 0;
        this.displayName = in.readString();
    }

    public static final Parcelable.Creator<TagV2> CREATOR = new Parcelable.Creator<TagV2>() {
        @Override
        public TagV2 createFromParcel(Parcel source) {
            return new TagV2(source);
        }

        @Override
        public TagV2[] newArray(int size) {
            return new TagV2[size];
        }
    };

    public static String getDisplayName(TagV2 tag){
        // Unlike TagAlbumV2.getDisplayName, a null tag throws here; example: displayName null and
        // name "Travel" gives "Travel".
        return TextUtils.isEmpty(tag.displayName) ? tag.name : tag.displayName;
    }
}
