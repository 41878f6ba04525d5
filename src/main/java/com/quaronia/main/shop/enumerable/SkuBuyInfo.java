/*
 * Holds the buy-side details of a SKU as carried in a response: address, price, fees, coupon,
 * delivery, stock and two storage-style blocks, plus several tip and dialog objects. Fields tagged
 * with JsonField are filled and written by the matching JsonObjectMapper classes under the key
 * named in the annotation. Fields without the tag, such as remark and the extraText fields, stay
 * outside JSON. The boolean helpers fold a nullable nested block and its own flag into one answer.
 * The nested Parcelable classes write and read their fields in a fixed order so they can pass
 * through a Parcel.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;
import java.util.List;

/**
 * Annotated for LoganSquare; the parse and serialize logic for these fields is in
 * SkuBuyInfo$$JsonObjectMapper, and keys not listed here go to the BaseRespData mapper.
 */
@JsonObject
public class SkuBuyInfo extends BaseRespData {
    @JsonField(name = "address_detail")
    public AddressItemData addressDetail;
    @JsonField(name = "agreement_dialog")
    public SkuSellInfo.AgreementDialogInfo agreementDialog;
    @JsonField(name = "batch_purchase")
    public BatchPurchase batchPurchase;
    /**
     * Read with getValueAsInt, so "1" and 1 both give 1, and a missing key leaves 0.
     */
    @JsonField(name = "type")
    public int type;
    @JsonField(name = "quickwarr_content")
    public SkuSecSellInfo.AlertContent quickwarrContent;
    @JsonField(name = "delivery_info")
    public DeliveryInfo deliveryInfo;
    /**
     * ensure and storage share the StorageInfo type and are parsed by the same mapper.
     */
    @JsonField(name = "ensure")
    public StorageInfo ensure;
    /**
     * Mapped to the JSON key list. It is null when the key is missing or not an array, and it can
     * hold null entries for non-object elements.
     */
    @JsonField(name = "list")
    public List<SkuSellInfo.Fee> fees;
    @JsonField(name = "has_useful_coupon")
    public String hasUsefulCoupon;
    @JsonField(name = "icon_list")
    public List<Icon> icons;
    @JsonField(name = "info")
    public String info;
    /**
     * The YesNoConverter turns the JSON value into this primitive; a missing key leaves false.
     */
    @JsonField(name = "ignore_goods_price", typeConverter = YesNoConverter.class)
    public boolean ignoreGoodsPrice;
    @JsonField(name = "coupon")
    public Coupon coupon;
    @JsonField(name = "no_flaw_data")
    public NoFlawData noFlawData;
    @JsonField(name = "offline_tip")
    public SkuSellInfo.DialogInfo offlineTip;
    @JsonField(name = "price")
    public String price;
    @JsonField(name = "rule_h5")
    public String ruleH5;
    @JsonField(name = "rule_text")
    public String ruleText;
    @JsonField(name = "rule_text_ui_list")
    public StringWithStyle ruleTextUiList;
    @JsonField(name = "seller_url")
    public String sellerUrl;
    @JsonField(name = "stock_info")
    public StockSkuInfo stockInfo;
    @JsonField(name = "storage")
    public StorageInfo storage;
    @JsonField(name = "tip_new_list")
    public List<Tip> tips;
    @JsonField(name = "predict_tip")
    public SkuBuySize.SizePriceDesc predictTip;
    @JsonField(name = "top_info_tips")
    public TopInfoTips topInfoTips;
    @JsonField(name = "unique_token")
    public String uniqueToken;

    /**
     * No JSON annotation, so this value is neither read from nor written to JSON and is set only
     * by code.
     */
    public String remark;

    /**
     * Both the presence of batch_purchase and its enabled flag are required; a missing block gives
     * false.
     */
    public boolean hasBatchPurchase() {
        return batchPurchase != null && batchPurchase.enabled;
    }

