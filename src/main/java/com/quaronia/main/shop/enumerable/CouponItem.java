/*
 * Coupon model that serves both as a LoganSquare JSON binding and as an Android Parcelable. The
 * JSON mapper fills the annotated fields, using setters for the private ones. selected, checked,
 * highlighted, available and extraText have no JSON key; they change only through their setters or
 * direct access but still travel through parcels. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and the three nested classes follow the same pattern
 * for their own fields.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;


@JsonObject
public class CouponItem implements Parcelable {
    /**
     * Not bound to JSON; it starts as false and survives a parcel round trip as a single byte.
     */
    private boolean selected = false;
    /**
     * Set only through setChecked and carried through parcels, never through JSON.
     */
    private boolean checked = false;
    @JsonField(name = "money")
    public String money;
    @JsonField(name = "text")
    public String text;
    /**
     * Like selected, a parcel-only flag with no JSON key.
     */
    private boolean highlighted = false;
    @JsonField(name = "content")
    public String content;

    /**
     * Private, so the JSON mapper reaches it through setAmount and getAmount.
     */
    @JsonField(name = "amount")
    private String amount;

    /**
     * Public, but the mapper still goes through setAmountSuffix and getAmountSuffix.
     */
    @JsonField(name = "amount_suf")

    public String amountSuffix;

    @JsonField(name = "amount_tips")
    private String amountTips;

    @JsonField(name = "title")
    private String title;

    @JsonField(name = "title_tips")
    private String titleTips;

    @JsonField(name = "use_tips")
    private String useTips;

    /**
     * Public; the mapper assigns it directly on parse and reads getStockDesc on serialize.
     */
    @JsonField(name = "stock_desc")
    public String stockDesc;

    /**
     * 有效期
     */
    @JsonField(name = "valid")
    private String validity;

    @JsonField(name = "type")
    private String type;

    /**
     * A long, so a missing, null or non-numeric use_time leaves 0.
     */
    @JsonField(name = "use_time")
    private long useTime;

    /**
     * Filled from the JSON key id rather than a key named after the field.
     */
    @JsonField(name = "id")
    private String couponId;

    /**
     * Same fallback to 0 as useTime.
     */
    @JsonField(name = "end_time")
    private long endTime;

    /**
     * Nested object; null when text_list is missing or is not a JSON object.
     */
    @JsonField(name = "text_list")
    private TextListBean textList;

    /**
     * Public, yet the mapper sets it through setGuideItem.
     */
    @JsonField(name = "guide_item")
    public GuideItem guideItem;

    /**
     * Assigned directly by the mapper from give_item, and null when that value is not an object.
     */
    @JsonField(name = "give_item")
    public GiveItem giveItem;

    public String getAmount() {
        return amount;
    }

    public String getAmountSuffix() {
        return amountSuffix;
    }

    public String getAmountTips() {
        return amountTips;
    }

    public long getEndTime() {
        return endTime;
    }


    public GuideItem getGuideItem() {
        return guideItem;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getStockDesc() {
        return stockDesc;
    }

    public TextListBean getTextList() {
        return textList;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleTips() {
        return titleTips;
    }

    public String getType() {
        return type;
    }

    public long getUseTime() {
        return useTime;
    }

    public String getUseTips() {
        return useTips;
    }

    public String getValidity() {
        return validity;
    }

    /**
     * Reads available, which is declared further down the class; methods may refer to fields
     * declared later.
     */
    public boolean isAvailable() {
        return available;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountSuffix(String amountSuffix) {
        this.amountSuffix = amountSuffix;
    }

    public void setAmountTips(String amountTips) {
        this.amountTips = amountTips;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setGuideItem(GuideItem guideItem) {
        this.guideItem = guideItem;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setTextList(TextListBean textList) {
        this.textList = textList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTips(String titleTips) {
        this.titleTips = titleTips;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setUseTips(String useTips) {
        this.useTips = useTips;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /**
     * Has no JSON key and is only carried through parcels, as the last value written.
     */
    public String extraText;

    /**
     * Starts false and changes only through setAvailable or a parcel read.
     */
    private boolean available = false;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the parcel format. The Parcel constructor reads values back in
        // the same order, so adding, removing or reordering a line here without the same change
        // there makes every later value land in the wrong field.
        dest.writeString(this.couponId);
        dest.writeString(this.amount);
        dest.writeString(this.amountSuffix);
        dest.writeString(this.amountTips);
        dest.writeString(this.title);
        dest.writeString(this.titleTips);
        dest.writeString(this.useTips);
        dest.writeString(this.validity);
        dest.writeLong(this.endTime);
        dest.writeLong(this.useTime);
        dest.writeString(this.type);
        // writeParcelable writes the class name before the object, or a null marker instead, so a
        // null textList reads back as null.
        dest.writeParcelable(this.textList, flags);
        dest.writeString(this.money);
        dest.writeString(this.text);
        dest.writeString(this.content);
        dest.writeString(this.stockDesc);
        dest.writeParcelable(this.guideItem, flags);
        dest.writeParcelable(this.giveItem, flags);
        // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.highlighted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeString(this.extraText);
    }

    /**
     * No-argument constructor that the JSON mapper calls before filling fields.
     */
    public CouponItem() {
    }

    /**
     * Rebuilds a coupon by reading the values in exactly the order writeToParcel wrote them; it is
     * reached through CREATOR.
     */
    protected CouponItem(Parcel in) {
        this.couponId = in.readString();
        this.amount = in.readString();
        this.amountSuffix = in.readString();
        this.amountTips = in.readString();
        this.title = in.readString();
        this.titleTips = in.readString();
        this.useTips = in.readString();
        this.validity = in.readString();
        this.endTime = in.readLong();
        this.useTime = in.readLong();
        this.type = in.readString();
        // Supplying the nested class's loader lets readParcelable resolve the class name written
        // earlier and find its CREATOR.
        this.textList = in.readParcelable(TextListBean.class.getClassLoader());
        this.money = in.readString();
        this.text = in.readString();
        this.content = in.readString();
        this.stockDesc = in.readString();
        this.guideItem = in.readParcelable(GuideItem.class.getClassLoader());
        this.giveItem = in.readParcelable(GiveItem.class.getClassLoader());
        this.selected = in.readByte() != 0;
        this.checked = in.readByte() != 0;
        this.highlighted = in.readByte() != 0;
        this.available = in.readByte() != 0;
        this.extraText = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild coupons from a parcel; newArray
     * returns an array of the given size with every slot null.
     */
    public static final Parcelable.Creator<CouponItem> CREATOR = new Parcelable.Creator<CouponItem>() {
        @Override
        public CouponItem createFromParcel(Parcel source) {
            return new CouponItem(source);
        }

        @Override
        public CouponItem[] newArray(int size) {
            return new CouponItem[size];
        }
    };

    /**
     * Coloured text entry for a coupon. Its parcel order is text, timeStamp, textColor,
     * backgroundColor, which differs from the declaration order; only the match between writing
     * and reading matters.
     */
    @JsonObject
    public static class TextListBean implements Parcelable {
        /**
         * 底色
         */
        @JsonField(name = "bg_color")
        private String backgroundColor;

        @JsonField(name = "text")
        private String text;

        /**
         * 文字颜色
         */
        @JsonField(name = "text_color")
        private String textColor;

        /**
         * Read from time_stamp and left at 0 when the key is absent.
         */
        @JsonField(name = "time_stamp")
        private long timeStamp;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getText() {
            return text;
        }

        public String getTextColor() {
            return textColor;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public TextListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the Parcel constructor below, one read per write in the same
            // order.
            dest.writeString(this.text);
            dest.writeLong(this.timeStamp);
            dest.writeString(this.textColor);
            dest.writeString(this.backgroundColor);
        }

        /**
         * Reads the four values in the same order writeToParcel wrote them.
         */
        protected TextListBean(Parcel in) {
            this.text = in.readString();
            this.timeStamp = in.readLong();
            this.textColor = in.readString();
            this.backgroundColor = in.readString();
        }

        public static final Creator<TextListBean> CREATOR = new Creator<TextListBean>() {
            @Override
            public TextListBean createFromParcel(Parcel source) {
                return new TextListBean(source);
            }

            @Override
            public TextListBean[] newArray(int size) {
                return new TextListBean[size];
            }
        };
    }

    /**
     * Button text and target for a coupon. It holds two public strings, parceled in declaration
     * order.
     */
    @JsonObject
    public static class GuideItem implements Parcelable {

        @JsonField(name = "btn_desc")
        public String buttonDesc;

        @JsonField(name = "jump_url")
        public String jumpUrl;

        /**
         * Used by the JSON mapper, which creates an empty instance and then fills its fields.
         */
        public GuideItem() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.buttonDesc);
            dest.writeString(this.jumpUrl);
        }

        /**
         * Reads buttonDesc then jumpUrl, matching writeToParcel.
         */
        protected GuideItem(Parcel in) {
            this.buttonDesc = in.readString();
            this.jumpUrl = in.readString();
        }

        public static final Creator<GuideItem> CREATOR = new Creator<GuideItem>() {
            @Override
            public GuideItem createFromParcel(Parcel source) {
                return new GuideItem(source);
            }

            @Override
            public GuideItem[] newArray(int size) {
                return new GuideItem[size];
            }
        };
    }

    /**
     * Describes whether a coupon can be given. canGive is parceled as a single byte between
     * showMessage and reason.
     */
    @JsonObject
    public static class GiveItem implements Parcelable {
        @JsonField(name = "btn_desc")
        public String buttonDesc;

        @JsonField(name = "show_msg")
        public String showMessage;

        /**
         * Primitive, so it stays false when can_give is absent.
         */
        @JsonField(name = "can_give", typeConverter = YesNoConverter.class)
        public boolean canGive;

         /**
         * 不能赠送时的原因
         */
        @JsonField(name = "reason")
        public String reason;

        public GiveItem() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.buttonDesc);
            dest.writeString(this.showMessage);
            // Stored as 1 or 0; the constructor turns any nonzero byte back into true.
            dest.writeByte(this.canGive ? (byte) 1 : (byte) 0);
            dest.writeString(this.reason);
        }

        /**
         * Reads the four values back in write order: two strings, the flag byte, then reason.
         */
        protected GiveItem(Parcel in) {
            this.buttonDesc = in.readString();
            this.showMessage = in.readString();
            this.canGive = in.readByte() != 0;
            this.reason = in.readString();
        }

        /**
         * Lets Android rebuild GiveItem instances, including the one nested in a parceled
         * CouponItem.
         */
        public static final Creator<GiveItem> CREATOR = new Creator<GiveItem>() {
            @Override
            public GiveItem createFromParcel(Parcel source) {
                return new GiveItem(source);
            }

            @Override
            public GiveItem[] newArray(int size) {
                return new GiveItem[size];
            }
        };

    }
}
