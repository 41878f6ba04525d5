/*
 * Holds the sell-size data for one product: the tabs of sale options, each tab's size rows and
 * each row's buttons, plus price, tips and icon data. The nested Pojo, TabBean, SizePrice,
 * PriceItem, TabIcon and TipWithIcon classes are filled from JSON by their mapper classes. Pojo
 * turns goodsInfo into goodsDetail once parsing ends, and fromPojo copies a Pojo into a plain
 * SkuSellSize. Each class is also Parcelable, writing and reading its fields in one fixed order
 * that both sides must keep. Helpers find the sec_sale tab and map a sale-type string to a size id
 * string.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

/**
 * 出售尺码列表
 *
 */
public class SkuSellSize implements Parcelable {

    /**
     * 即时发售
     */
    public static final String IMMEDIATE_SALE = "immediate_sale";

    /**
     * 存储发售
     */
    public static final String STORAGE_SALE = "storage_sale";

    /**
     * 直接发售
     */
    public static final String DIRECT_SALE = "direct_sale";

    /**
     * 预约发售
     */
    public static final String FUTURE_SALE = "future_sale";

    /**
     * Tab type value that getSecSaleTab and TabBean.isSecSale match against.
     */
    public static final String SEC_SALE = "sec_sale";

    /**
     * Declared with the other sale types, but saleTypeToSizeId has no case for it and maps it to
     * the empty string.
     */
    public static final String GOAT_SALE = "goat_sale";

    /**
     * The outer class has no JSON annotations; its fields are filled by fromPojo or by the Parcel
     * constructor.
     */
    public boolean freeSize;

    public String price;

    public String tips;

    /**
     * Set from the Pojo's goodsDetail, which exists only after onJsonParseComplete has run.
     */
    public SkuDetail goodsDetail;

    /**
     * After fromPojo this is the same list object as the Pojo's tabs, not a copy.
     */
    public List<TabBean> tabs;

    public int defaultTabIndex;

    public TabIcon tabIcon;  //标签icon

    /**
     * True when there is no sec_sale tab or when its sizes are null or empty; getSecSaleTab is
     * re-run for each check, scanning tabs up to three times.
     */
    public boolean isSecSaleTabEmpty() {
        return getSecSaleTab() == null
                || getSecSaleTab().sizes == null
                || getSecSaleTab().sizes.isEmpty();
    }

    /**
     * Returns the first tab whose type is sec_sale, or null; putting the constant first means a
     * tab with a null type simply fails to match.
     */
    public TabBean getSecSaleTab() {
        if (tabs == null) {
            return null;
        }
        for (TabBean tabBean : tabs) {
            if (SEC_SALE.equals(tabBean.type)) {
                return tabBean;
            }
        }
        return null;
    }

    /**
     * indexOf compares with TabBean's equals, which is Object identity because TabBean does not
     * override it, so it finds the exact tab returned above; for types [immediate_sale, sec_sale,
     * storage_sale] the result is 1, and with no sec_sale tab it is -1.
     */
    public int getSecSaleTabIndex() {
        if (tabs == null || getSecSaleTab() == null) {
            return -1;
        }
        int i = tabs.indexOf(getSecSaleTab());
        return i;
    }

    /**
     * True only for the sec_sale tab's position; with no such tab, every index from 0 up gives
     * false, while -1 gives true.
     */
    public boolean isSelectedTab(int index) {
        return getSecSaleTabIndex() == index;
    }

    /**
     * Maps a sale type to a fixed size id string, for example storage_sale to "128" and
     * future_sale to "16"; anything else gives "".
     */
    public static String saleTypeToSizeId(String sale_type) {
        String size_id = "";
        // TextUtils.isEmpty covers both null and "", so the string switch below, which would throw
        // on null, never receives it.
        if (TextUtils.isEmpty(sale_type))
            return size_id;
        switch (sale_type) {
            case IMMEDIATE_SALE:
                size_id = "1";
                break;
            case STORAGE_SALE:
                size_id = "128";
                break;
            case DIRECT_SALE:
                size_id = "512";
                break;
            case FUTURE_SALE:
                size_id = "16";
                break;
            // Also reached for sec_sale, goat_sale and any unknown type.
            default:
                size_id = "";
        }
        return size_id;
    }