    /**
     * True only for the exact value 1; a missing or unparseable type is 0 and gives false.
     */
    public boolean isTypeOne() {
        return type == 1;
    }

    /**
     * False when agreement_dialog is absent, even though a dialog object could exist without being
     * visible.
     */
    public boolean hasAgreementDialog() {
        return agreementDialog != null && agreementDialog.visible;
    }

    /**
     * Requires quickwarr_content and its show flag to be set.
     */
    public boolean hasAlertContent() {
        return quickwarrContent != null && quickwarrContent.show;
    }

    /**
     * Checks support_storage on the ensure block, in the same way hasStorage checks it on storage.
     */
    public boolean hasEnsure() {
        return ensure != null && ensure.supportStorage;
    }

    /**
     * A null or empty list gives false; a list holding only null entries still counts as
     * non-empty.
     */
    public boolean hasIcons() {
        return icons != null && !icons.isEmpty();
    }

    /**
     * Requires offline_tip and its visible flag to be set.
     */
    public boolean hasOfflineTip() {
        return offlineTip != null && offlineTip.visible;
    }

    public boolean hasStorage() {
        return storage != null && storage.supportStorage;
    }

    /**
     * All three JSON values are strings, is_show included, so callers compare text rather than
     * booleans.
     */
    @JsonObject
    public static class Coupon {
        @JsonField(name = "amount")
        public String amount;
        @JsonField(name = "id")
        public String couponId;
        @JsonField(name = "is_show")
        public String isShow;

        /**
         * Not annotated, so it is never parsed or serialized and stays null until code sets it.
         */
        public String extraText;
    }

    @JsonObject
    public static class DeliveryInfo {
        @JsonField(name = "arrival_date")
        public String arrivalDate;
        @JsonField(name = "tips")
        public String tips;
    }

    @JsonObject
    public static class Icon implements Parcelable {

        /**
         * The no-argument constructor is what the mapper calls for each icon_list element.
         */
        public Icon(){
        }

