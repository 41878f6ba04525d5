/*
 * Models a list of bound-goods entries that LoganSquare can parse from JSON and Android can pass
 * as a Parcelable. Each BindGoodsInfo holds one entry with an optional nested GoodsInfo. JSON keys
 * are declared with @JsonField and read by the matching mapper classes. Parcelling is written by
 * hand in each class and must list fields in the same order on write and on read. The list extends
 * BaseNextKeyListPojo, whose fields come from JSON but are not parcelled here.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

/**
 * 绑定的商品的信息的列表
 */
@JsonObject
public class WaitBindGoodsListData extends BaseNextKeyListPojo implements Parcelable {

    /**
     * Maps the JSON key list; stays null when the key is missing, and is set to null when its
     * value is not an array.
     */
    @JsonField(name = "list")
    public List<BindGoodsInfo> bindGoodsList;

    /**
     * Android rebuilds instances through this static CREATOR, which hands each Parcel to the
     * protected constructor.
     */
    public static final Creator<WaitBindGoodsListData> CREATOR = new Creator<WaitBindGoodsListData>() {
        @Override
        public WaitBindGoodsListData createFromParcel(Parcel in) {
            return new WaitBindGoodsListData(in);
        }

        @Override
        public WaitBindGoodsListData[] newArray(int size) {
            return new WaitBindGoodsListData[size];
        }
    };

    /**
     * The JSON mapper creates instances with this constructor before filling their fields.
     */
    public WaitBindGoodsListData() {

    }

    /**
     * Reads back only the list; a list written as null comes back null, and the inherited fields
     * are not restored.
     */
    protected WaitBindGoodsListData(Parcel in) {
        bindGoodsList = in.createTypedArrayList(BindGoodsInfo.CREATOR);
    }

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList stores each element through its own writeToParcel, matching
        // createTypedArrayList in the Parcel constructor.
        parcel.writeTypedList(bindGoodsList);
    }

    /**
     * 绑定编号的商品信息
     */
    @JsonObject
    public static class BindGoodsInfo implements Parcelable {
        /**
         * 当前绑定商品的编号
         */
        @JsonField(name = "id")
        public String itemId;

        /**
         * 商品信息
         */
        @JsonField(name = "goods_info")
        public GoodsInfo goodsInfo;

        /**
         * 当前价格
         */
        @JsonField(name = "price")
        public String price;

        /**
         * 销售类型
         */
        @JsonField(name = "sale_type")
        public String saleType;

        /**
         * 商品描述内容
         */
        @JsonField(name = "description")
        public String description;

        /**
         * 倒计时
         */
        @JsonField(name = "count_down")
        public long countDown;

        /**
         * 保证金
         */
        @JsonField(name = "deposit")
        public double deposit;

        public boolean enabled;

        /**
         * 订单文案
         */
        @JsonField(name = "order_text")
        public String orderText;

        /**
         * Like enabled, it is not mapped to JSON and survives only through parcels.
         */
        public String remark;

        /**
         * Rebuilds entries for createTypedArrayList and readParcelable callers.
         */
        public static final Creator<BindGoodsInfo> CREATOR = new Creator<BindGoodsInfo>() {
            @Override
            public BindGoodsInfo createFromParcel(Parcel in) {
                return new BindGoodsInfo(in);
            }

            @Override
            public BindGoodsInfo[] newArray(int size) {
                return new BindGoodsInfo[size];
            }
        };

        /**
         * Used by the JSON mapper before it fills fields.
         */
        public BindGoodsInfo() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order here must match the Parcel constructor exactly, since a Parcel is read
            // back by position; a new field must be added at the same place in both.
            parcel.writeString(itemId);
            // A null goodsInfo is written as null and read back as null.
            parcel.writeParcelable(goodsInfo, i);
            parcel.writeString(price);
            parcel.writeString(saleType);
            parcel.writeString(description);
            parcel.writeLong(countDown);
            parcel.writeDouble(deposit);
            // enabled is stored as one byte, 1 for true and 0 for false, and any nonzero byte
            // reads back as true.
            parcel.writeByte(enabled ? (byte) 1 : (byte) 0);
            parcel.writeString(orderText);
            parcel.writeString(remark);
        }

        protected BindGoodsInfo(Parcel in) {
            itemId = in.readString();
            // The GoodsInfo class loader is passed so the nested object's class can be found when
            // unparcelling.
            goodsInfo = in.readParcelable(GoodsInfo.class.getClassLoader());
            price = in.readString();
            saleType = in.readString();
            description = in.readString();
            countDown = in.readLong();
            deposit = in.readDouble();
            enabled = in.readByte() != 0;
            orderText = in.readString();
            remark = in.readString();
        }

        /**
         * Holds the nested product details; like its parent, it parcels its fields in one fixed
         * order.
         */
        @JsonObject
        public static class GoodsInfo implements Parcelable {
            /**
             * 商品编号
             */
            @JsonField(name = "id")
            public String goodsId;

            /**
             * 商品名字
             */
            @JsonField(name = "name")
            public String name;

            /**
             * 商品封面图
             */
            @JsonField(name = "cover")
            public String cover;

            /**
             * sku
             */
            @JsonField(name = "sku")
            public String sku;

            /**
             * 尺码
             */
            @JsonField(name = "size")
            public String size;

            /**
             * Rebuilds a GoodsInfo from the Parcel written by writeToParcel.
             */
            public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {
                @Override
                public GoodsInfo createFromParcel(Parcel in) {
                    return new GoodsInfo(in);
                }

                @Override
                public GoodsInfo[] newArray(int size) {
                    return new GoodsInfo[size];
                }
            };

            public GoodsInfo() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Same order as the Parcel constructor: goodsId, name, cover, sku, size.
                parcel.writeString(goodsId);
                parcel.writeString(name);
                parcel.writeString(cover);
                parcel.writeString(sku);
                parcel.writeString(size);
            }

            /**
             * Reads the five strings in write order; any that were null come back null.
             */
            protected GoodsInfo(Parcel in) {
                goodsId = in.readString();
                name = in.readString();
                cover = in.readString();
                sku = in.readString();
                size = in.readString();
            }
        }

    }
}
