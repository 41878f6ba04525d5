/*
 * Holds the bid data model. SkuBidInfo has one Info section per bid type plus a CommonInfo block,
 * and the nested types hold prices, batches, express options, time limits and extra text. Each
 * class is annotated for LoganSquare, whose mappers fill and write the public fields under the
 * JSON names given in the annotations. The nested types also implement Parcelable so Android can
 * pass them between components, and each pairs writeToParcel with a Parcel constructor that must
 * read the fields in the same order. getInfoByType picks the section that matches a BidType, and
 * small helpers answer null-safe checks on the data.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 求购信息
 *
 */
@JsonObject
public class SkuBidInfo {
    /**
     * The sections come from separate JSON keys but share the Info type. getInfoByType chooses
     * which one applies at run time.
     */
    @JsonField(name = "bid_direct")
    public Info directInfo;
    @JsonField(name = "common")
    public CommonInfo commonInfo;// 通用信息
    @JsonField(name = "future")
    public Info futureInfo;
    @JsonField(name = "bid_resale")
    public Info resaleInfo;
    @JsonField(name = "stock")
    public Info stockInfo; // 现货信息
    @JsonField(name = "bid_storage")
    public Info storageInfo; // 暂存信息

    /**
     * 根据求购类型获取到对应的信息
     *
     * @param bidType 求购类型
     * @return 对应的信息
     */
    public Info getInfoByType(BidType bidType) {
        // Returns null for a null type and for any BidType value without a case below. BID and
        // BID_SH both resolve to the stock section, so they share one Info. Example: BID_RESALE
        // returns resaleInfo, which is itself null when the payload had no "bid_resale" object.
        if (bidType == null) {
            return null;
        }
        switch (bidType) {
            case BID:
                return stockInfo;
            case BID_SH:
                return stockInfo;
            case BID_RESALE:
                return resaleInfo;
            case BID_FUTURES:
                return futureInfo;
            case BID_DIRECT:
                return directInfo;
            case BID_STORAGE:
                return storageInfo;
            default:
                break;
        }
        return null;
    }

    /**
     * Filled from the "common" key. isAgreementSigned on the outer class reads its
     * agreementDialog.
     */
    @JsonObject
    public static class CommonInfo implements Parcelable {

