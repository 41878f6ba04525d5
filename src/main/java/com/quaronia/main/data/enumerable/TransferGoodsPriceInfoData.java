/*
 * Holds a price-information payload parsed from JSON, with a title, a GoodInfo, a list of
 * described lines and a list of buttons, and lets the same objects travel through an Android
 * Parcel. The @JsonField names set the JSON keys, and the companion mapper classes mirror them.
 * The Parcel form is a fixed positional sequence, written by writeToParcel and read back by the
 * Parcel constructor in the same order. InfoListBean and ButtonBean follow the same pattern for
 * their own fields.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.util.List;

@JsonObject
public class TransferGoodsPriceInfoData implements Parcelable {
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "goods_info")
    public GoodInfo goodsInfo;
    @JsonField(name = "info_list")
    public List<InfoListBean> infoList;
    @JsonField(name = "button")
    public List<ButtonBean> buttonList;

    /**
     * The JSON mapper creates instances through this no-argument constructor and then assigns the
     * public fields directly.
     */
    public TransferGoodsPriceInfoData() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order, and the Parcel constructor must read them in
        // exactly the same order; adding a field means changing both.
        dest.writeString(this.title);
        dest.writeParcelable(this.goodsInfo, flags);
        // A null list is written with a marker that createTypedArrayList turns back into null, so
        // null and empty lists stay distinct.
        dest.writeTypedList(this.infoList);
        dest.writeTypedList(this.buttonList);
    }

    protected TransferGoodsPriceInfoData(Parcel in) {
        this.title = in.readString();
        // The GoodInfo class loader is needed so the Parcel can find the concrete class named in
        // the stream.
        this.goodsInfo = in.readParcelable(GoodInfo.class.getClassLoader());
        this.infoList = in.createTypedArrayList(InfoListBean.CREATOR);
        this.buttonList = in.createTypedArrayList(ButtonBean.CREATOR);
    }

    public static final Parcelable.Creator<TransferGoodsPriceInfoData> CREATOR = new Parcelable.Creator<TransferGoodsPriceInfoData>() {
        @Override
        public TransferGoodsPriceInfoData createFromParcel(Parcel source) {
            return new TransferGoodsPriceInfoData(source);
        }

        @Override
        public TransferGoodsPriceInfoData[] newArray(int size) {
            return new TransferGoodsPriceInfoData[size];
        }
    };

    @JsonObject
    public static class InfoListBean implements Parcelable {
        /**
         * The JSON key "price" feeds the Java field title, and the mapper keeps this pairing in
         * both directions.
         */
        @JsonField(name = "price")
        public String title;
        @JsonField(name = "desc")
        public String desc;

        public InfoListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // title is written before desc, matching the reading order in the Parcel constructor.
            dest.writeString(this.title);
            dest.writeString(this.desc);
        }

        protected InfoListBean(Parcel in) {
            this.title = in.readString();
            this.desc = in.readString();
        }

        public static final Parcelable.Creator<InfoListBean> CREATOR = new Parcelable.Creator<InfoListBean>() {
            @Override
            public InfoListBean createFromParcel(Parcel source) {
                return new InfoListBean(source);
            }

            @Override
            public InfoListBean[] newArray(int size) {
                return new InfoListBean[size];
            }
        };
    }

    @JsonObject
    public static class ButtonBean implements Parcelable {
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "top_text")
        public String topText;
        @JsonField(name = "icon")
        public IconBean icon;
        @JsonField(name = "link")
        public String link;
        @JsonField(name = "toast")
        public String toast;

        public ButtonBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.text);
            dest.writeString(this.price);
            dest.writeString(this.topText);
            // icon is written between the string fields, so the read order below must keep it at
            // the same position.
            dest.writeParcelable(this.icon, flags);
            dest.writeString(this.link);
            dest.writeString(this.toast);
        }

        protected ButtonBean(Parcel in) {
            this.type = in.readString();
            this.text = in.readString();
            this.price = in.readString();
            this.topText = in.readString();
            // Reads back null when the icon was null at write time.
            this.icon = in.readParcelable(IconBean.class.getClassLoader());
            this.link = in.readString();
            this.toast = in.readString();
        }

        public static final Parcelable.Creator<ButtonBean> CREATOR = new Parcelable.Creator<ButtonBean>() {
            @Override
            public ButtonBean createFromParcel(Parcel source) {
                return new ButtonBean(source);
            }

            @Override
            public ButtonBean[] newArray(int size) {
                return new ButtonBean[size];
            }
        };
    }

}
