/*
 * Holds a sort-and-filter configuration: "tab" and "select" lists of Channel entries, plus a list
 * of DivideItem options with a title. The @JsonField annotations tie each field to its JSON key
 * for the LoganSquare mappers. Each class implements Parcelable so it can be passed through an
 * Android Parcel. Small helpers find the selected divide option, the first select entry, and
 * whether there are any divide options.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.IconBean;

import java.util.List;

@JsonObject
//排序分类
public class SkuRankConfig implements Parcelable {
    @JsonField(name = "tab")
    public List<Channel> tabs;
    @JsonField(name = "select")
    public List<Channel> selects;
    @JsonField(name = "divide")
    public List<DivideItem> divides;
    @JsonField(name = "divide_title")
    public String divideTitle;

    /**
     * The JSON mapper builds instances through this no-argument constructor before filling the
     * fields.
     */
    public SkuRankConfig() {
    }

    /**
     * Returns the first item whose isSelect is true, skipping null entries. For [A(false), null,
     * B(true), C(true)] it returns B. It returns null when the list is null, empty or has no
     * selected item.
     */
    public DivideItem findSelectedDivide() {
        if (divides != null && !divides.isEmpty()) {
            for (DivideItem item : divides) {
                if (item != null && item.isSelect) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes must stay in the same order as the reads in the Parcel constructor. A null
        // list is written as a marker, and createTypedArrayList turns that marker back into null.
        dest.writeTypedList(this.tabs);
        dest.writeTypedList(this.selects);
        dest.writeTypedList(this.divides);
        dest.writeString(this.divideTitle);
    }

    protected SkuRankConfig(Parcel in) {
        this.tabs = in.createTypedArrayList(Channel.CREATOR);
        this.selects = in.createTypedArrayList(Channel.CREATOR);
        this.divides = in.createTypedArrayList(DivideItem.CREATOR);
        this.divideTitle = in.readString();
    }

    public static final Creator<SkuRankConfig> CREATOR = new Creator<SkuRankConfig>() {
        @Override
        public SkuRankConfig createFromParcel(Parcel source) {
            return new SkuRankConfig(source);
        }

        @Override
        public SkuRankConfig[] newArray(int size) {
            return new SkuRankConfig[size];
        }
    };

    /**
     * Returns element 0 whatever its checked flag is, and that element may itself be null.
     */
    public Channel getFirstSelect() {
        if (selects != null && !selects.isEmpty()) {
            return selects.get(0);
        }
        return null;
    }

    public boolean isDivideEmpty() {
        return divides == null || divides.isEmpty();
    }

    @JsonObject
    public static class Channel implements Parcelable {
        @JsonField(name = "name")
        public String name;
        /**
         * Any of the three keys fills label when parsing, but serializing writes only "tab_name".
         */
        @JsonField(name = {"tab_name", "select_name", "action_name"})
        public String label;
        @JsonField(name = "tip")
        public String tip;
        /**
         * A primitive field, so it is false when "checked" is missing from the JSON.
         */
        @JsonField(name = "checked", typeConverter = YesNoConverter.class)
        public boolean checked;

        public Channel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.label);
            dest.writeString(this.tip);
            // The boolean is stored as one byte, and the constructor reads any nonzero byte as
            // true.
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }

        protected Channel(Parcel in) {
            this.name = in.readString();
            this.label = in.readString();
            this.tip = in.readString();
            this.checked = in.readByte() != 0;
        }

        public static final Creator<Channel> CREATOR = new Creator<Channel>() {
            @Override
            public Channel createFromParcel(Parcel source) {
                return new Channel(source);
            }

            @Override
            public Channel[] newArray(int size) {
                return new Channel[size];
            }
        };
    }

    @JsonObject
    public static class DivideItem implements Parcelable {
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "name_collapse")
        public String nameCollapse;
        @JsonField(name = "choose_text")
        public String chooseText;
        @JsonField(name = "right_icon")
        public IconBean rightIcon;
        @JsonField(name = "choose_like")
        public String chooseLike;
        @JsonField(name = "is_select", typeConverter = YesNoConverter.class)
        public boolean isSelect;

        public DivideItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.nameCollapse);
            dest.writeString(this.chooseText);
            // writeParcelable records the icon's class and accepts null. The read below restores
            // it through IconBean's class loader, in the same position in the sequence.
            dest.writeParcelable(this.rightIcon, flags);
            dest.writeString(this.chooseLike);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        protected DivideItem(Parcel in) {
            this.name = in.readString();
            this.nameCollapse = in.readString();
            this.chooseText = in.readString();
            this.rightIcon = in.readParcelable(IconBean.class.getClassLoader());
            this.chooseLike = in.readString();
            // This must be the last value read, matching the byte written last in writeToParcel.
            this.isSelect = in.readByte() != 0;
        }

        public static final Creator<DivideItem> CREATOR = new Creator<DivideItem>() {
            @Override
            public DivideItem createFromParcel(Parcel source) {
                return new DivideItem(source);
            }

            @Override
            public DivideItem[] newArray(int size) {
                return new DivideItem[size];
            }
        };
    }
}
