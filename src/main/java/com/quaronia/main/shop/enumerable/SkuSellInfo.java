/*
 * Holds a SKU's sell-page data as read from JSON. That covers one Info per sale mode, header tips,
 * honesty-account settings, an agreement dialog and a few page flags. The @JsonObject and
 * @JsonField annotations tie each field to its key, and the JsonMapper classes of this package use
 * those keys to read and write the fields. Most nested types also implement Parcelable so they can
 * travel in an Android Parcel; SkuSellInfo itself, HeaderTipInfo and FlawMaterial do not.
 * getInfoForType picks the Info for a SellType. Deposit and Fee derive an amount from a price by
 * clamping price × ratio between optional bounds and rounding to one decimal.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.shop.sell.views.GoodsPicView;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class SkuSellInfo {

    /**
     * Combines the server's default tab with the tab index held in the SellSubmitHelper
     * singleton's params, taking the larger and flooring at 0. A default of 1 and a helper index
     * of 2 give 2, and both -1 give 0. The JSON mapper writes this value, not
     * defaultSelectTabIndex, under default_select_tab_index.
     */
    public int getSelectableTabIndex() {
        int defaultTabIndex = defaultSelectTabIndex;
        // Read on every call, so the result follows whatever the helper's params hold at that
        // moment.
        final int i = SellSubmitHelper.getInstance().getParams().getTabIndex();
        defaultTabIndex = Math.max(i, defaultTabIndex);
        return Math.max(0, defaultTabIndex);
    }

    /**
     * 根据类型获取对应的Info
     *
     * @param type 类型
     * @return Info模型
     */
    @Nullable
    public Info getInfoForType(SellType type) {
        // A null type returns null here; a switch on a null enum would otherwise throw
        // NullPointerException.
        if (type == null) {
            return null;
        }
        Info info = null;
        switch (type) {
            // SELL and RESELL share the sale Info. Any SellType constant not listed here leaves
            // info null.
            case SELL:
            case RESELL:
                info = sale;
                break;
            case SELL_FUTURES:
                info = futures;
                break;
            case SELL_NOW:
                info = immediateSale;
                break;
            case DIRECT:
                info = directSale;
                break;
            case DIRECT_FUTURE:
                info = futureDirectSale;
                break;
        }
        return info;
    }

    /**
     * 判断立即出售是否有成交价
     *
     * @return flag
     */
    public boolean hasSalePrice() {
        // A null immediateSale, or a sale price of 0 or less, means no price. The mapper stores 0
        // when sale_price is missing or unreadable.
        return this.immediateSale != null && this.immediateSale.salePrice > 0;
    }

    /**
     * 判断承诺书弹框是否显示
     *
     * @return flag
     */
    public boolean isAgreementDialogShown() {
        // False when agreement_dialog was absent or not an object, since the field is then null.
        return this.agreementDialog != null && this.agreementDialog.visible;
    }

    @JsonField(name = "tab_show", typeConverter = YesNoConverter.class)
    public boolean tabShow;
    /**
     * Returned by getInfoForType for both SELL and RESELL.
     */
    @JsonField(name = "sale")
    public Info sale;
    @JsonField(name = "futures")
    public Info futures;
    @JsonField(name = "direct_sale")
    public Info directSale;
    @JsonField(name = "future_direct_sale")
    public Info futureDirectSale;
    @JsonField(name = "immediate_sale")
    public Info immediateSale;
    /**
     * Parsed and written like the other Info fields, but getInfoForType never returns it.
     */
    @JsonField(name = "storage")
    public Info storage;
    @JsonField(name = "tips_info")
    public HeaderTipInfo tipsInfo;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "unique_token")
    public String uniqueToken;
    /**
     * Raw value from JSON. getSelectableTabIndex may return a larger index than this.
     */
    @JsonField(name = "default_select_tab_index")
    public int defaultSelectTabIndex;
    /**
     * 是否显示批量发布
     */
    @JsonField(name = "enable_batch", typeConverter = YesNoConverter.class)
    public boolean enableBatch;
    @JsonField(name = "honest_info")
    public HonestAccountInfo honestInfo;
    /**
     * Read with getValueAsInt, so a missing or non-numeric value is 0.
     */
    @JsonField(name = "max_decimal_price")
    public int maxDecimalPrice;
    @JsonField(name = "support_price_jiao", typeConverter = YesNoConverter.class)
    public boolean supportPriceJiao;
    /**
     * 商品承诺书Bean
     */
    @JsonField(name = "agreement_dialog")
    public AgreementDialogInfo agreementDialog;

    /**
     * Settings for one sale mode. JSON keys map to the annotated fields. The Parcel constructor
     * and writeToParcel must read and write the same fields in the same order, or every later
     * field is read from the wrong bytes.
     */
    @JsonObject
    public static class Info implements Parcelable {
    /**
     * Declared first, but written and read last in the parcel.
     */
    @JsonField(name = "show_bid_tip", typeConverter = YesNoConverter.class)
    public boolean showBidTip;

        @JsonField(name = "tab_title")
        public String tabTitle;
        @JsonField(name = "deposit")
        public Deposit deposit;
        @JsonField(name = "need_deposit", typeConverter = YesNoConverter.class)
        public boolean needDeposit;
        /**
         * Filled from the JSON key list, an array of Fee objects. Entries may be null where an
         * element was not an object.
         */
        @JsonField(name = "list")
        public List<Fee> feeList;
        @JsonField(name = "sale_tip")
        public String saleTip;
        @JsonField(name = "sale_tip_url")
        public String saleTipUrl;
        @JsonField(name = "dialog")
        public DialogInfo dialog;
        @JsonField(name = "price_hint")
        public String priceHint;
        @JsonField(name = "sale_price")
        public long salePrice;
        @JsonField(name = "deposit_h5")
        public String depositH5;
        @JsonField(name = "deposit_tips")
        public String depositTips;
        @JsonField(name = "sell_notice_h5")
        public String sellNoticeH5;
        @JsonField(name = "rule_text_ui_list")
        public StringWithStyle ruleTextUiList;
        @JsonField(name = "red_notice_tip", typeConverter = YesNoConverter.class)
        public boolean redNoticeTip;
        @JsonField(name = "price_infos")
        public List<SkuBidInfo.PriceInfo> priceInfos;
        @JsonField(name = "offline_tip")
        public DialogInfo offlineTip;
        @JsonField(name = "offline_sale_id")
        public String offlineSaleId;
        @JsonField(name = "offline_sale_ids")
        public String offlineSaleIds;
        @JsonField(name = "disable_sale_tip")
        public String disableSaleTip;
        @JsonField(name = "disable_sale_tip_type")
        public String disableSaleTipType;
        @JsonField(name = "amount_max")
        public int amountMax;
        @JsonField(name = "need_nums", typeConverter = YesNoConverter.class)
        public boolean needNums;
        @JsonField(name = "activity_tips")
        public SkuDetail.ActivityIcon activityTips;
        @JsonField(name = "max_tips")
        public String maxTips;

        /**
         * 失败发布弹框
         */
        @JsonField(name = "failure_popup")
        public FailureDialogInfo failurePopup;

        /**
         * 发布底部提示
         */
        @JsonField(name = "bottom_tip")
        public BottomTipInfo bottomTip;

        /**
         * 发布时的弹框提示
         */
        @JsonField(name = "pub_prompt")
        public PubPrompt pubPrompt;

        @JsonField(name = "goods_info")
        public GoodInfo goodsInfo;

        /**
         * 选中状态
         */
        public boolean selected;

        /**
         * 当前的tabIndex
         */
        public int tabIndex;

        /**
         * True only when disableSaleTipType equals "confirm" exactly. Null, empty, or any other
         * text, including a different letter case, gives false.
         */
        public boolean isConfirmType() {
            return !TextUtils.isEmpty(disableSaleTipType) && "confirm".equals(disableSaleTipType);
        }

        /**
         * The JSON mapper creates an empty Info with this constructor and then sets fields one by
         * one.
         */
        public Info() {
        }

        /**
         * Reads fields in exactly writeToParcel's order. selected and tabIndex are not in the
         * parcel, so an Info rebuilt here starts with false and 0.
         */
        protected Info(Parcel in) {
            this.tabTitle = in.readString();
            this.deposit = in.readParcelable(Deposit.class.getClassLoader());
            // Booleans travel as one byte, 1 for true and 0 for false. Any non-zero byte reads as
            // true.
            this.needDeposit = in.readByte() != 0;
            // createTypedArrayList pairs with writeTypedList in writeToParcel. A null feeList
            // written there comes back as null.
            this.feeList = in.createTypedArrayList(Fee.CREATOR);
            this.saleTip = in.readString();
            this.saleTipUrl = in.readString();
            this.dialog = in.readParcelable(DialogInfo.class.getClassLoader());
            this.priceHint = in.readString();
            this.salePrice = in.readLong();
            this.depositH5 = in.readString();
            this.depositTips = in.readString();
            this.sellNoticeH5 = in.readString();
            this.ruleTextUiList = in.readParcelable(StringWithStyle.class.getClassLoader());
            this.redNoticeTip = in.readByte() != 0;
            this.priceInfos = in.createTypedArrayList(SkuBidInfo.PriceInfo.CREATOR);
            this.offlineTip = in.readParcelable(DialogInfo.class.getClassLoader());
            this.offlineSaleId = in.readString();
            this.offlineSaleIds = in.readString();
            this.disableSaleTip = in.readString();
            this.disableSaleTipType = in.readString();
            this.amountMax = in.readInt();
            this.needNums = in.readByte() != 0;
            this.activityTips = in.readParcelable(SkuDetail.ActivityIcon.class.getClassLoader());
            this.maxTips = in.readString();
            this.failurePopup = in.readParcelable(FailureDialogInfo.class.getClassLoader());
            this.bottomTip = in.readParcelable(BottomTipInfo.class.getClassLoader());
            this.pubPrompt = in.readParcelable(PubPrompt.class.getClassLoader());
            this.goodsInfo = in.readParcelable(GoodInfo.class.getClassLoader());
            this.showBidTip = in.readByte() != 0;
        }

        /**
         * Android uses this field to rebuild Info from a parcel. newArray returns an array filled
         * with nulls.
         */
        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags are passed on to each nested Parcelable. Any field added here must be added at the
         * same position in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tabTitle);
            // writeParcelable records the class as well as the data and accepts null. That is why
            // the constructor reads it back with that class's loader.
            dest.writeParcelable(this.deposit, flags);
            dest.writeByte(this.needDeposit ? (byte) 1 : (byte) 0);
            dest.writeTypedList(this.feeList);
            dest.writeString(this.saleTip);
            dest.writeString(this.saleTipUrl);
            dest.writeParcelable(this.dialog, flags);
            dest.writeString(this.priceHint);
            dest.writeLong(this.salePrice);
            dest.writeString(this.depositH5);
            dest.writeString(this.depositTips);
            dest.writeString(this.sellNoticeH5);
            dest.writeParcelable(this.ruleTextUiList, flags);
            dest.writeByte(this.redNoticeTip ? (byte) 1 : (byte) 0);
            dest.writeTypedList(this.priceInfos);
            dest.writeParcelable(this.offlineTip, flags);
            dest.writeString(this.offlineSaleId);
            dest.writeString(this.offlineSaleIds);
            dest.writeString(this.disableSaleTip);
            dest.writeString(this.disableSaleTipType);
            dest.writeInt(this.amountMax);
            dest.writeByte(this.needNums ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.activityTips, flags);
            dest.writeString(this.maxTips);
            dest.writeParcelable(this.failurePopup, flags);
            dest.writeParcelable(this.bottomTip, flags);
            dest.writeParcelable(this.pubPrompt, flags);
            dest.writeParcelable(this.goodsInfo, flags);
            dest.writeByte(this.showBidTip ? (byte) 1 : (byte) 0);
        }

        /**
         * True only when dialog was supplied and its show flag parsed as true.
         */
        public boolean hasDialog() {
            return this.dialog != null && this.dialog.visible;
        }

        /**
         * Same test for offlineTip: present, and its show flag true.
         */
        public boolean hasOfflineTip() {
            return this.offlineTip != null && this.offlineTip.visible;
        }
    }

    /**
     * Deposit bounds for a sale mode. computeDeposit replaces a negative min with 0 and a negative
     * max with Integer.MAX_VALUE.
     */
    @JsonObject
    public static class Deposit implements Parcelable, Cloneable {
        @JsonField(name = "min")
        public double min;
        @JsonField(name = "max")
        public double max;
        @JsonField(name = "ratio")
        public double ratio;

        public Deposit() {
        }

        /**
         * Order min, max, ratio, the same as writeToParcel.
         */
        protected Deposit(Parcel in) {
            this.min = in.readDouble();
            this.max = in.readDouble();
            this.ratio = in.readDouble();
        }

        public static final Creator<Deposit> CREATOR = new Creator<Deposit>() {
            @Override
            public Deposit createFromParcel(Parcel in) {
                return new Deposit(in);
            }

            @Override
            public Deposit[] newArray(int size) {
                return new Deposit[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.min);
            dest.writeDouble(this.max);
            dest.writeDouble(this.ratio);
        }

        /**
         * Returns 0 for a price of 0 or less. Otherwise price × ratio is raised to min, capped at
         * max, and rounded to one decimal. With min 10, max 30 and ratio 0.05, a price of 1000
         * gives 50, capped to 30.0, and a price of 100 gives 5, raised to 10.0.
         */
        public double computeDeposit(double price) {
            if (price <= 0) {
                return 0;
            }

            double result;

            // Equal non-negative bounds give a fixed deposit, returned without rounding. With min
            // and max both 20, any positive price returns 20 whatever the ratio.
            if (min >= 0 && max >= 0 && max == min) {
                return min;
            } else {
                double left = Math.max(price * ratio, (min >= 0 ? min : 0));
                result = Math.min(left, (max >= 0 ? max : Integer.MAX_VALUE));
            }

            // Scaling by 10, rounding, then dividing by 10 keeps one decimal with halves going up.
            // For example, 12.345 × 10 is about 123.45, which rounds to 123 and gives 12.3.
            return Math.round((result * 10)) / 10d;
        }

        /**
         * False only when ratio, max and min are all exactly 0. That is the state of a Deposit
         * from the no-argument constructor, or from a JSON object with none of the three keys.
         */
        public boolean isConfigured() {
            return !(ratio == 0 && max == 0 && min == 0);
        }

        /**
         * Object.clone copies the three doubles. Because the class implements Cloneable the call
         * does not throw, but callers must still handle the declared exception and cast the
         * result.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * One fee or option row. category decides which is… predicate is true, and computeFee or
     * computeFeeOrZero derive its amount from a price.
     */
    @JsonObject
    public static class Fee implements Parcelable {
        /**
         * The pickup time chosen on the send-goods screen; set there, not read from JSON.
         */
        public String sendTimeId;

        /**
         * sendTimeId is neither annotated nor written to the parcel, so a Fee rebuilt through this
         * CREATOR has it null.
         */
        public static final Creator<Fee> CREATOR = new Creator<Fee>() {
            @Override
            public Fee createFromParcel(Parcel in) {
                return new Fee(in);
            }

            @Override
            public Fee[] newArray(int size) {
                return new Fee[size];
            }
        };
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "type", typeConverter = PriceChangeTypeConverter.class)
        public PriceChangeType feeType;
        @JsonField(name = "min")
        public double min;
        @JsonField(name = "max")
        public double max;
        @JsonField(name = "ratio")
        public double ratio;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "can_click", typeConverter = YesNoConverter.class)
        public boolean canClick;
        @JsonField(name = "category")
        public String category;
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "content_color")
        public String contentColor;
        @JsonField(name = "predict_tip")
        public SkuBuySize.SizePriceDesc predictTip;
        /**
         * Under the JSON key list this holds a single SellPicBean object, not an array.
         */
        @JsonField(name = "list")
        public SellPicBean pics;
        @JsonField(name = "hide_symbol")
        public boolean hideSymbol;  // 是否隐藏费用前面的符号

        /**
         * The JSON mapper creates an empty Fee with this constructor and then sets fields.
         */
        public Fee() {
        }

        /**
         * Same order rule as Info: this constructor and writeToParcel must list fields
         * identically. feeType travels as the string from PriceChangeType.toValue and is rebuilt
         * with fromString.
         */
        protected Fee(Parcel in) {
            title = in.readString();
            feeType = PriceChangeType.fromString(in.readString());
            min = in.readDouble();
            max = in.readDouble();
            ratio = in.readDouble();
            content = in.readString();
            desc = in.readString();
            canClick = in.readByte() != 0;
            category = in.readString();
            id = in.readString();
            contentColor = in.readString();
            predictTip = in.readParcelable(SkuBuySize.SizePriceDesc.class.getClassLoader());
            pics = in.readParcelable(SellPicBean.class.getClassLoader());
            hideSymbol = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(PriceChangeType.toValue(feeType));
            dest.writeDouble(min);
            dest.writeDouble(max);
            dest.writeDouble(ratio);
            dest.writeString(content);
            dest.writeString(desc);
            // canClick and hideSymbol travel as single bytes, and any non-zero byte reads back as
            // true.
            dest.writeByte((byte) (canClick ? 1 : 0));
            dest.writeString(category);
            dest.writeString(id);
            dest.writeString(contentColor);
            dest.writeParcelable(predictTip, flags);
            dest.writeParcelable(pics, flags);
            dest.writeByte((byte) (hideSymbol ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Unlike computeFeeOrZero, there is no price guard. With min 5, max 20 and ratio 0.1, a
         * price of 0 still returns 5.0, and a price of 300 gives 30, capped to 20.0. Equal
         * non-negative bounds return min unrounded; otherwise negative bounds and rounding follow
         * the same rules as Deposit.computeDeposit.
         */
        public double computeFee(double price) {
            double result;
            if (min >= 0 && max >= 0 && max - min == 0) {
                return min;
            } else {
                double left = Math.max(price * ratio, (min >= 0 ? min : 0));
                result = Math.min(left, (max >= 0 ? max : Integer.MAX_VALUE));
            }

            return Math.round((result * 10)) / 10d;
        }

        /**
         * Same as computeFee, except that a price of 0 or less returns 0 before the bounds are
         * consulted. With the min 5 example above, a price of 0 gives 0 here.
         */
        public double computeFeeOrZero(double price) {
            if (price <= 0) {
                return 0;
            }
            double result;
            if (min >= 0 && max >= 0 && max - min == 0) {
                return min;
            } else {
                double left = Math.max(price * ratio, (min >= 0 ? min : 0));
                result = Math.min(left, (max >= 0 ? max : Integer.MAX_VALUE));
            }

            return Math.round((result * 10)) / 10d;
        }

        /**
         * Each is… check compares category with one fixed string, so at most one can be true. A
         * null category makes all of them false.
         */
        public boolean isCompanyFee() {
            return TextUtils.equals(this.category, "company");
        }

        public boolean isCouponFee() {
            return TextUtils.equals(this.category, "coupon_fee");
        }

        public boolean isDiscountFee() {
            return TextUtils.equals(this.category, "discount_fee");
        }

        public boolean isExpressFee() {
            return TextUtils.equals(this.category, "express_fee");
        }

        public boolean isExpressType() {
            return TextUtils.equals(this.category, "express_type");
        }

        public boolean isReservePic() {
            return TextUtils.equals(this.category, "reserve_pic");
        }

        public boolean isSendingWay() {
            return TextUtils.equals(this.category, "sending_way");
        }

        public boolean isSendingTime() {
            return TextUtils.equals(this.category, "sending_time");
        }

        public boolean isStampFee() {
            return TextUtils.equals(this.category, "stamp_fee");
        }

        /**
         * An extra service line of the buy page; like the coupon line, it opens the coupon and stamp
         * picker when it can be clicked.
         */
        public boolean isExtraService() {
            return TextUtils.equals(this.category, "extra_service_fee");
        }

        /**
         * A titled group of pictures, parceled as title followed by the typed urls list.
         */
        @JsonObject
        public static class SellPicBean implements Parcelable {
            @JsonField(name = "title")
            public String title;
            @JsonField(name = "urls")
            public ArrayList<GoodsPicView.GoodsPicBean> urls;

            public SellPicBean() {
            }

            /**
             * createTypedArrayList gives null when writeToParcel wrote a null urls list.
             */
            protected SellPicBean(Parcel in) {
                title = in.readString();
                urls = in.createTypedArrayList(GoodsPicView.GoodsPicBean.CREATOR);
            }

            public static final Creator<SellPicBean> CREATOR = new Creator<SellPicBean>() {
                @Override
                public SellPicBean createFromParcel(Parcel in) {
                    return new SellPicBean(in);
                }

                @Override
                public SellPicBean[] newArray(int size) {
                    return new SellPicBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeTypedList(urls);
            }
        }
    }

    /**
     * Shape shared by Info.dialog and Info.offlineTip. visible comes from the JSON key show.
     */
    @JsonObject
    public static class DialogInfo implements Parcelable {
        @JsonField(name = "show", typeConverter = YesNoConverter.class)
        public boolean visible;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "title")
        public String title;

        public DialogInfo() {
        }

        /**
         * Parcel order is visible, content, title, matching writeToParcel.
         */
        protected DialogInfo(Parcel in) {
            this.visible = in.readByte() != 0;
            this.content = in.readString();
            this.title = in.readString();
        }

        public static final Creator<DialogInfo> CREATOR = new Creator<DialogInfo>() {
            @Override
            public DialogInfo createFromParcel(Parcel in) {
                return new DialogInfo(in);
            }

            @Override
            public DialogInfo[] newArray(int size) {
                return new DialogInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (this.visible ? 1 : 0));
            dest.writeString(this.content);
            dest.writeString(this.title);
        }
    }

    /**
     * 商品头部提示信息
     */
    @JsonObject
    public static class HeaderTipInfo {
        @JsonField(name = "desc")
        public String description;
        @JsonField(name = "desc_behind", typeConverter = YesNoConverter.class)
        public boolean descBehind;
        @JsonField(name = "flaw_text")
        public String flawText;
        /**
         * Follows the order of the JSON array. Entries may be null where an element was not an
         * object.
         */
        @JsonField(name = "flaw_materials")
        public List<FlawMaterial> flawMaterials;
        @JsonField(name = "link_url")
        public String linkUrl;
    }

    /**
     * Not Parcelable, unlike most types around it. The JSON mapper fills its six string fields.
     */
    @JsonObject
    public static class FlawMaterial {
        /**
         * 身检图id
         */
        @JsonField(name = "id")
        public String materialId;
        /**
         * 鉴定id
         */
        @JsonField(name = "examine_id")
        public String examineId;
        /**
         * 身检图url
         */
        @JsonField(name = "img_url")
        public String imgUrl;
        /**
         * 身检图添加时间
         */
        @JsonField(name = "add_time")
        public String addTime;
        /**
         * 瑕疵信息
         */
        @JsonField(name = "summary")
        public String summary;
        /**
         * 鉴定单号（编号）
         */
        @JsonField(name = "deposit_code")
        public String depositCode;

        /**
         * index and count have no JSON key and the mapper neither reads nor writes them, so they
         * stay 0 until set in code.
         */
        public int index;
        public int count;
    }

    /**
     * 诚信账户信息，开关，默认值
     */
    @JsonObject
    public static class HonestAccountInfo implements Parcelable {
        @JsonField(name = "with_right_4_batch_pub", typeConverter = YesNoConverter.class)
        public boolean withRightForBatchPub;
        @JsonField(name = "default_amount")
        public int defaultAmount;

        public HonestAccountInfo() {
        }

        /**
         * Reads the flag byte and then the int, the order writeToParcel uses.
         */
        protected HonestAccountInfo(Parcel in) {
            this.withRightForBatchPub = in.readByte() != 0;
            this.defaultAmount = in.readInt();
        }

        public static final Creator<HonestAccountInfo> CREATOR = new Creator<HonestAccountInfo>() {
            @Override
            public HonestAccountInfo createFromParcel(Parcel in) {
                return new HonestAccountInfo(in);
            }

            @Override
            public HonestAccountInfo[] newArray(int size) {
                return new HonestAccountInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (this.withRightForBatchPub ? 1 : 0));
            dest.writeInt(this.defaultAmount);
        }
    }

    @JsonObject
    public static class AgreementDialogInfo implements Parcelable {
        /**
         * 是否显示
         */
        @JsonField(name = "show", typeConverter = YesNoConverter.class)
        public boolean visible;

        /**
         * 非直接售卖标题提示内容
         */
        @JsonField(name = "new_content")
        public StringWithStyle newContent;

        /**
         * 弹框标题
         */
        @JsonField(name = "title")
        public String title;

        /**
         * 底部提示语
         */
        @JsonField(name = "tip")
        public String tip;

        /**
         * 承诺书类型
         */
        @JsonField(name = "type")
        public String agreementType;

        /**
         * 是否可以同步同意诚信账户协议
         */
        @JsonField(name = "sync_agree_button", typeConverter = YesNoConverter.class)
        public boolean syncAgreeButton;

        public AgreementDialogInfo() {
        }

        /**
         * The two flags come first, then newContent, title, tip and agreementType. This differs
         * from the declaration order, but it matches writeToParcel, which is what the parcel
         * layout depends on.
         */
        protected AgreementDialogInfo(Parcel in) {
            this.visible = in.readByte() != 0;
            this.syncAgreeButton = in.readByte() != 0;
            this.newContent = in.readParcelable(StringWithStyle.class.getClassLoader());
            this.title = in.readString();
            this.tip = in.readString();
            this.agreementType = in.readString();
        }

        public static final Creator<AgreementDialogInfo> CREATOR = new Creator<AgreementDialogInfo>() {
            @Override
            public AgreementDialogInfo createFromParcel(Parcel in) {
                return new AgreementDialogInfo(in);
            }

            @Override
            public AgreementDialogInfo[] newArray(int size) {
                return new AgreementDialogInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (this.visible ? 1 : 0));
            dest.writeByte((byte) (this.syncAgreeButton ? 1 : 0));
            dest.writeParcelable(this.newContent, flags);
            dest.writeString(this.title);
            dest.writeString(this.tip);
            dest.writeString(this.agreementType);
        }
    }

    @JsonObject
    public static class FailureDialogInfo implements Parcelable {
        @JsonField(name = "button")
        public ButtonInfo button;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "title")
        public String title;

        public FailureDialogInfo() {
        }

        /**
         * Reads title, content, button, the order in which writeToParcel writes them.
         */
        protected FailureDialogInfo(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.button = in.readParcelable(ButtonInfo.class.getClassLoader());
        }

        public static final Creator<FailureDialogInfo> CREATOR = new Creator<FailureDialogInfo>() {
            @Override
            public FailureDialogInfo createFromParcel(Parcel in) {
                return new FailureDialogInfo(in);
            }

            @Override
            public FailureDialogInfo[] newArray(int size) {
                return new FailureDialogInfo[size];
            }
        };

        /**
         * Refills an existing instance with the same three reads as the Parcel constructor. Both
         * must stay in step with writeToParcel.
         */
        public void readFromParcel(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.button = in.readParcelable(ButtonInfo.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeParcelable(this.button, flags);
        }
    }

    /**
     * Fields are declared after the methods. The parcel order is title, content, buttonText,
     * buttonLink, independent of where fields appear in the source.
     */
    @JsonObject
    public static class BottomTipInfo implements Parcelable {
        public BottomTipInfo() {
        }

        protected BottomTipInfo(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.buttonText = in.readString();
            this.buttonLink = in.readString();
        }

        public static final Creator<BottomTipInfo> CREATOR = new Creator<BottomTipInfo>() {
            @Override
            public BottomTipInfo createFromParcel(Parcel in) {
                return new BottomTipInfo(in);
            }

            @Override
            public BottomTipInfo[] newArray(int size) {
                return new BottomTipInfo[size];
            }
        };

        /**
         * Refills an existing instance with the same four reads, in the same order, as the Parcel
         * constructor.
         */
        public void readFromParcel(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.buttonText = in.readString();
            this.buttonLink = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.buttonText);
            dest.writeString(this.buttonLink);
        }

        @JsonField(name = "title")
        public String title;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "button_text")
        public String buttonText;
        @JsonField(name = "button_link")
        public String buttonLink;
    }

    /**
     * 发布时弹框提示
     */
    @JsonObject
    public static class PubPrompt implements Parcelable {

        @JsonField(name = "title")
        public String title;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "button_list")
        public List<ButtonItem> buttonList;

        public PubPrompt() {
        }

        /**
         * Declared before the constructor, but writes in the order the constructor reads: title,
         * content, then the typed button list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeTypedList(this.buttonList);
        }

        protected PubPrompt(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            // A null buttonList written by writeTypedList comes back null. Each element is rebuilt
            // through ButtonItem.CREATOR.
            this.buttonList = in.createTypedArrayList(ButtonItem.CREATOR);
        }

        public static final Creator<PubPrompt> CREATOR = new Creator<PubPrompt>() {
            @Override
            public PubPrompt createFromParcel(Parcel source) {
                return new PubPrompt(source);
            }

            @Override
            public PubPrompt[] newArray(int size) {
                return new PubPrompt[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A button given as a text label and a type string, both taken as-is from JSON.
         */
        @JsonObject
        public static class ButtonItem implements Parcelable {
            @JsonField(name = "text")
            public String text;
            @JsonField(name = "type")
            public String type;

            public ButtonItem() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.text);
                dest.writeString(this.type);
            }

            /**
             * Reads text and then type, as writeToParcel writes them.
             */
            protected ButtonItem(Parcel in) {
                this.text = in.readString();
                this.type = in.readString();
            }

            public static final Creator<ButtonItem> CREATOR = new Creator<ButtonItem>() {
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
}
