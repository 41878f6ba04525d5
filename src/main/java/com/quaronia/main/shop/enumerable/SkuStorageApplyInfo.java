/*
 * Holds the data for a storage application: the deposit amount and its breakdown, stock and
 * activity info, rule texts, an agreement dialog and a list of sizes. LoganSquare annotations bind
 * JSON keys to fields. size_list arrives as loose string maps, and buildSizeItems turns each one
 * into a typed SizeItem after parsing. DepositDetail and ActivityInfo also implement Parcelable,
 * writing and reading their strings in a fixed order.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@JsonObject
public class SkuStorageApplyInfo {
    @JsonField(name = "show_total", typeConverter = YesNoConverter.class)
    public boolean showTotal;


    @JsonField(name = "need_deposit", typeConverter = YesNoConverter.class)
    public boolean needDeposit;
    @JsonField(name = "deposit")
    public double deposit;
    @JsonField(name = "deposit_detail")
    public List<DepositDetail> depositDetails;

    @JsonField(name = "stock_info")
    public SkuBuyInfo.StockSkuInfo stockInfo;

    @JsonField(name = "activity_info")
    public ActivityInfo activityInfo;

    /**
     * Not bound to JSON. It is filled only by buildSizeItems and stays null when size_list is null
     * or empty.
     */
    public List<SizeItem> sizeItems;

    @JsonField(name = "title_tips")
    public String titleTips;

    @JsonField(name = "rule_text_ui_list")
    public StringWithStyle ruleTextUiList;

    @JsonField(name = "rule_tips")
    public String ruleTips;

    @JsonField(name = "rule_urls")
    public String ruleUrls;

    /**
     * Kept alongside sizeItems, and each SizeItem holds a reference to its source map in
     * rawFields.
     */
    @JsonField(name = "size_list")
    public List<Map<String, String>> sizeList;

    @JsonField(name = "agreement_dialog")
    public SkuSellInfo.AgreementDialogInfo agreementDialog;

    /**
     * Runs after LoganSquare finishes a parse, and the mapper also calls it directly. It replaces
     * sizeItems with a new list rather than appending to it, so a second call does not duplicate
     * items.
     */
    @OnJsonParseComplete
    public void buildSizeItems() {
        if (sizeList != null && sizeList.size() > 0) {
            sizeItems = new ArrayList<>();
            for (Map<String, String> itemMap : sizeList) {
                // A null map gives a null SizeItem, which is still added, so both lists keep the
                // same length.
                SizeItem sizeItem = SizeItem.fromMap(itemMap);
                sizeItems.add(sizeItem);
            }
        }
    }

    public boolean isAgreementDialogEnabled() {
        // True only when a dialog was parsed and its visible flag is set; a missing
        // agreement_dialog counts as disabled.
        return agreementDialog != null && agreementDialog.visible;
    }

    @JsonObject
    public static class DepositDetail implements Parcelable {

        @JsonField(name = "desc")
        public String description;
        @JsonField(name = "title")
        public String title;

        public DepositDetail() {

        }


        public static final Creator<DepositDetail> CREATOR = new Creator<DepositDetail>() {
            @Override
            public DepositDetail createFromParcel(Parcel in) {
                return new DepositDetail(in);
            }

            @Override
            public DepositDetail[] newArray(int size) {
                return new DepositDetail[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, title then description, must match the read order in the Parcel
            // constructor, because Parcel strings are read back by position.
            dest.writeString(title);
            dest.writeString(description);
        }

        protected DepositDetail(Parcel in) {
            title = in.readString();
            description = in.readString();
        }
    }


    @JsonObject
    public static class SizeItem {
        @JsonField(name = "size_id")
        public String sizeId;
        @JsonField(name = "size")
        public String size;
        @JsonField(name = "max_num")
        public int maxNum;
        @JsonField(name = "deposit")
        public double deposit;

        /**
         * Not bound to JSON and starts at 0, so getTotalDeposit returns 0 until it is set.
         */
        public int quantity;

        public Map<String, String> rawFields;

        public double getTotalDeposit() {
            // For example, quantity 3 and deposit 12.5 give 37.5.
            return this.quantity * this.deposit;
        }

        /**
         * Builds an item from one size_list map and returns null for a null map. Absent keys get
         * defaults: empty strings, 0 for deposit and 999 for max_num. For example,
         * {"size_id":"7","deposit":"20"} gives sizeId "7", size "", deposit 20.0 and maxNum 999.
         */
        public static SizeItem fromMap(Map<String, String> itemMap) {
            if (itemMap == null) return null;

            SizeItem sizeItem = new SizeItem();
            sizeItem.sizeId = itemMap.containsKey("size_id") ? itemMap.get("size_id") : "";
            sizeItem.size = itemMap.containsKey("size") ? itemMap.get("size") : "";
            // Present values must be numeric text, because Double.parseDouble and Integer.parseInt
            // throw NumberFormatException otherwise.
            sizeItem.deposit = itemMap.containsKey("deposit") ? Double.parseDouble(itemMap.get("deposit")) : 0;
            sizeItem.maxNum = itemMap.containsKey("max_num") ? Integer.parseInt(itemMap.get("max_num")) : 999;
            // The map is stored as is, so later changes to it show through rawFields.
            sizeItem.rawFields = itemMap;
            return sizeItem;
        }
    }


    @JsonObject
    public static class ActivityInfo implements Parcelable {
        @JsonField(name = "icon")
        public String icon;
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "text")
        public String text;

        public static final Parcelable.Creator<ActivityInfo> CREATOR = new Parcelable.Creator<ActivityInfo>() {
            @Override
            public ActivityInfo createFromParcel(Parcel in) {
                return new ActivityInfo(in);
            }

            @Override
            public ActivityInfo[] newArray(int size) {
                return new ActivityInfo[size];
            }
        };

        public ActivityInfo() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order icon, url, text must match the reads in the Parcel constructor below.
            dest.writeString(icon);
            dest.writeString(url);
            dest.writeString(text);
        }

        protected ActivityInfo(Parcel in) {
            icon = in.readString();
            url = in.readString();
            text = in.readString();
        }
    }
}