        /**
         * Used by Android to rebuild a CommonInfo from a Parcel. It calls the protected Parcel
         * constructor.
         */
        public static final Parcelable.Creator<CommonInfo> CREATOR = new Parcelable.Creator<CommonInfo>() {

            @Override
            public CommonInfo[] newArray(int size) {
                return new CommonInfo[size];
            }

            @Override
            public CommonInfo createFromParcel(Parcel parcel) {
                return new CommonInfo(parcel);
            }
        };
        @JsonField(name = "agreement_dialog")
        public SkuSellInfo.AgreementDialogInfo agreementDialog;
        @JsonField(name = "rule_h5")
        public String ruleH5;
        @JsonField(name = "rule_text_ui_list")
        public StringWithStyle ruleTextUiList;
        @JsonField(name = "stock_info")
        public SkuBuyInfo.StockSkuInfo stockInfo;
        @JsonField(name = "unique_token")
        public String uniqueToken;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here is the wire format. The Parcel constructor reads ruleH5, the styled
         * rules, the dialog, the stock info and the token in exactly this order, so adding or
         * moving a field means changing both methods together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ruleH5);
            dest.writeParcelable(this.ruleTextUiList, flags);
            dest.writeParcelable(this.agreementDialog, flags);
            dest.writeParcelable(this.stockInfo, flags);
            dest.writeString(this.uniqueToken);
        }

        public CommonInfo() {
        }

        /**
         * Each nested parcelable is read with its own class's loader so that its Creator can be
         * found.
         */
        protected CommonInfo(Parcel in) {
            this.ruleH5 = in.readString();
            this.ruleTextUiList = in.readParcelable(StringWithStyle.class.getClassLoader());
            this.agreementDialog = in.readParcelable(SkuSellInfo.AgreementDialogInfo.class.getClassLoader());
            this.stockInfo = in.readParcelable(SkuBuyInfo.StockSkuInfo.class.getClassLoader());
            this.uniqueToken = in.readString();
        }
    }

    /**
     * One bid-type section; the same class backs all five sections of SkuBidInfo. Fields that a
     * given section does not send stay null, false or 0.
     */
    @JsonObject
    public static class Info implements Parcelable {

        public static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }

            @Override
            public Info createFromParcel(Parcel parcel) {
                return new Info(parcel);
            }
        };
        @JsonField(name = "address_info")
        public AddressItemData addressInfo;
        @JsonField(name = "agreement_dialog")
        public SkuSellInfo.AgreementDialogInfo agreementDialog;
        @JsonField(name = "batch_list")
        public List<BatchInfo> batchList;
        @JsonField(name = "bid_text")
        public String bidText;
        /**
         * The primitive counts default to 0 when the JSON key is missing, and the mapper writes
         * them every time.
         */
        @JsonField(name = "default_amount")
        public int defaultAmount;
        @JsonField(name = "deposit")
        public SkuSellInfo.Deposit deposit;
        @JsonField(name = "express_type")
        public Express expressType;
        @JsonField(name = "list")
        public List<SkuSellInfo.Fee> fees;
        @JsonField(name = "icon_list")
        public List<SkuBuyInfo.Icon> iconList;
        @JsonField(name = "info")
        public String info;
        @JsonField(name = "amount_max")
        public int amountMax;
        @JsonField(name = "name_prefix")
        public String namePrefix;
        /**
         * Read through YesNoConverter rather than as a JSON boolean. Without the key the flag
         * stays false.
         */
        @JsonField(name = "need_deposit", typeConverter = YesNoConverter.class)
        public boolean needDeposit;
        @JsonField(name = "price_hint")
        public String priceHint;
        @JsonField(name = "price_infos")
        public List<PriceInfo> priceInfos;
        @JsonField(name = "need_nums", typeConverter = YesNoConverter.class)
        public boolean needNums;
        @JsonField(name = "storage")
        public SkuBuyInfo.StorageInfo storage;
        @JsonField(name = "supp_list")
        public SuppListBean suppList;
        @JsonField(name = "tab_title")
        public String tabTitle;
        @JsonField(name = "time_limit")
        public TimeLimit timeLimit;
        /**
         * Either spelling in the JSON fills this list, and the mapper writes it back only under
         * "tip_new_list".
         */
        @JsonField(name = {"tip_new_list", "tips_new_list"})
        public List<SkuBuyInfo.Tip> tips;
        @JsonField(name = "tips_new")
        public StringWithStyle tipsNew;
        @JsonField(name = "tips_url")
        public String tipsUrl;
        @JsonField(name = "predict_tip")
        public SkuBuySize.SizePriceDesc predictTip;

        public Info() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order written here does not follow the declaration order, and the Parcel constructor
         * repeats it exactly; a mismatch would shift every later value. Typed lists such as fees
         * and batchList go through their element Creators, while tips uses the generic writeList.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(fees);
            dest.writeString(info);
            dest.writeParcelable(deposit, flags);
            dest.writeParcelable(timeLimit, flags);
            dest.writeParcelable(addressInfo, flags);
            dest.writeParcelable(agreementDialog, flags);
            dest.writeList(tips);
            dest.writeString(priceHint);
            dest.writeParcelable(tipsNew, flags);
            dest.writeString(tipsUrl);
            dest.writeTypedList(priceInfos);
            dest.writeParcelable(predictTip, flags);
            dest.writeParcelable(storage, flags);
            dest.writeString(tabTitle);
            dest.writeTypedList(batchList);
            // Booleans are sent as one byte, 1 for true and 0 for false. The reader treats any
            // nonzero byte as true.
            dest.writeByte(needDeposit ? (byte) 1 : (byte) 0);
            dest.writeByte(needNums ? (byte) 1 : (byte) 0);
            dest.writeInt(amountMax);
            dest.writeInt(defaultAmount);
            dest.writeParcelable(expressType, flags);
            dest.writeParcelable(suppList, flags);
            dest.writeString(bidText);
            dest.writeString(namePrefix);
            dest.writeTypedList(iconList);
        }

        /**
         * Typed lists that were written as null come back as null from createTypedArrayList.
         */
        protected Info(Parcel in) {
            fees = in.createTypedArrayList(SkuSellInfo.Fee.CREATOR);
            info = in.readString();
            deposit = in.readParcelable(SkuSellInfo.Deposit.class.getClassLoader());
            timeLimit = in.readParcelable(TimeLimit.class.getClassLoader());
            addressInfo = in.readParcelable(AddressItemData.class.getClassLoader());
            agreementDialog = in.readParcelable(SkuSellInfo.AgreementDialogInfo.class.getClassLoader());
            // tips is always rebuilt as a fresh list, so a tips list that was null when written
            // arrives here as an empty list.
            tips = new ArrayList<>();
            in.readList(tips, SkuBuyInfo.Tip.class.getClassLoader());
            priceHint = in.readString();
            tipsNew = in.readParcelable(StringWithStyle.class.getClassLoader());
            tipsUrl = in.readString();
            priceInfos = in.createTypedArrayList(PriceInfo.CREATOR);
            predictTip = in.readParcelable(SkuBuySize.SizePriceDesc.class.getClassLoader());
            storage = in.readParcelable(SkuBuyInfo.StorageInfo.class.getClassLoader());
            tabTitle = in.readString();
            batchList = in.createTypedArrayList(BatchInfo.CREATOR);
            needDeposit = in.readByte() != 0;
            needNums = in.readByte() != 0;
            amountMax = in.readInt();
            defaultAmount = in.readInt();
            expressType = in.readParcelable(Express.class.getClassLoader());
            suppList = in.readParcelable(SuppListBean.class.getClassLoader());
            bidText = in.readString();
            namePrefix = in.readString();
            iconList = in.createTypedArrayList(SkuBuyInfo.Icon.CREATOR);
        }

        /**
         * A null-safe way to get the preselected time option. It returns null when there is no
         * time limit block or the block has no "default" entry.
         */
        public TimeItem getDefaultTimeItem() {
            if (this.timeLimit != null && this.timeLimit.defaultItem != null) {
                return this.timeLimit.defaultItem;
            }
            return null;
        }

        /**
         * True only for a non-null list with at least one entry. A list made only of null entries
         * still counts.
         */
        public boolean hasIcons() {
            return this.iconList != null && !this.iconList.isEmpty();
        }

        /**
         * Needs both a storage block and its supportStorage flag. A missing block means storage is
         * off.
         */
        public boolean isStorageEnabled() {
            return storage != null && storage.supportStorage;
        }
    }

    /**
     * One selectable time option, parsed from a "default" object or a "list" element of TimeLimit.
     */
    @JsonObject
    public static class TimeItem implements Parcelable {

        public static final Parcelable.Creator<TimeItem> CREATOR = new Parcelable.Creator<TimeItem>() {

            @Override
            public TimeItem[] newArray(int size) {
                return new TimeItem[size];
            }

            @Override
            public TimeItem createFromParcel(Parcel parcel) {
                return new TimeItem(parcel);
            }
        };
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "id")
        public String id;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * id is written before desc, the reverse of the declaration order, and the Parcel
         * constructor reads them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.desc);
        }

        public TimeItem() {
        }

        protected TimeItem(Parcel in) {
            this.id = in.readString();
            this.desc = in.readString();
        }
    }

    /**
     * Holds a preselected TimeItem and the full list of options. Info.getDefaultTimeItem reads the
     * preselected one.
     */
    @JsonObject
    public static class TimeLimit implements Parcelable {

        public static final Parcelable.Creator<TimeLimit> CREATOR = new Parcelable.Creator<TimeLimit>() {

            @Override
            public TimeLimit[] newArray(int size) {
                return new TimeLimit[size];
            }

            @Override
            public TimeLimit createFromParcel(Parcel parcel) {
                return new TimeLimit(parcel);
            }
        };
        @JsonField(name = "default")
        public TimeItem defaultItem;
        @JsonField(name = "list")
        public List<TimeItem> items;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The list goes through writeList, so each TimeItem is written together with its type. The
         * reader then needs TimeItem's class loader to rebuild them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.defaultItem, flags);
            dest.writeList(this.items);
        }

        public TimeLimit() {
        }

        /**
         * After unparcelling, items is always a fresh list, empty when the sender's list was null
         * or empty.
         */
        protected TimeLimit(Parcel in) {
            this.defaultItem = in.readParcelable(TimeItem.class.getClassLoader());
            this.items = new ArrayList<>();
            in.readList(this.items, TimeItem.class.getClassLoader());
        }
    }

    @JsonObject
    public static class Express implements Parcelable {
        public static final Creator<Express> CREATOR = new Creator<Express>() {
            @Override
            public Express createFromParcel(Parcel source) {
                return new Express(source);
            }

            @Override
            public Express[] newArray(int size) {
                return new Express[size];
            }
        };
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "default_express_name")
        public String defaultExpressName;
        @JsonField(name = "default_express_type")
        public String defaultExpressType;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Written in declaration order. The Parcel constructor reads the three strings in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.defaultExpressName);
            dest.writeString(this.defaultExpressType);
        }

        public Express() {
        }

        protected Express(Parcel in) {
            this.title = in.readString();
            this.defaultExpressName = in.readString();
            this.defaultExpressType = in.readString();
        }
    }

    @JsonObject
    public static class PriceInfo implements Parcelable {
        /**
         * Info's Parcel constructor also uses this Creator through createTypedArrayList to rebuild
         * priceInfos.
         */
        public static final Creator<PriceInfo> CREATOR = new Creator<PriceInfo>() {
            @Override
            public PriceInfo createFromParcel(Parcel source) {
                return new PriceInfo(source);
            }

            @Override
            public PriceInfo[] newArray(int size) {
                return new PriceInfo[size];
            }
        };
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "value")
        public String value;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Written as text, value, desc. The reader must use the same order, which differs from the
         * declaration order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.value);
            dest.writeString(this.desc);
        }

        public PriceInfo() {
        }

        protected PriceInfo(Parcel in) {
            this.text = in.readString();
            this.value = in.readString();
            this.desc = in.readString();
        }
    }

    @JsonObject
    public static class SuppListBean implements Parcelable {

        public static final Parcelable.Creator<SuppListBean> CREATOR = new Parcelable.Creator<SuppListBean>() {

            @Override
            public SuppListBean[] newArray(int size) {
                return new SuppListBean[size];
            }

            @Override
            public SuppListBean createFromParcel(Parcel parcel) {
                return new SuppListBean(parcel);
            }
        };
        @JsonField(name = "deposit_text")
        public String depositText;
        @JsonField(name = "pay_text")
        public String payText;
        @JsonField(name = "time_limit_text")
        public String timeLimitText;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * payText is written first, then timeLimitText, then depositText. The constructor reads
         * them in this order, which differs from the field declarations.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.payText);
            dest.writeString(this.timeLimitText);
            dest.writeString(this.depositText);
        }

        public SuppListBean() {
        }

        protected SuppListBean(Parcel in) {
            this.payText = in.readString();
            this.timeLimitText = in.readString();
            this.depositText = in.readString();
        }
    }

    @JsonObject
    public static class BatchInfo implements Parcelable {

        /**
         * Info's Parcel constructor passes this Creator to createTypedArrayList to rebuild
         * batchList.
         */
        public static final Parcelable.Creator<BatchInfo> CREATOR = new Parcelable.Creator<BatchInfo>() {

            @Override
            public BatchInfo[] newArray(int size) {
                return new BatchInfo[size];
            }

            @Override
            public BatchInfo createFromParcel(Parcel parcel) {
                return new BatchInfo(parcel);
            }
        };
        @JsonField(name = "batch")
        public String batch;
        @JsonField(name = "batch_date")
        public String batchDate;
        @JsonField(name = "is_select", typeConverter = YesNoConverter.class)
        public boolean selected;

        public BatchInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(batch);
            dest.writeString(batchDate);
            // The flag is stored as one byte, 1 for selected and 0 otherwise, and any nonzero byte
            // reads back as true.
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        protected BatchInfo(Parcel in) {
            batch = in.readString();
            batchDate = in.readString();
            selected = in.readByte() != 0;
        }
    }

    /**
     * True only when the common block and its agreement dialog are both present and the dialog's
     * visible flag is set. Any missing level gives false.
     */
    public boolean isAgreementSigned() {
        return  commonInfo != null && commonInfo.agreementDialog != null
                && commonInfo.agreementDialog.visible;
    }
}
