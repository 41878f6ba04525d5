/*
 * Holds the price breakdown for selling an item in two JSON-driven layouts, plus state that is set
 * only in code. isShowFeeList is true only when listStyle is "single", which selects feeList of
 * SkuSellInfo.Fee. The other layout uses priceDataList rows plus one priceListIncomeData row, and
 * each row can open a FeeDetailData made of FeeItemData lines, giving three levels. The
 * LoganSquare annotations drive the JSON mappers. Each class also implements Parcelable by hand,
 * and its Parcel constructor must read fields back in the order writeToParcel wrote them.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.SkuSellInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@JsonObject
public class SellNowV2PriceDetailData extends BaseRespData implements Parcelable {

    public static final String STYLE_SINGLE = "single";
    public static final String STYLE_DOUBLE = "double";

    @JsonField(name = "sale_price")
    public String salePrice;
    @JsonField(name = "sale_price_desc")
    public String salePriceDesc;
    @JsonField(name = "price_tips")
    public String priceTips;

    @JsonField(name = "size")
    public String size;
    @JsonField(name = "size_id")
    public String sizeId;

    /**
     * 单列表
     */
    @JsonField(name = "list_single")
    public List<SkuSellInfo.Fee> feeList;
    /**
     * 双列表样式
     */
    @JsonField(name = "list_double")
    public List<PriceInfoItemData> priceDataList;
    /**
     * A single PriceInfoItemData even though its JSON key ends in list; both the mapper and the
     * Parcel code treat it as one object that may be null.
     */
    @JsonField(name = "double_end_list")
    public PriceInfoItemData priceListIncomeData;
    @JsonField(name = "double_list_desc")
    public String priceListDesc;
    @JsonField(name = "double_list_title")
    public String priceListTitle;

    /**
     * 列表样式
     */
    @JsonField(name = "list_style")
    public String listStyle;

    /**
     * 实际到款
     */
    @JsonField(name = "real_income")
    public double realIncome;
    /**
     * Without JsonField annotations, the mappers never read or write this field or those below it,
     * and writeToParcel does not write them either.
     */
    public JSONObject params;
    public JSONArray paramsArray;
    public int maxAmount;
    public String maxAmountTips;
    /**
     * 是否是展开的详情
     */
    public boolean isExpansionDetail;
    /**
     * 数量选择
     */
    public int selectNum = 1;
    /**
     * 商品id
     */
    public String goodsId;

    public String type;

    /**
     * The mapper calls this constructor to get an empty instance and then fills its fields.
     */
    public SellNowV2PriceDetailData() {
    }

    /**
     * Calling equals on the constant makes this null-safe: a null listStyle returns false, as do
     * "double" and any other value, and the match is case-sensitive.
     */
    public boolean isShowFeeList() {
        return STYLE_SINGLE.equals(listStyle);
    }

    @JsonObject
    public static class PriceInfoItemData implements Parcelable {
        /**
         * 标题
         */
        @JsonField(name = "title")
        public String title;
        /**
         * 描述
         */
        @JsonField(name = "desc")
        public String desc;

        /**
         * 是否可以点击显示三级详情
         */
        @JsonField(name = "can_click", typeConverter = YesNoConverter.class)
        public boolean canClick;

        /**
         * 金额
         */
        @JsonField(name = "real_income")
        public double realIncome;

        /**
         * 三层详情信息
         */
        @JsonField(name = "item")
        public FeeDetailData feeDetailData;

        public PriceInfoItemData() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.desc);
            // canClick travels as one byte, 1 or 0, and the constructor reads any non-zero byte
            // back as true.
            dest.writeByte(this.canClick ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.realIncome);
            // A null feeDetailData is written as a null marker and comes back as null from
            // readParcelable.
            dest.writeParcelable(this.feeDetailData, flags);
        }

        /**
         * Reads title, desc, canClick, realIncome and feeDetailData in exactly the order
         * writeToParcel wrote them; changing one side without the other shifts every later value.
         */
        protected PriceInfoItemData(Parcel in) {
            this.title = in.readString();
            this.desc = in.readString();
            this.canClick = in.readByte() != 0;
            this.realIncome = in.readDouble();
            this.feeDetailData = in.readParcelable(FeeDetailData.class.getClassLoader());
        }

        /**
         * Android finds this public static CREATOR by name to rebuild rows, including those inside
         * typed lists such as priceDataList.
         */
        public static final Creator<PriceInfoItemData> CREATOR = new Creator<PriceInfoItemData>() {
            @Override
            public PriceInfoItemData createFromParcel(Parcel source) {
                return new PriceInfoItemData(source);
            }

            @Override
            public PriceInfoItemData[] newArray(int size) {
                return new PriceInfoItemData[size];
            }
        };
    }

    @JsonObject
    public static class FeeDetailData implements Parcelable {
        /**
         * 详细信息
         */
        @JsonField(name = "list")
        public List<FeeItemData> feeItemList;

        /**
         * 信息title
         */
        @JsonField(name = "item_title")
        public String title;
        /**
         * 收入
         */
        @JsonField(name = "end_list")
        public FeeItemData incomeData;


        public FeeDetailData() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order differs from the JSON key order (title, then the list, then incomeData),
            // and the constructor must follow it.
            dest.writeString(this.title);
            // writeTypedList records a null list as length -1, which createTypedArrayList turns
            // back into null, so null and empty lists stay distinct.
            dest.writeTypedList(this.feeItemList);
            dest.writeParcelable(this.incomeData, flags);
        }

        protected FeeDetailData(Parcel in) {
            this.title = in.readString();
            // Elements are rebuilt through FeeItemData.CREATOR directly, while incomeData is
            // resolved by readParcelable.
            this.feeItemList = in.createTypedArrayList(FeeItemData.CREATOR);
            this.incomeData = in.readParcelable(FeeItemData.class.getClassLoader());
        }

        public static final Creator<FeeDetailData> CREATOR = new Creator<FeeDetailData>() {
            @Override
            public FeeDetailData createFromParcel(Parcel source) {
                return new FeeDetailData(source);
            }

            @Override
            public FeeDetailData[] newArray(int size) {
                return new FeeDetailData[size];
            }
        };
    }

    @JsonObject
    public static class FeeItemData implements Parcelable {
        /**
         * 信息title
         */
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "desc")
        public String desc;

        public FeeItemData() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.desc);
        }

        protected FeeItemData(Parcel in) {
            this.title = in.readString();
            this.desc = in.readString();
        }

        public static final Creator<FeeItemData> CREATOR = new Creator<FeeItemData>() {
            @Override
            public FeeItemData createFromParcel(Parcel source) {
                return new FeeItemData(source);
            }

            @Override
            public FeeItemData[] newArray(int size) {
                return new FeeItemData[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads these nine values in this same sequence, so a new field must
        // be added at the same position in both.
        dest.writeString(this.salePrice);
        dest.writeString(this.salePriceDesc);
        dest.writeString(this.priceListTitle);
        dest.writeString(this.priceListDesc);
        dest.writeString(this.listStyle);
        dest.writeTypedList(this.feeList);
        dest.writeTypedList(this.priceDataList);
        dest.writeParcelable(this.priceListIncomeData, flags);
        dest.writeDouble(this.realIncome);
    }

    protected SellNowV2PriceDetailData(Parcel in) {
        this.salePrice = in.readString();
        this.salePriceDesc = in.readString();
        this.priceListTitle = in.readString();
        this.priceListDesc = in.readString();
        this.listStyle = in.readString();
        this.feeList = in.createTypedArrayList(SkuSellInfo.Fee.CREATOR);
        this.priceDataList = in.createTypedArrayList(PriceInfoItemData.CREATOR);
        this.priceListIncomeData = in.readParcelable(PriceInfoItemData.class.getClassLoader());
        this.realIncome = in.readDouble();
    }

    /**
     * Fields that writeToParcel leaves out start at their defaults when rebuilt, so selectNum
     * comes back as 1 and sizeId as null.
     */
    public static final Creator<SellNowV2PriceDetailData> CREATOR = new Creator<SellNowV2PriceDetailData>() {
        @Override
        public SellNowV2PriceDetailData createFromParcel(Parcel source) {
            return new SellNowV2PriceDetailData(source);
        }

        @Override
        public SellNowV2PriceDetailData[] newArray(int size) {
            return new SellNowV2PriceDetailData[size];
        }
    };
}
