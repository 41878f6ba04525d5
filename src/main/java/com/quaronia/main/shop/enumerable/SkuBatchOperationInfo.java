/*
 * Model classes filled from JSON by the generated LoganSquare mappers, whose keys come from the
 * @JsonField names, and passed between Android components as Parcelables. SkuBatchOperationInfo
 * nests a BatchGoodsInfo and a list of TabSizeInfo. Each TabSizeInfo nests a TabInfo, a list of
 * SizePrice rows and a SkuBidInfo.TimeLimit. Every class writes its members to a Parcel in a fixed
 * order and reads them back in the same order in its Parcel constructor, so the two must always
 * change together. Prices are held as strings.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class SkuBatchOperationInfo implements Parcelable {
    @JsonField(name = "goods_info")
    public BatchGoodsInfo goodsInfo;
    @JsonField(name = "min_sale_price")
    public String minSalePrice;
    @JsonField(name = "max_bid_price")
    public String maxBidPrice;
    @JsonField(name = "tab_list")
    public List<TabSizeInfo> tabList;
    @JsonField(name = "title")
    public String title;
    /**
     * index has no null state: when it is absent from JSON, it stays 0.
     */
    @JsonField(name = "index")
    public int index;

    /**
     * The JSON mapper calls this to create an empty instance, then fills it one field at a time.
     */
    public SkuBatchOperationInfo() {

    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<SkuBatchOperationInfo> CREATOR = new Creator<SkuBatchOperationInfo>() {
        @Override
        public SkuBatchOperationInfo createFromParcel(Parcel in) {
            return new SkuBatchOperationInfo(in);
        }

        @Override
        public SkuBatchOperationInfo[] newArray(int size) {
            return new SkuBatchOperationInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is index, goodsInfo, minSalePrice, maxBidPrice, tabList, title, which is not
     * the declaration order. The Parcel constructor must read in exactly this order, or later
     * values are misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeParcelable(goodsInfo, flags);
        dest.writeString(minSalePrice);
        dest.writeString(maxBidPrice);
        // writeList stores each TabSizeInfo as a Parcelable value; readList below reads it back.
        dest.writeList(tabList);
        dest.writeString(title);
    }

    protected SkuBatchOperationInfo(Parcel in) {
        index = in.readInt();
        // The class loader lets the Parcel find BatchGoodsInfo when it rebuilds the nested object.
        this.goodsInfo = in.readParcelable(BatchGoodsInfo.class.getClassLoader());
        minSalePrice = in.readString();
        maxBidPrice = in.readString();
        // The list is allocated before readList fills it, so tabList is non-null after
        // unparceling.
        tabList = new ArrayList<>();
        in.readList(tabList, TabSizeInfo.class.getClassLoader());
        title = in.readString();
    }

    @JsonObject
    public static class BatchGoodsInfo implements Parcelable {

        /**
         * Filled from the JSON key id.
         */
        @JsonField(name = "id")
        public String goodsId;
        @JsonField(name = "sku")
        public String sku;
        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "name_prefix")
        public String namePrefix;

        public BatchGoodsInfo() {

        }

        public static final Creator<BatchGoodsInfo> CREATOR = new Creator<BatchGoodsInfo>() {
            @Override
            public BatchGoodsInfo createFromParcel(Parcel in) {
                return new BatchGoodsInfo(in);
            }

            @Override
            public BatchGoodsInfo[] newArray(int size) {
                return new BatchGoodsInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes five strings in declaration order; the Parcel constructor reads them back in
            // the same order.
            dest.writeString(goodsId);
            dest.writeString(sku);
            dest.writeString(cover);
            dest.writeString(name);
            dest.writeString(namePrefix);
        }

        protected BatchGoodsInfo(Parcel in) {
            goodsId = in.readString();
            sku = in.readString();
            cover = in.readString();
            name = in.readString();
            namePrefix = in.readString();
        }
    }

    @JsonObject
    public static class TabSizeInfo implements Parcelable {
        @JsonField(name = "tab")
        public TabInfo tab;
        /**
         * Filled from the JSON key list.
         */
        @JsonField(name = "list")
        public List<SizePrice> sizePriceList;

        /**
         * Typed from SkuBidInfo, a class outside this file. It has to be Parcelable for
         * writeParcelable in writeToParcel.
         */
        @JsonField(name = "time_limit")
        public SkuBidInfo.TimeLimit timeLimit;
        @JsonField(name = "bottom_tips")
        public String bottomTips;
        @JsonField(name = "bottom_btn_name")
        public String bottomBtnName;
        @JsonField(name = "bottom_btn_jump_url")
        public String bottomBtnJumpUrl;

        @JsonField(name = "protocol_tip")
        public String protocolTip;
        @JsonField(name = "agreement_link")
        public String agreementLink;
        @JsonField(name = "protocol_tip_link")
        public String protocolTipLink;
        @JsonField(name = "bottom_tips_jump_url")
        public String bottomTipsJumpUrl;

        public TabSizeInfo() {

        }

        public static final Creator<TabSizeInfo> CREATOR = new Creator<TabSizeInfo>() {
            @Override
            public TabSizeInfo createFromParcel(Parcel in) {
                return new TabSizeInfo(in);
            }

            @Override
            public TabSizeInfo[] newArray(int size) {
                return new TabSizeInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is tab, sizePriceList, timeLimit, then the four bottom strings, then the
            // two protocol strings and agreementLink. The constructor mirrors this order exactly.
            dest.writeParcelable(tab, flags);
            // writeTypedList writes each SizePrice through its own writeToParcel, without class
            // names. That is why the reader rebuilds the list with SizePrice.CREATOR directly.
            dest.writeTypedList(sizePriceList);
            dest.writeParcelable(timeLimit, flags);
            dest.writeString(bottomBtnJumpUrl);
            dest.writeString(bottomBtnName);
            dest.writeString(bottomTips);
            dest.writeString(bottomTipsJumpUrl);

            dest.writeString(protocolTip);
            dest.writeString(protocolTipLink);
            dest.writeString(agreementLink);
        }

        protected TabSizeInfo(Parcel in) {
            tab = in.readParcelable(TabInfo.class.getClassLoader());
            sizePriceList = in.createTypedArrayList(SizePrice.CREATOR);

            timeLimit = in.readParcelable(SkuBidInfo.TimeLimit.class.getClassLoader());
            bottomBtnJumpUrl = in.readString();
            bottomBtnName = in.readString();
            bottomTips = in.readString();
            bottomTipsJumpUrl = in.readString();

            protocolTip = in.readString();
            protocolTipLink = in.readString();
            agreementLink = in.readString();
        }
    }

    @JsonObject
    public static class TabInfo implements Parcelable {
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "tips")
        public String tips;

        public TabInfo() {

        }

        public static final Creator<TabInfo> CREATOR = new Creator<TabInfo>() {
            @Override
            public TabInfo createFromParcel(Parcel in) {
                return new TabInfo(in);
            }

            @Override
            public TabInfo[] newArray(int size) {
                return new TabInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // title is written before type, unlike the declaration order; the constructor reads
            // title, type, tips to match.
            dest.writeString(title);
            dest.writeString(type);
            dest.writeString(tips);
        }

        protected TabInfo(Parcel in) {
            title = in.readString();
            type = in.readString();
            tips = in.readString();
        }
    }

    @JsonObject
    public static class SizePrice implements Parcelable {
    /**
     * These flag fields are parsed through YesNoConverter in the JSON mapper rather than as plain
     * JSON booleans.
     */
    @JsonField(name = "show_sale_and_bid_price", typeConverter = YesNoConverter.class)
    public boolean showSaleAndBidPrice;

    @JsonField(name = "show_more", typeConverter = YesNoConverter.class)
    public boolean showMore;

        @JsonField(name = "size")
        public String size;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "price_type")
        public String priceType;
        @JsonField(name = "stock_num")
        public int stockNum;
        @JsonField(name = "stock_title")
        public String stockTitle;
        @JsonField(name = "size_id")
        public long sizeId;
        @JsonField(name = "sale_price")
        public String salePrice;
        @JsonField(name = "bid_price")
        public String bidPrice;

        public boolean selected;

        public boolean enabled;

        public boolean checked;

        public SizePrice() {

        }

        public static final Creator<SizePrice> CREATOR = new Creator<SizePrice>() {
            @Override
            public SizePrice createFromParcel(Parcel in) {
                return new SizePrice(in);
            }

            @Override
            public SizePrice[] newArray(int size) {
                return new SizePrice[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean is packed as a single byte, 1 or 0, and restored with != 0. The five
            // bytes follow the strings in this exact order.
            dest.writeLong(sizeId);
            dest.writeString(size);
            dest.writeString(price);
            dest.writeString(priceType);
            dest.writeInt(stockNum);
            dest.writeString(stockTitle);
            dest.writeString(salePrice);
            dest.writeString(bidPrice);
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeByte((byte) (checked ? 1 : 0));
            dest.writeByte(this.showMore ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showSaleAndBidPrice ? (byte) 1 : (byte) 0);
        }

        protected SizePrice(Parcel in) {
            // Reads in the same order that writeToParcel wrote. A new field must be inserted at
            // the matching position in both.
            sizeId = in.readLong();
            size = in.readString();
            price = in.readString();
            priceType = in.readString();
            stockNum = in.readInt();
            stockTitle = in.readString();
            salePrice = in.readString();
            bidPrice = in.readString();
            selected = in.readByte() != 0;
            enabled = in.readByte() != 0;
            checked = in.readByte() != 0;
            this.showMore = in.readByte() != 0;
            this.showSaleAndBidPrice = in.readByte() != 0;
        }
    }
}
