/*
 * Holds a sale calendar response: the raw item list, the month titles and the filter tabs as read
 * from JSON. It also holds skuList, which onJsonParseComplete derives from the raw list once
 * parsing ends. SaleMonth can also be carried in an Android Parcel, with its two fields written
 * and read in the same order.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 发售日历数据
 *
 */
@JsonObject
public class SaleCalendarSaleData extends BaseNextKeyListPojo {
    /**
     * Raw items as parsed; skuList is rebuilt from it only by onJsonParseComplete, so later edits
     * to list do not reach skuList until that is called again.
     */
    @JsonField(name = "list")
    public List<SkuDetail.Pojo> list;
    // 日历月份标题列表
    @JsonField(name = "title_list")
    public List<SaleMonth> titleList;

    // 筛选列表
    @JsonField(name = "tab_list")
    public List<SkuFilterData.SkuFilterCategoryItem> tabList;

    // 由 list 转换得到的商品详情列表
    public List<SkuDetail> skuList;

    /**
     * Always replaces skuList with a new list, empty when list is null or empty, so skuList is
     * non-null after a successful parse. Each Pojo is converted with SkuDetail.fromPojo in input
     * order: three pojos give three SkuDetail entries.
     */
    @OnJsonParseComplete
    public void onJsonParseComplete() {
        skuList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (SkuDetail.Pojo item : list) {
                skuList.add(SkuDetail.fromPojo(item));
            }
        }
    }

    @JsonObject
    public static class SaleMonth implements Parcelable {
        @JsonField(name = "year")
        public String year;

        @JsonField(name = "month")
        public String month;

        /**
         * The mapper creates SaleMonth through this no-argument constructor before filling its
         * fields.
         */
        public SaleMonth() {
        }

        /**
         * Android uses CREATOR to rebuild SaleMonth objects and arrays from a Parcel.
         */
        public static final Creator<SaleMonth> CREATOR = new Creator<SaleMonth>() {
            @Override
            public SaleMonth createFromParcel(Parcel source) {
                return new SaleMonth(source);
            }

            @Override
            public SaleMonth[] newArray(int size) {
                return new SaleMonth[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes year then month; the Parcel constructor must read in exactly this order, or
            // the two values swap.
            dest.writeString(this.year);
            dest.writeString(this.month);
        }

        protected SaleMonth(Parcel in) {
            this.year = in.readString();
            this.month = in.readString();
        }
    }
}
