/*
 * Holds a title, tips, a paid-money string, a price, an amount and two lists, one of text/value
 * rows and one of buttons. The LoganSquare annotations bind each field to a JSON key for the
 * generated mappers, and Parcelable lets Android pass instances through a Parcel. writeToParcel
 * and the Parcel constructor must handle fields in the same order: title, descList, tips,
 * buttonList, amount, payedMoney, price. That order differs from the declaration order. The nested
 * DescItem and ButtonItem follow the same pairing in their own methods.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class SkuDepositLimitData implements Parcelable {

    @JsonField(name = "title")
    public String title;
    /**
     * A missing "price" key leaves the Java default of 0, which serialize still writes out.
     */
    @JsonField(name = "price")
    public long price;
    @JsonField(name = "tips")
    public String tips;
    @JsonField(name = "amount")
    public int amount;
    @JsonField(name = "payed_money")
    public String payedMoney;
    /**
     * Bound to the JSON key "list". It is null when the key is missing or its value is not an
     * array.
     */
    @JsonField(name = "list")
    public List<DescItem> descList;
    @JsonField(name = "button_list")
    public List<ButtonItem> buttonList;

    /**
     * The JSON mappers need this constructor: they create an empty instance and then fill its
     * fields one key at a time.
     */
    public SkuDepositLimitData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeTypedList writes -1 for a null list, and createTypedArrayList reads that back as
        // null. This keeps null and empty lists distinct across the Parcel.
        dest.writeTypedList(this.descList);
        dest.writeString(this.tips);
        dest.writeTypedList(this.buttonList);
        dest.writeInt(this.amount);
        dest.writeString(this.payedMoney);
        dest.writeLong(this.price);
    }

    /**
     * Reads values in exactly the write order. Swapping any two reads shifts every later value and
     * garbles the object.
     */
    protected SkuDepositLimitData(Parcel in) {
        this.title = in.readString();
        this.descList = in.createTypedArrayList(DescItem.CREATOR);
        this.tips = in.readString();
        this.buttonList = in.createTypedArrayList(ButtonItem.CREATOR);
        this.amount = in.readInt();
        this.payedMoney = in.readString();
        this.price = in.readLong();
    }

    public static final Parcelable.Creator<SkuDepositLimitData> CREATOR = new Parcelable.Creator<SkuDepositLimitData>() {
        @Override
        public SkuDepositLimitData createFromParcel(Parcel source) {
            return new SkuDepositLimitData(source);
        }

        @Override
        public SkuDepositLimitData[] newArray(int size) {
            return new SkuDepositLimitData[size];
        }
    };


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @JsonObject
    public static class DescItem implements Parcelable {

        @JsonField(name = "text")
        public String text;
        @JsonField(name = "value")
        public String value;

        public DescItem() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.value);
        }

        /**
         * Reads text then value, matching writeToParcel just above.
         */
        protected DescItem(Parcel in) {
            this.text = in.readString();
            this.value = in.readString();
        }

        public static final Parcelable.Creator<DescItem> CREATOR = new Parcelable.Creator<DescItem>() {
            @Override
            public DescItem createFromParcel(Parcel source) {
                return new DescItem(source);
            }

            @Override
            public DescItem[] newArray(int size) {
                return new DescItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @JsonObject
    public static class ButtonItem implements Parcelable {

        @JsonField(name = "text")
        public String text;
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "type")
        public String type;

        public ButtonItem() {
        }


        /**
         * Static, unlike the other checks, so the type to test is passed in. Like them, it ignores
         * case and returns false for null.
         */
        public static boolean isText(String type) {
            return "text".equalsIgnoreCase(type);
        }


        /**
         * The match ignores case, so "PUB_PART" also counts. A null type matches none of these
         * checks.
         */
        public boolean isPubPart() {
            return "pub_part".equalsIgnoreCase(type);
        }

        public boolean isPub() {
            return "pub".equalsIgnoreCase(type);
        }

        public boolean isUrl() {
            return "url".equalsIgnoreCase(type);
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.url);
            dest.writeString(this.type);
        }

        /**
         * Reads text, url, type in the order writeToParcel wrote them.
         */
        protected ButtonItem(Parcel in) {
            this.text = in.readString();
            this.url = in.readString();
            this.type = in.readString();
        }

        public static final Parcelable.Creator<ButtonItem> CREATOR = new Parcelable.Creator<ButtonItem>() {
            @Override
            public ButtonItem createFromParcel(Parcel source) {
                return new ButtonItem(source);
            }

            @Override
            public ButtonItem[] newArray(int size) {
                return new ButtonItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
