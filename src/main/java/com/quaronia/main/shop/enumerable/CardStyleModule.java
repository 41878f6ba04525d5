/*
 * Holds nine card styling strings and an optional nested RightIcon. LoganSquare fills them from
 * JSON, and Android passes them between components as a Parcelable. A Parcel carries no field
 * names, so writeToParcel and the Parcel constructor must handle fields in exactly the same order:
 * the nine strings, then the icon. RightIcon follows the same pattern with its two strings.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 卡片样式参数
 */

@JsonObject
public class CardStyleModule implements Parcelable {

    @JsonField(name = "right_superscript")
    public String rightSuperscript;

    @JsonField(name = "left_line_top")
    public String leftLineTop;

    @JsonField(name = "left_line_one")
    public String leftLineOne;

    @JsonField(name = "left_line_two")
    public String leftLineTwo;

    @JsonField(name = "left_line_thr")
    public String leftLineThr;

    @JsonField(name = "underscript")
    public String underscript;

    @JsonField(name = "bg")
    public String bg;

    @JsonField(name = "upper_bg")
    public String upperBg;

    @JsonField(name = "bg_frame")
    public String bgFrame;

    @JsonField(name = "right_icon")
    public RightIcon rightIcon;

    /**
     * The JSON mapper needs this no-argument constructor because it creates an empty instance and
     * then assigns fields one by one.
     */
    public CardStyleModule() {
        super();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rightSuperscript);
        dest.writeString(this.leftLineTop);
        dest.writeString(this.leftLineOne);
        dest.writeString(this.leftLineTwo);
        dest.writeString(this.leftLineThr);
        dest.writeString(this.underscript);
        dest.writeString(this.bg);
        dest.writeString(this.upperBg);
        dest.writeString(this.bgFrame);
        // writeParcelable records the icon's class name before its data and writes a null marker
        // when rightIcon is null, so a null icon survives the round trip.
        dest.writeParcelable(this.rightIcon, flags);
    }

    /**
     * Reads must follow the write sequence exactly. Adding a string after bg in writeToParcel
     * alone would make upperBg read that new string and shift every later field.
     */
    protected CardStyleModule(Parcel in) {
        this.rightSuperscript = in.readString();
        this.leftLineTop = in.readString();
        this.leftLineOne = in.readString();
        this.leftLineTwo = in.readString();
        this.leftLineThr = in.readString();
        this.underscript = in.readString();
        this.bg = in.readString();
        this.upperBg = in.readString();
        this.bgFrame = in.readString();
        // The RightIcon class loader lets the Parcel resolve the class name stored with the icon.
        this.rightIcon = in.readParcelable(RightIcon.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<CardStyleModule> CREATOR = new Creator<CardStyleModule>() {
        @Override
        public CardStyleModule createFromParcel(Parcel source) {
            return new CardStyleModule(source);
        }

        @Override
        public CardStyleModule[] newArray(int size) {
            return new CardStyleModule[size];
        }
    };

    /**
     * Icon style with two strings, parcelled textColor first and then bgUrl, in the same order its
     * Parcel constructor reads them.
     */
    @JsonObject
    public static class RightIcon implements Parcelable {
        @JsonField(name = "text_color")
        public String textColor;

        @JsonField(name = "bg_url")
        public String bgUrl;

        /**
         * The RightIcon JSON mapper needs this constructor to create an empty instance before
         * filling it.
         */
        public RightIcon() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.textColor);
            dest.writeString(this.bgUrl);
        }

        protected RightIcon(Parcel in) {
            this.textColor = in.readString();
            this.bgUrl = in.readString();
        }

        public static final Creator<RightIcon> CREATOR = new Creator<RightIcon>() {
            @Override
            public RightIcon createFromParcel(Parcel source) {
                return new RightIcon(source);
            }

            @Override
            public RightIcon[] newArray(int size) {
                return new RightIcon[size];
            }
        };
    }
}
