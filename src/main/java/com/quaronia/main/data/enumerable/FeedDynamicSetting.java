/*
 * Holds a feed's dynamic-setting block: a show flag, a reset flag and an optional nested
 * DynamicSettingData. That nested object has title texts and a list of DynamicSettingItem entries,
 * each with texts and a boolean value. LoganSquare annotations name the JSON keys, and the flags
 * go through YesNoConverter. Each of the three classes also implements Parcelable, so an instance
 * can be written into an Android Parcel and rebuilt from it. In every class the Parcel constructor
 * reads fields in exactly the order writeToParcel writes them.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

@JsonObject
public class FeedDynamicSetting implements Parcelable {

    @JsonField(name = "need_reset", typeConverter = YesNoConverter.class)
    public boolean needReset;

    @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
    public boolean isShow;

    @JsonField(name = "settings")
    public DynamicSettingData settingData;

    /**
     * The JSON mappers call this constructor before filling in the fields.
     */
    public FeedDynamicSetting() {

    }

    @JsonObject
    public static class DynamicSettingData implements Parcelable {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "sub_title")
        public String subTitle;

        @JsonField(name = "end_desc")
        public String endDesc;

        @JsonField(name = "list")
        public List<DynamicSettingItem> list;

        public DynamicSettingData() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.subTitle);
            dest.writeString(this.endDesc);
            // writeTypedList records a -1 length for a null list, and createTypedArrayList turns
            // that back into null, so null and empty lists stay distinct across a Parcel.
            dest.writeTypedList(this.list);
        }

        protected DynamicSettingData(Parcel in) {
            this.title = in.readString();
            this.subTitle = in.readString();
            this.endDesc = in.readString();
            // Uses the item CREATOR to rebuild each element. This read must stay after the three
            // strings to match writeToParcel.
            this.list = in.createTypedArrayList(DynamicSettingItem.CREATOR);
        }

        public static final Parcelable.Creator<DynamicSettingData> CREATOR = new Parcelable.Creator<DynamicSettingData>() {
            @Override
            public DynamicSettingData createFromParcel(Parcel source) {
                return new DynamicSettingData(source);
            }

            @Override
            public DynamicSettingData[] newArray(int size) {
                return new DynamicSettingData[size];
            }
        };
    }

    @JsonObject
    public static class DynamicSettingItem implements Parcelable {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "sub_title")
        public String subTitle;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "value", typeConverter = YesNoConverter.class)
        public boolean value;

        public DynamicSettingItem() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.subTitle);
            dest.writeString(this.name);
            // The flag is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
            dest.writeByte(this.value ? (byte) 1 : (byte) 0);
        }

        protected DynamicSettingItem(Parcel in) {
            this.title = in.readString();
            this.subTitle = in.readString();
            this.name = in.readString();
            this.value = in.readByte() != 0;
        }

        public static final Parcelable.Creator<DynamicSettingItem> CREATOR = new Parcelable.Creator<DynamicSettingItem>() {
            @Override
            public DynamicSettingItem createFromParcel(Parcel source) {
                return new DynamicSettingItem(source);
            }

            @Override
            public DynamicSettingItem[] newArray(int size) {
                return new DynamicSettingItem[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // needReset is written before isShow. The Parcel constructor must read them in that same
        // order, or the two flags swap.
        dest.writeByte(this.needReset ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        // writeParcelable also records the class name, so a null settingData comes back as null.
        dest.writeParcelable(this.settingData, flags);
    }

    protected FeedDynamicSetting(Parcel in) {
        this.needReset = in.readByte() != 0;
        this.isShow = in.readByte() != 0;
        // The class loader of DynamicSettingData is passed so that the class name stored by
        // writeParcelable can be resolved when the nested object is rebuilt.
        this.settingData = in.readParcelable(DynamicSettingData.class.getClassLoader());
    }

    public static final Parcelable.Creator<FeedDynamicSetting> CREATOR = new Parcelable.Creator<FeedDynamicSetting>() {
        @Override
        public FeedDynamicSetting createFromParcel(Parcel source) {
            return new FeedDynamicSetting(source);
        }

        @Override
        public FeedDynamicSetting[] newArray(int size) {
            return new FeedDynamicSetting[size];
        }
    };
}