        @JsonField(name = "content")
        public String content;
        @JsonField(name = "icon_url")
        public String iconUrl;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.iconUrl);
        }

        protected Icon(Parcel in) {
            this.content = in.readString();
            this.iconUrl = in.readString();
        }

        /**
         * Used by Android to rebuild Icon objects and arrays from a Parcel.
         */
        public static final Creator<Icon> CREATOR = new Creator<Icon>() {
            @Override
            public Icon createFromParcel(Parcel source) {
                return new Icon(source);
            }

            @Override
            public Icon[] newArray(int size) {
                return new Icon[size];
            }
        };
    }

    @JsonObject
    public static class NoFlawData implements Parcelable {

        public NoFlawData(){
        }

        /**
         * A styled value that is parcelled with writeParcelable, so StringWithStyle is expected to
         * be Parcelable.
         */
        @JsonField(name = "content")
        public StringWithStyle content;

        @JsonField(name = "price")
        public String price;

        @JsonField(name = "tips")
        public String tips;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.price);
            dest.writeString(this.tips);
            dest.writeParcelable(this.content, flags);
        }

        protected NoFlawData(Parcel in) {
            this.price = in.readString();
            this.tips = in.readString();
            // Reads with StringWithStyle's class loader so the nested object's class can be
            // resolved; a null written above reads back as null.
            this.content = in.readParcelable(StringWithStyle.class.getClassLoader());
        }

        public static final Creator<NoFlawData> CREATOR = new Creator<NoFlawData>() {
            @Override
            public NoFlawData createFromParcel(Parcel source) {
                return new NoFlawData(source);
            }

            @Override
            public NoFlawData[] newArray(int size) {
                return new NoFlawData[size];
            }
        };
    }

    @JsonObject
    public static class StockSkuInfo implements Parcelable {
        public StockSkuInfo(){
        }

        @JsonField(name = "cover")
        public String cover;
        /**
         * The JSON key id maps to this primitive long, which is 0 when the key is missing.
         */
        @JsonField(name = "id")
        public long skuId;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "name_prefix")
        public String namePrefix;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "price_suffix")
        public String priceSuffix;
        @JsonField(name = "size")
        public String size;
        @JsonField(name = "size_id")
        public String sizeId;
        @JsonField(name = "sku")
        public String sku;
        @JsonField(name = "stock_id")
        public String stockId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.skuId);
            dest.writeString(this.name);
            dest.writeString(this.namePrefix);
            dest.writeString(this.cover);
            dest.writeString(this.sku);
            dest.writeString(this.price);
            dest.writeString(this.sizeId);
            dest.writeString(this.size);
            dest.writeString(this.stockId);
        }

        protected StockSkuInfo(Parcel in) {
            this.skuId = in.readLong();
            this.name = in.readString();
            this.namePrefix = in.readString();
            this.cover = in.readString();
            this.sku = in.readString();
            this.price = in.readString();
            this.sizeId = in.readString();
            this.size = in.readString();
            this.stockId = in.readString();
        }

        public static final Creator<StockSkuInfo> CREATOR = new Creator<StockSkuInfo>() {
            @Override
            public StockSkuInfo createFromParcel(Parcel source) {
                return new StockSkuInfo(source);
            }

            @Override
            public StockSkuInfo[] newArray(int size) {
                return new StockSkuInfo[size];
            }
        };
    }

    @JsonObject
    public static class StorageBanner implements Parcelable {
        @JsonField(name = "title")
        public String title;
        /**
         * Parcelled with writeParcelable between title and linkUrl; the reading constructor keeps
         * that position.
         */
        @JsonField(name = "desc")
        public StringWithStyle desc;
        @JsonField(name = "link_url")
        public String linkUrl;

        public StorageBanner(){
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeParcelable(this.desc, flags);
            dest.writeString(this.linkUrl);
        }

        protected StorageBanner(Parcel in) {
            this.title = in.readString();
            this.desc = in.readParcelable(StringWithStyle.class.getClassLoader());
            this.linkUrl = in.readString();
        }

        public static final Creator<StorageBanner> CREATOR = new Creator<StorageBanner>() {
            @Override
            public StorageBanner createFromParcel(Parcel source) {
                return new StorageBanner(source);
            }

            @Override
            public StorageBanner[] newArray(int size) {
                return new StorageBanner[size];
            }
        };
    }

    /**
     * Used twice in SkuBuyInfo (ensure and storage). The three boolean flags come from JSON
     * through YesNoConverter, while params and extraText are set only in code and travel only
     * through the Parcel.
     */
    @JsonObject
    public static class StorageInfo implements Parcelable {
        /**
         * The raw "params" object of this block as a JSON string; ShopRepository copies it from
         * the response, and it is sent back with the order.
         */
        public String params;


        public StorageInfo(){
        }

        @JsonField(name = "agreement_dialog")
        public SkuSellInfo.AgreementDialogInfo agreementDialog;
        @JsonField(name = "banner_info")
        public StorageBanner bannerInfo;
        @JsonField(name = "checked", typeConverter = YesNoConverter.class)
        public boolean checked;
        @JsonField(name = "enable_check", typeConverter = YesNoConverter.class)
        public boolean enableCheck;
        @JsonField(name = "enable_check_tips")
        public String enableCheckTips;
        @JsonField(name = "info")
        public String info;
        @JsonField(name = "list")
        public List<SkuSellInfo.Fee> fees;
        @JsonField(name = "predict_tip")
        public SkuBuySize.SizePriceDesc predictTip;
        @JsonField(name = "rule_text_ui_list")
        public StringWithStyle ruleTextUiList;
        @JsonField(name = "support_storage", typeConverter = YesNoConverter.class)
        public boolean supportStorage;
        @JsonField(name = "tip_new_list")
        public List<Tip> tips;
        /**
         * Like params, this has no JSON key and is kept only through the Parcel.
         */
        public String extraText;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats
            // any non-zero byte as true.
            dest.writeByte(this.supportStorage ? (byte) 1 : (byte) 0);
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.predictTip, flags);
            dest.writeParcelable(this.bannerInfo, flags);
            dest.writeString(this.info);
            // fees is written as a typed list and read back with Fee's CREATOR, so a null list
            // stays null.
            dest.writeTypedList(this.fees);
            // tips is written as a generic list, where each element carries its own type. The
            // reader fills a fresh ArrayList, so a null tips list comes back as an empty list.
            dest.writeList(this.tips);
            dest.writeParcelable(this.agreementDialog, flags);
            dest.writeParcelable(this.ruleTextUiList, flags);
            dest.writeByte(this.enableCheck ? (byte) 1 : (byte) 0);
            dest.writeString(this.enableCheckTips);
            dest.writeString(this.extraText);
            dest.writeString(this.params);
        }

        protected StorageInfo(Parcel in) {
            // Reads follow writeToParcel one for one; a mismatch would shift every later field.
            this.supportStorage = in.readByte() != 0;
            this.checked = in.readByte() != 0;
            this.predictTip = in.readParcelable(SkuBuySize.SizePriceDesc.class.getClassLoader());
            this.bannerInfo = in.readParcelable(StorageBanner.class.getClassLoader());
            this.info = in.readString();
            this.fees = in.createTypedArrayList(SkuSellInfo.Fee.CREATOR);
            this.tips = new ArrayList<Tip>();
            in.readList(this.tips, Tip.class.getClassLoader());
            this.agreementDialog = in.readParcelable(SkuSellInfo.AgreementDialogInfo.class.getClassLoader());
            this.ruleTextUiList = in.readParcelable(StringWithStyle.class.getClassLoader());
            this.enableCheck = in.readByte() != 0;
            this.enableCheckTips = in.readString();
            this.extraText = in.readString();
            this.params = in.readString();
        }

        /**
         * The same rule as SkuBuyInfo.hasAgreementDialog, applied to this block's own dialog.
         */
        public boolean hasAgreementDialog() {
            return agreementDialog != null && agreementDialog.visible;
        }

        public static final Creator<StorageInfo> CREATOR = new Creator<StorageInfo>() {
            @Override
            public StorageInfo createFromParcel(Parcel source) {
                return new StorageInfo(source);
            }

            @Override
            public StorageInfo[] newArray(int size) {
                return new StorageInfo[size];
            }
        };
    }

    /**
     * Each entry of tip_new_list; content and title are styled values, while switchOn and type are
     * plain strings.
     */
    @JsonObject
    public static class Tip implements Parcelable {
        @JsonField(name = "content")
        public StringWithStyle content;
        @JsonField(name = "switch_on")
        public String switchOn;
        @JsonField(name = "title")
        public StringWithStyle title;
        @JsonField(name = "type")
        public String type;

        public Tip(){
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order: content, switchOn, title, type. Tip(Parcel) reads the two styled values with
            // StringWithStyle's class loader in the same positions.
            dest.writeParcelable(this.content, flags);
            dest.writeString(this.switchOn);
            dest.writeParcelable(this.title, flags);
            dest.writeString(this.type);
        }

        protected Tip(Parcel in) {
            this.content = in.readParcelable(StringWithStyle.class.getClassLoader());
            this.switchOn = in.readString();
            this.title = in.readParcelable(StringWithStyle.class.getClassLoader());
            this.type = in.readString();
        }

        public static final Creator<Tip> CREATOR = new Creator<Tip>() {
            @Override
            public Tip createFromParcel(Parcel source) {
                return new Tip(source);
            }

            @Override
            public Tip[] newArray(int size) {
                return new Tip[size];
            }
        };
    }

    /**
     * Three display strings copied as received; the class is not Parcelable, unlike most nested
     * types here.
     */
    @JsonObject
    public static class TopInfoTips {
        @JsonField(name = "bg_color")
        public String bgColor;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "font_color")
        public String fontColor;
    }
}
