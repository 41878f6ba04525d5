/*
 * Holds storage-tab data that the JSON mappers fill and read: a title, a type, a select flag, tips
 * text and four optional nested objects. Each nested class is itself a LoganSquare JSON object and
 * a Parcelable. The @JsonField names give the JSON keys each field uses, and fields with a
 * typeConverter go through YesNoConverter. Each class also implements Android's Parcelable by
 * hand: writeToParcel writes the fields in a fixed order and the Parcel constructor reads them
 * back in exactly that order, so adding or moving a field means changing both together.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class StorageTabBean implements Parcelable {

    @JsonField(name = "title")
    public String title;
    @JsonField(name = "type")
    public String type;
    /**
     * A primitive, so a missing JSON key or an absent value leaves false.
     */
    @JsonField(name = "select", typeConverter = YesNoConverter.class)
    public boolean select;
    @JsonField(name = "tips")
    public String tips;
    @JsonField(name = "bottom_tips")
    public ButtonTip bottomTips;
    @JsonField(name = "express_tips")
    public ExpressTips expressTips;
    @JsonField(name = "express_notice")
    public ExpressNotice expressNotice;
    @JsonField(name = "top_tips")
    public TopTips topTips;

    /**
     * The JSON mapper creates an empty instance through this constructor before assigning fields
     * one by one.
     */
    public StorageTabBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.type);
        // The flag is written as a byte, 1 for true and 0 for false. Reading treats any nonzero
        // byte as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeString(this.tips);
        // A null nested object is written as a null marker and comes back as null from
        // readParcelable.
        dest.writeParcelable(this.bottomTips, flags);
        dest.writeParcelable(this.expressTips, flags);
        dest.writeParcelable(this.expressNotice, flags);
        dest.writeParcelable(this.topTips, flags);
    }

    /**
     * Reads title, type, select, tips and then the four nested objects, in the same order they
     * were written. Swapping two reads would place one field's data in another field.
     */
    protected StorageTabBean(Parcel in) {
        this.title = in.readString();
        this.type = in.readString();
        this.select = in.readByte() != 0;
        this.tips = in.readString();
        // The nested class's loader is passed so the Parcel can load the class recorded in the
        // stream.
        this.bottomTips = in.readParcelable(ButtonTip.class.getClassLoader());
        this.expressTips = in.readParcelable(ExpressTips.class.getClassLoader());
        this.expressNotice = in.readParcelable(ExpressNotice.class.getClassLoader());
        this.topTips = in.readParcelable(TopTips.class.getClassLoader());
    }

    /**
     * Android's Parcel machinery uses this static field to rebuild a StorageTabBean. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<StorageTabBean> CREATOR = new Parcelable.Creator<StorageTabBean>() {
        @Override
        public StorageTabBean createFromParcel(Parcel source) {
            return new StorageTabBean(source);
        }

        @Override
        public StorageTabBean[] newArray(int size) {
            return new StorageTabBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because none of these fields holds a file descriptor.
        return 0;
    }

    /**
     * A tip with display text, a click target and styled content. Its clickUrl can be read from
     * either of two JSON keys.
     */
    @JsonObject
    public static class ButtonTip implements Parcelable {
        @JsonField(name = "text")
        public String text;
        /**
         * Either key fills this field when parsing, but serialization writes only click_url.
         */
        @JsonField(name = {"click_url", "link"})
        public String clickUrl;
        @JsonField(name = "content")
        public StringWithStyle content;

        public ButtonTip() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.clickUrl);
            dest.writeParcelable(this.content, flags);
        }

        /**
         * Read order is text, clickUrl, then content, matching writeToParcel.
         */
        protected ButtonTip(Parcel in) {
            this.text = in.readString();
            this.clickUrl = in.readString();
            this.content = in.readParcelable(StringWithStyle.class.getClassLoader());
        }

        public static final Parcelable.Creator<ButtonTip> CREATOR = new Parcelable.Creator<ButtonTip>() {
            @Override
            public ButtonTip createFromParcel(Parcel source) {
                return new ButtonTip(source);
            }

            @Override
            public ButtonTip[] newArray(int size) {
                return new ButtonTip[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Two plain strings, text and click_url, with no nested objects.
     */
    @JsonObject
    public static class ExpressTips implements Parcelable {
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "click_url")
        public String clickUrl;

        public ExpressTips() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.clickUrl);
        }

        /**
         * Reads text before clickUrl, as writeToParcel wrote them.
         */
        protected ExpressTips(Parcel in) {
            this.text = in.readString();
            this.clickUrl = in.readString();
        }

        public static final Parcelable.Creator<ExpressTips> CREATOR = new Parcelable.Creator<ExpressTips>() {
            @Override
            public ExpressTips createFromParcel(Parcel source) {
                return new ExpressTips(source);
            }

            @Override
            public ExpressTips[] newArray(int size) {
                return new ExpressTips[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Notice data with three strings, two flags and an optional styled newContent.
     */
    @JsonObject
    public static class ExpressNotice implements Parcelable {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "tip")
        public String tip;
        /**
         * Both flags use YesNoConverter and are primitives, so missing keys leave them false.
         */
        @JsonField(name = "show", typeConverter = YesNoConverter.class)
        public boolean show;
        @JsonField(name = "sync_agree_button", typeConverter = YesNoConverter.class)
        public boolean syncAgreeButton;
        @JsonField(name = "new_content")
        public StringWithStyle newContent;

        public ExpressNotice() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.tip);
            dest.writeByte(this.show ? (byte) 1 : (byte) 0);
            dest.writeByte(this.syncAgreeButton ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.newContent, flags);
        }

        /**
         * Reads three strings, then the two flag bytes, then newContent. This is the exact order
         * writeToParcel uses.
         */
        protected ExpressNotice(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.tip = in.readString();
            this.show = in.readByte() != 0;
            this.syncAgreeButton = in.readByte() != 0;
            this.newContent = in.readParcelable(StringWithStyle.class.getClassLoader());
        }

        public static final Parcelable.Creator<ExpressNotice> CREATOR = new Parcelable.Creator<ExpressNotice>() {
            @Override
            public ExpressNotice createFromParcel(Parcel source) {
                return new ExpressNotice(source);
            }

            @Override
            public ExpressNotice[] newArray(int size) {
                return new ExpressNotice[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A tip with a click target, styled content and click_tips text.
     */
    @JsonObject
    public static class TopTips implements Parcelable {
        @JsonField(name = "click_url")
        public String clickUrl;
        @JsonField(name = "content")
        public StringWithStyle content;
        @JsonField(name = "click_tips")
        public String clickTips;

        public TopTips() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.clickUrl);
            dest.writeParcelable(this.content, flags);
            dest.writeString(this.clickTips);
        }

        /**
         * This order differs from the field declarations: clickUrl, content, then clickTips. It
         * matches writeToParcel, and that match is what must be kept.
         */
        protected TopTips(Parcel in) {
            this.clickUrl = in.readString();
            this.content = in.readParcelable(StringWithStyle.class.getClassLoader());
            this.clickTips = in.readString();
        }

        public static final Parcelable.Creator<TopTips> CREATOR = new Parcelable.Creator<TopTips>() {
            @Override
            public TopTips createFromParcel(Parcel source) {
                return new TopTips(source);
            }

            @Override
            public TopTips[] newArray(int size) {
                return new TopTips[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