    @JsonObject
    public static class TipWithIcon implements Parcelable {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "icon_url")
        public String iconUrl;
        @JsonField(name = "link_url")
        public String linkUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.iconUrl);
            dest.writeString(this.linkUrl);
        }

        public TipWithIcon() {
        }

        /**
         * Reads in exactly the order writeToParcel writes; changing one order without the other
         * mixes up the fields.
         */
        protected TipWithIcon(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.iconUrl = in.readString();
            this.linkUrl = in.readString();
        }

        public static final Creator<TipWithIcon> CREATOR = new Creator<TipWithIcon>() {
            @Override
            public TipWithIcon createFromParcel(Parcel source) {
                return new TipWithIcon(source);
            }

            @Override
            public TipWithIcon[] newArray(int size) {
                return new TipWithIcon[size];
            }
        };
    }

    @JsonObject
    public static class PriceItem implements Parcelable {
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "bg_color")
        public String bgColor;
        @JsonField(name = "text_color")
        public String textColor;
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "stock_id")
        public String stockId;
        @JsonField(name = "tip_icon")
        public SkuDetail.ActivityIcon tipIcon;

        public SizePrice sizePrice;
        public int index;

        public boolean selected;
        public String remark;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.price);
            dest.writeString(this.text);
            dest.writeString(this.bgColor);
            dest.writeString(this.textColor);
            dest.writeString(this.type);
            dest.writeString(this.stockId);
            // writeParcelable accepts null for both nested objects; the reader needs the matching
            // class loaders to rebuild them.
            dest.writeParcelable(this.tipIcon, flags);
            dest.writeParcelable(this.sizePrice, flags);
            dest.writeInt(this.index);
            // The boolean is stored as a byte, and any non-zero byte reads back as true.
            dest.writeByte(selected ? (byte) 1 : (byte) 0);
            dest.writeString(this.remark);
        }

        public PriceItem() {
        }

        /**
         * Field order mirrors writeToParcel one to one, including the runtime-only fields at the
         * end.
         */
        protected PriceItem(Parcel in) {
            this.price = in.readString();
            this.text = in.readString();
            this.bgColor = in.readString();
            this.textColor = in.readString();
            this.type = in.readString();
            this.stockId = in.readString();
            this.tipIcon = in.readParcelable(SkuDetail.ActivityIcon.class.getClassLoader());
            this.sizePrice = in.readParcelable(SizePrice.class.getClassLoader());
            this.index = in.readInt();
            this.selected = in.readByte() != 0;
            this.remark = in.readString();
        }

        public static final Creator<PriceItem> CREATOR = new Creator<PriceItem>() {
            @Override
            public PriceItem createFromParcel(Parcel source) {
                return new PriceItem(source);
            }

            @Override
            public PriceItem[] newArray(int size) {
                return new PriceItem[size];
            }
        };
    }

    @JsonObject
    public static class SizePrice implements Parcelable, Cloneable {
        @JsonField(name = "size_id")
        public long sizeId;
        @JsonField(name = "size")
        public String size;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "stock")
        public long stock;
        @JsonField(name = "desc")
        public List<String> descriptions;
        @JsonField(name = "is_special_size", typeConverter = YesNoConverter.class)
        public boolean special;
        @JsonField(name = "font_size")
        public int fontSize;  //字体大小
        @JsonField(name = "button")
        public List<PriceItem> buttons;
        @JsonField(name = "storage_tips")
        public String storageTips;
        @JsonField(name = "storage_available_stock", typeConverter = YesNoConverter.class)
        public boolean storageAvailableStock;
        @JsonField(name = "dialog_content")
        public String dialogContent;
        @JsonField(name = "storage_id")
        public String storageId;
        @JsonField(name = "jump_url")
        public String jumpUrl;
        @JsonField(name = "dialog_button_text")
        public String dialogButtonText;
        @JsonField(name = "default_select_tab_type")
        public String defaultSelectTabType;
        @JsonField(name = "rmb_price")
        public String rmbPrice;
        @JsonField(name = "price_timely")
        public String priceTimely;
        @JsonField(name = "size_img_url")
        public String sizeImgUrl;  //尺码图standard
        @JsonField(name = "size_img_url_320")
        public String sizeImgUrl320; //尺码图small
        @JsonField(name = "type")
        public String type;

        public boolean flag;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.sizeId);
            dest.writeString(this.size);
            dest.writeString(this.price);
            dest.writeLong(this.stock);
            // writeStringList and createStringArrayList keep a null list null across the Parcel.
            dest.writeStringList(this.descriptions);
            dest.writeByte(special ? (byte) 1 : (byte) 0);
            dest.writeInt(this.fontSize);
            // Each PriceItem is written with its own writeToParcel and rebuilt with
            // PriceItem.CREATOR in the constructor below.
            dest.writeTypedList(this.buttons);
            dest.writeString(this.storageTips);
            dest.writeByte(storageAvailableStock ? (byte) 1 : (byte) 0);
            dest.writeString(this.dialogContent);
            dest.writeString(this.storageId);
            dest.writeString(this.jumpUrl);
            dest.writeString(this.dialogButtonText);
            dest.writeString(this.defaultSelectTabType);
            dest.writeString(this.rmbPrice);
            dest.writeString(this.priceTimely);
            dest.writeString(this.sizeImgUrl);
            dest.writeString(this.sizeImgUrl320);
            dest.writeString(this.type);
            // Written last, and read last in the Parcel constructor.
            dest.writeByte(flag ? (byte) 1 : (byte) 0);
        }

        public SizePrice() {
        }

        protected SizePrice(Parcel in) {
            this.sizeId = in.readLong();
            this.size = in.readString();
            this.price = in.readString();
            this.stock = in.readLong();
            this.descriptions = in.createStringArrayList();
            this.special = in.readByte() != 0;
            this.fontSize = in.readInt();
            this.buttons = in.createTypedArrayList(PriceItem.CREATOR);
            this.storageTips = in.readString();
            this.storageAvailableStock = in.readByte() != 0;
            this.dialogContent = in.readString();
            this.storageId = in.readString();
            this.jumpUrl = in.readString();
            this.dialogButtonText = in.readString();
            this.defaultSelectTabType = in.readString();
            this.rmbPrice = in.readString();
            this.priceTimely = in.readString();
            this.sizeImgUrl = in.readString();
            this.sizeImgUrl320 = in.readString();
            this.type = in.readString();
            this.flag = in.readByte() != 0;
        }

        public static final Creator<SizePrice> CREATOR = new Creator<SizePrice>() {
            @Override
            public SizePrice createFromParcel(Parcel source) {
                return new SizePrice(source);
            }

            @Override
            public SizePrice[] newArray(int size) {
                return new SizePrice[size];
            }
        };

        @Override
        public SizePrice clone() throws CloneNotSupportedException {
            // Object.clone succeeds here because SizePrice implements Cloneable, so this call does
            // not throw.
            super.clone();
            SizePrice sizePrice = null;
            try {
                // Makes a deep copy by serializing to JSON and parsing it back: only JSON-mapped
                // fields survive, so flag becomes false, PriceItem runtime fields are reset, and
                // null list entries are dropped; on any exception the stack trace is printed and
                // null is returned.
                sizePrice = LoganSquare.parse(LoganSquare.serialize(this), SkuSellSize.SizePrice.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sizePrice;
        }
    }

    @JsonObject
    public static class Pojo extends BaseRespData implements Parcelable {
        @JsonField(name = "is_free_size", typeConverter = YesNoConverter.class)
        public boolean freeSize;

        @JsonField(name = "price")
        public String price;

        @JsonField(name = "tips")
        public String tips;

        @JsonField(name = "goods_info")
        public SkuDetail.Pojo goodsInfo;

        @JsonField(name = "tab_list")
        public List<TabBean> tabs;

        @JsonField(name = "default_tab_index")
        public int defaultTabIndex;

        @JsonField(name = "tab_icon")
        public TabIcon tabIcon;  //标签icon

        /**
         * Not read from JSON; built by onJsonParseComplete and carried through the Parcel instead
         * of goodsInfo.
         */
        public SkuDetail goodsDetail;

        @OnJsonParseComplete
        public void onJsonParseComplete() {
            this.goodsDetail = SkuDetail.fromPojo(this.goodsInfo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel holds goodsDetail but not goodsInfo or any BaseRespData field, so an
            // unparcelled Pojo has goodsInfo null; the layout matches SkuSellSize.writeToParcel
            // field for field.
            dest.writeByte(this.freeSize ? (byte) 1 : (byte) 0);
            dest.writeString(this.price);
            dest.writeString(this.tips);
            dest.writeParcelable(this.goodsDetail, flags);
            dest.writeParcelable(this.tabIcon, flags);
            dest.writeTypedList(this.tabs);
            dest.writeInt(this.defaultTabIndex);
        }

        public Pojo() {
        }

        /**
         * Reads back in the same order as writeToParcel above.
         */
        protected Pojo(Parcel in) {
            this.freeSize = in.readByte() != 0;
            this.price = in.readString();
            this.tips = in.readString();
            this.goodsDetail = in.readParcelable(SkuDetail.class.getClassLoader());
            this.tabIcon = in.readParcelable(TabIcon.class.getClassLoader());
            this.tabs = in.createTypedArrayList(TabBean.CREATOR);
            this.defaultTabIndex = in.readInt();
        }

        public static final Creator<Pojo> CREATOR = new Creator<Pojo>() {
            @Override
            public Pojo createFromParcel(Parcel source) {
                return new Pojo(source);
            }

            @Override
            public Pojo[] newArray(int size) {
                return new Pojo[size];
            }
        };
    }

    @JsonObject
    public static class TabBean implements Parcelable {
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "desc")
        public String description;  //标签描述
        @JsonField(name = "notice")
        public String notice;
        @JsonField(name = "nextkey")
        public String nextKey;
        @JsonField(name = "feedback_link")
        public String feedbackLink;
        @JsonField(name = "list")
        public List<SizePrice> sizes;
        @JsonField(name = "need_upload_image", typeConverter = YesNoConverter.class)
        public boolean needUploadImage;
        @JsonField(name = "bottom_tip")
        public TipWithIcon bottomTip;

        /**
         * True only when type equals sec_sale; a null type gives false.
         */
        public boolean isSecSale() {
            return SEC_SALE.equals(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.title);
            dest.writeString(this.description);
            dest.writeString(this.notice);
            dest.writeString(this.feedbackLink);
            dest.writeTypedList(this.sizes);
            dest.writeByte(this.needUploadImage ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.bottomTip, flags);
            // nextKey is written last, although it is declared before feedbackLink; the Parcel
            // constructor reads it last too.
            dest.writeString(this.nextKey);
        }

        public TabBean() {
        }

        protected TabBean(Parcel in) {
            this.type = in.readString();
            this.title = in.readString();
            this.description = in.readString();
            this.notice = in.readString();
            this.feedbackLink = in.readString();
            // Each size row is rebuilt with SizePrice.CREATOR, matching writeTypedList above.
            this.sizes = in.createTypedArrayList(SizePrice.CREATOR);
            this.needUploadImage = in.readByte() != 0;
            this.bottomTip = in.readParcelable(TipWithIcon.class.getClassLoader());
            this.nextKey = in.readString();
        }

        public static final Creator<TabBean> CREATOR = new Creator<TabBean>() {
            @Override
            public TabBean createFromParcel(Parcel source) {
                return new TabBean(source);
            }

            @Override
            public TabBean[] newArray(int size) {
                return new TabBean[size];
            }
        };
    }

    @JsonObject
    public static class TabIcon implements Parcelable {
        @JsonField(name = "icon")
        public String icon;
        @JsonField(name = "width")
        public int width;
        @JsonField(name = "height")
        public int height;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
        }

        public TabIcon() {
        }

        /**
         * Reads icon, width and height in the order writeToParcel writes them.
         */
        protected TabIcon(Parcel in) {
            this.icon = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
        }

        public static final Creator<TabIcon> CREATOR = new Creator<TabIcon>() {
            @Override
            public TabIcon createFromParcel(Parcel source) {
                return new TabIcon(source);
            }

            @Override
            public TabIcon[] newArray(int size) {
                return new TabIcon[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same layout as Pojo.writeToParcel, so the two classes write identical field sequences.
        dest.writeByte(this.freeSize ? (byte) 1 : (byte) 0);
        dest.writeString(this.price);
        dest.writeString(this.tips);
        dest.writeParcelable(this.goodsDetail, flags);
        dest.writeParcelable(this.tabIcon, flags);
        dest.writeTypedList(this.tabs);
        dest.writeInt(this.defaultTabIndex);
    }

    public SkuSellSize() {
    }

    /**
     * Reads back in the order writeToParcel writes: flag byte, price, tips, goodsDetail, tabIcon,
     * tabs, defaultTabIndex.
     */
    protected SkuSellSize(Parcel in) {
        this.freeSize = in.readByte() != 0;
        this.price = in.readString();
        this.tips = in.readString();
        this.goodsDetail = in.readParcelable(SkuDetail.class.getClassLoader());
        this.tabIcon = in.readParcelable(TabIcon.class.getClassLoader());
        this.tabs = in.createTypedArrayList(TabBean.CREATOR);
        this.defaultTabIndex = in.readInt();
    }

    public static final Creator<SkuSellSize> CREATOR = new Creator<SkuSellSize>() {
        @Override
        public SkuSellSize createFromParcel(Parcel source) {
            return new SkuSellSize(source);
        }

        @Override
        public SkuSellSize[] newArray(int size) {
            return new SkuSellSize[size];
        }
    };

    /**
     * Returns null for a null pojo. Otherwise it copies field references, so tabs, tabIcon and
     * goodsDetail are shared with the pojo, and goodsDetail is null unless onJsonParseComplete has
     * run.
     */
    public static SkuSellSize fromPojo(Pojo pojo) {
        if (pojo == null) {
            return null;
        }

        SkuSellSize skuSellSize = new SkuSellSize();
        skuSellSize.freeSize = pojo.freeSize;
        skuSellSize.price = pojo.price;
        skuSellSize.tips = pojo.tips;
        skuSellSize.goodsDetail = pojo.goodsDetail;
        skuSellSize.tabs = pojo.tabs;
        skuSellSize.tabIcon = pojo.tabIcon;
        skuSellSize.defaultTabIndex = pojo.defaultTabIndex;
        return skuSellSize;
    }
}
