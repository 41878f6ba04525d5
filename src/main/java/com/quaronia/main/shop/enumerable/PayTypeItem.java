/*
 * Describes one selectable entry with display text, icons, a selected flag and an optional list of
 * Pcredit entries. It can be read from JSON and passed through an Android Parcel. writeToParcel
 * and the Parcel constructor must handle fields in the same order, because Parcel data carries no
 * field names. Each class keeps this rule for its own fields, and the outer class hands each
 * detail element to Pcredit.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.IconBean;

import java.util.ArrayList;

@JsonObject
public class PayTypeItem implements Parcelable {

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "sub_title")
    public StringWithStyle subTitle;

    /**
     * YesNoConverter maps the JSON value to and from this boolean.
     */
    @JsonField(name = "is_selected", typeConverter = YesNoConverter.class)
    public boolean selected;


    @JsonField(name = "icon_url")
    public String iconUrl;


    @JsonField(name = "sub_icon")
    public IconBean subIcon;

    @JsonField(name = "desc")
    public StringWithStyle desc;

    /**
     * Declared as ArrayList because createTypedArrayList returns one when an item is rebuilt from
     * a Parcel.
     */
    @JsonField(name = "detail")
    public ArrayList<Pcredit> detail;



    /**
     * Nested entry of detail, with its own JSON mapping and Parcel support.
     */
    @JsonObject
    public static class Pcredit implements Parcelable {

        @JsonField(name = "id")
        public int id;

        @JsonField(name = "money")
        public String money;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "is_selected", typeConverter = YesNoConverter.class)
        public boolean selected;

        @JsonField(name = "left_desc")
        public String leftDesc;

        @JsonField(name = "right_desc")
        public String rightDesc;

        @Override
        public int describeContents() {
            // 0 means the parcelled data holds no special contents such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads id, money, text, content, the selected byte, leftDesc
            // and rightDesc in exactly this sequence, and any reordering here must be matched
            // there.
            dest.writeInt(this.id);
            dest.writeString(this.money);
            dest.writeString(this.text);
            dest.writeString(this.content);
            // The boolean is stored as byte 1 for true and 0 for false.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeString(this.leftDesc);
            dest.writeString(this.rightDesc);
        }

        public Pcredit() {
        }

        protected Pcredit(Parcel in) {
            this.id = in.readInt();
            this.money = in.readString();
            this.text = in.readString();
            this.content = in.readString();
            // Any nonzero byte reads back as true.
            this.selected = in.readByte() != 0;
            this.leftDesc = in.readString();
            this.rightDesc = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field to rebuild Pcredit objects, including
         * the elements of detail.
         */
        public static final Creator<Pcredit> CREATOR = new Creator<Pcredit>() {
            @Override
            public Pcredit createFromParcel(Parcel source) {
                return new Pcredit(source);
            }

            @Override
            public Pcredit[] newArray(int size) {
                // Only allocates an array of the given size; its slots are null.
                return new Pcredit[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.title);
        // writeParcelable records null as well, so a missing subTitle, subIcon or desc comes back
        // as null.
        dest.writeParcelable(this.subTitle, flags);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.iconUrl);
        dest.writeParcelable(this.subIcon, flags);
        dest.writeParcelable(this.desc, flags);
        // Each element is written with Pcredit.writeToParcel; a null list is recorded so that
        // createTypedArrayList returns null for it.
        dest.writeTypedList(this.detail);
    }

    public PayTypeItem() {
    }

    protected PayTypeItem(Parcel in) {
        this.type = in.readString();
        this.title = in.readString();
        // The class loader lets the Parcel find StringWithStyle when rebuilding the nested object.
        this.subTitle = in.readParcelable(StringWithStyle.class.getClassLoader());
        this.selected = in.readByte() != 0;
        this.iconUrl = in.readString();
        this.subIcon = in.readParcelable(IconBean.class.getClassLoader());
        this.desc = in.readParcelable(StringWithStyle.class.getClassLoader());
        // Pcredit.CREATOR rebuilds each element that writeTypedList wrote.
        this.detail = in.createTypedArrayList(Pcredit.CREATOR);
    }

    /**
     * Android uses this CREATOR to rebuild PayTypeItem objects through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PayTypeItem> CREATOR = new Parcelable.Creator<PayTypeItem>() {
        @Override
        public PayTypeItem createFromParcel(Parcel source) {
            return new PayTypeItem(source);
        }

        @Override
        public PayTypeItem[] newArray(int size) {
            return new PayTypeItem[size];
        }
    };
}
