/*
 * Holds the size-selection data for buying a SKU: a list of price tabs (SizePriceList), each
 * carrying size cells (SizePrice) with their buttons (PriceItem), descriptions (SizePriceDesc) and
 * icons. JSON is read into the nested Pojo class, which extends BaseRespData, and fromPojo copies
 * its size fields into a SkuBuySize. The nested data classes are filled directly from JSON through
 * LoganSquare's @JsonObject and @JsonField annotations, with converters for the enum and yes/no
 * fields. SkuBuySize and each nested class except Pojo implement Parcelable, and in each one
 * writeToParcel must write fields in exactly the order its Parcel constructor reads them.
 * SkuBuySize itself carries no JSON annotations, so it is built only through fromPojo or from a
 * Parcel.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.buysize.BuySizeType;
import com.quaronia.main.shop.buysize.PurchaseType;

import java.util.ArrayList;
import java.util.List;

public class SkuBuySize implements Parcelable {
    /**
     * These fields match the size fields of Pojo and are set by fromPojo.
     */
    public boolean needSelected;

    public String needShowReload;

    /**
     * fromPojo assigns the Pojo's list reference, so the Pojo and this object share one list, and
     * a change through either is seen by both.
     */
    public List<SizePriceList> tabList;
    public int index;
    public TabIcon tabIcon;
    public SizePriceList defaultSize;

    public String newBidVersion;

    /**
     * Icon shown for the tabs, with its pixel size, read from the response's tab_icon object.
     */
    @JsonObject
    public static class TabIcon implements Parcelable {
        @JsonField(name = "icon")
        public String icon;
        @JsonField(name = "width")
        public int width;
        @JsonField(name = "height")
        public int height;

        public TabIcon(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes icon, width and height in the order the Parcel constructor reads them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
        }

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

    /**
     * One tab of prices: its BuySizeType, title and texts, the size cells in sizes, and optional
     * sub-tabs in tabItems.
     */
    @JsonObject
    public static class SizePriceList implements Parcelable {
        @JsonField(name = "type", typeConverter = BuySizeType.BuySizeTypeConverter.class)
        public BuySizeType type;
        @JsonField(name = "content")
        public Content content;
        @JsonField(name = "tab")
        public SizePriceTab tab;
        /**
         * Read from either key, and the later key in the object wins. The mapper always writes
         * this field back as "list".
         */
        @JsonField(name = {"list", "size"})
        public List<SizePrice> sizes;
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "tab_title")
        public String tabTitle;
        @JsonField(name = "min_price")
        public String minPrice;
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "icon")
        public String icon;
        /**
         * Sub-tab entries. This differs from Pojo.tabList, which holds whole SizePriceList tabs
         * under the same JSON key.
         */
        @JsonField(name = "tab_list")
        public List<TabItem> tabItems;
        @JsonField(name = "is_bar_style", typeConverter = YesNoConverter.class)
        public boolean isBarStyle;
        @JsonField(name = "empty_tip")
        public String emptyTip;
        @JsonField(name = "icon_list")
        public List<IconTip> iconList;
        @JsonField(name = "nextkey")
        public String nextKey;
        /**
         * A string here, although SizePrice keeps its size_id as a long.
         */
        @JsonField(name = "size_id")
        public String sizeId;

        public SizePriceList(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lists come first, then the tab and content objects and the scalars. The constructor
         * below reads in this same order, so a field added here must be added at the same position
         * there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.sizes);
            dest.writeTypedList(this.iconList);
            dest.writeParcelable(this.tab, flags);
            dest.writeString(this.icon);
            dest.writeParcelable(this.content, flags);
            dest.writeString(this.url);
            // type is written as its ordinal, or -1 for null. For example, the third BuySizeType
            // constant is written as 2 and read back as values()[2], so both sides must share the
            // same constant order.
            dest.writeInt(this.type == null ? -1 : this.type.ordinal());
            dest.writeString(this.minPrice);
            dest.writeString(this.desc);
            dest.writeTypedList(this.tabItems);
            dest.writeString(this.tabTitle);
            // The boolean travels as one byte, 1 or 0, and any non-zero byte reads back as true.
            dest.writeByte(this.isBarStyle ? (byte) 1 : (byte) 0);
            dest.writeString(this.emptyTip);
            dest.writeString(this.nextKey);
            dest.writeString(this.sizeId);
        }

        protected SizePriceList(Parcel in) {
            // createTypedArrayList returns null for a list that was written as null, and an empty
            // list for one written empty.
            this.sizes = in.createTypedArrayList(SizePrice.CREATOR);
            this.iconList = in.createTypedArrayList(IconTip.CREATOR);
            // Nested parcelables are read with their own class's loader.
            this.tab = in.readParcelable(SizePriceTab.class.getClassLoader());
            this.icon = in.readString();
            this.content = in.readParcelable(Content.class.getClassLoader());
            this.url = in.readString();
            int tmpType = in.readInt();
            this.type = tmpType == -1 ? null : BuySizeType.values()[tmpType];
            this.minPrice = in.readString();
            this.desc = in.readString();
            this.tabItems = in.createTypedArrayList(TabItem.CREATOR);
            this.tabTitle = in.readString();
            this.isBarStyle = in.readByte() != 0;
            this.emptyTip = in.readString();
            this.nextKey = in.readString();
            this.sizeId = in.readString();
        }

        /**
         * Used by Parcel readers, and by the typed lists of the classes above, to rebuild
         * instances.
         */
        public static final Creator<SizePriceList> CREATOR = new Creator<SizePriceList>() {
            @Override
            public SizePriceList createFromParcel(Parcel source) {
                return new SizePriceList(source);
            }

            @Override
            public SizePriceList[] newArray(int size) {
                return new SizePriceList[size];
            }
        };
    }

    /**
     * Header of a price tab: title, description and an optional activity icon.
     */
    @JsonObject
    public static class SizePriceTab implements Parcelable {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "activity_icon")
        public SkuDetail.ActivityIcon activityIcon;

        public SizePriceTab(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * title, desc and activityIcon are written in the order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeParcelable(this.activityIcon, flags);
        }

        protected SizePriceTab(Parcel in) {
            this.title = in.readString();
            this.desc = in.readString();
            this.activityIcon = in.readParcelable(SkuDetail.ActivityIcon.class.getClassLoader());
        }

        public static final Creator<SizePriceTab> CREATOR = new Creator<SizePriceTab>() {
            @Override
            public SizePriceTab createFromParcel(Parcel source) {
                return new SizePriceTab(source);
            }

            @Override
            public SizePriceTab[] newArray(int size) {
                return new SizePriceTab[size];
            }
        };
    }

    /**
     * A sub-tab entry with a display string and a type string, both taken as they arrive in the
     * JSON.
     */
    @JsonObject
    public static class TabItem implements Parcelable {
        @JsonField(name = "tab")
        public String tab;
        @JsonField(name = "type")
        public String type;

        public TabItem(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tab);
            dest.writeString(this.type);
        }

        protected TabItem(Parcel in) {
            this.tab = in.readString();
            this.type = in.readString();
        }

        public static final Creator<TabItem> CREATOR = new Creator<TabItem>() {
            @Override
            public TabItem createFromParcel(Parcel source) {
                return new TabItem(source);
            }

            @Override
            public TabItem[] newArray(int size) {
                return new TabItem[size];
            }
        };
    }

    /**
     * Wraps one text string shown for a price tab.
     */
    @JsonObject
    public static class Content implements Parcelable {
        @JsonField(name = "text")
        public String text;

        public Content(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
        }

        protected Content(Parcel in) {
            this.text = in.readString();
        }

        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }

    /**
     * An icon with an optional text, colours and a click target, shown in a tab's icon_list.
     */
    @JsonObject
    public static class IconTip implements Parcelable {
        @JsonField(name = "icon")
        public String icon; // icon图片
        @JsonField(name = "click_url")
        public String clickUrl; // 跳转链接
        @JsonField(name = "width")
        public int width; // 图片宽度
        @JsonField(name = "height")
        public int height; // 图片高度

        @JsonField(name = "text")
        public String text; // 文字
        @JsonField(name = "text_color")
        public String textColor; // 文字颜色
        @JsonField(name = "bg_color")
        public String bgColor;

        public IconTip(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Both ints sit between clickUrl and text, and the constructor reads them at the same
         * position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.clickUrl);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeString(this.text);
            dest.writeString(this.textColor);
            dest.writeString(this.bgColor);
        }

        protected IconTip(Parcel in) {
            this.icon = in.readString();
            this.clickUrl = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
            this.text = in.readString();
            this.textColor = in.readString();
            this.bgColor = in.readString();
        }

        public static final Creator<IconTip> CREATOR = new Creator<IconTip>() {
            @Override
            public IconTip createFromParcel(Parcel source) {
                return new IconTip(source);
            }

            @Override
            public IconTip[] newArray(int size) {
                return new IconTip[size];
            }
        };
    }
    /**
     * One line of description in a size cell, given either as text with colours or as an image
     * with its width and height.
     */
    @JsonObject
    public static class SizePriceDesc implements Parcelable {
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "font_color")
        public String fontColor;
        @JsonField(name = "bg_color")
        public String bgColor;
        @JsonField(name = "special_icon_url")
        public String specialIconUrl;

        /**
         * A description given as an image (special_icon_url) instead of text.
         */
        public boolean isImage() {
            return !android.text.TextUtils.isEmpty(specialIconUrl);
        }
        @JsonField(name = "height")
        public int height;
        @JsonField(name = "width")
        public int width;

        public SizePriceDesc(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Strings come first, then height and width, in the order the constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.fontColor);
            dest.writeString(this.bgColor);
            dest.writeString(this.specialIconUrl);
            dest.writeInt(this.height);
            dest.writeInt(this.width);
        }

        protected SizePriceDesc(Parcel in) {
            this.content = in.readString();
            this.fontColor = in.readString();
            this.bgColor = in.readString();
            this.specialIconUrl = in.readString();
            this.height = in.readInt();
            this.width = in.readInt();
        }

        /**
         * Gives the same answer as isImage: false when specialIconUrl is null or empty, and true
         * otherwise.
         */
        public boolean hasSpecialIcon() {
            return !TextUtils.isEmpty(specialIconUrl);
        }

        public static final Creator<SizePriceDesc> CREATOR = new Creator<SizePriceDesc>() {
            @Override
            public SizePriceDesc createFromParcel(Parcel source) {
                return new SizePriceDesc(source);
            }

            @Override
            public SizePriceDesc[] newArray(int size) {
                return new SizePriceDesc[size];
            }
        };
    }

    /**
     * A price button of a size cell: its price and texts, colours, PurchaseType, stock id and
     * optional tip icon. The fields at the end of the class are not part of the JSON.
     */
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
        @JsonField(name = "type", typeConverter = PurchaseType.PurchaseTypeConverter.class)
        public PurchaseType type;
        @JsonField(name = "stock_id")
        public String stockId;
        @JsonField(name = "tip_icon")
        public SkuDetail.ActivityIcon tipIcon;
        @JsonField(name = "is_direct_buy", typeConverter = YesNoConverter.class)
        public boolean isDirectBuy;
        @JsonField(name = "top_text")
        public String topText;
        @JsonField(name = "bid_index")
        public String bidIndex;
        @JsonField(name = "new_bid_version")
        public String newBidVersion;


        public PriceItem() {
        }

        /**
         * Worked cases: rank 4 gives true; rank 3 gives true only when hasRank is set; rank 2
         * gives false whatever hasRank is. rank and hasRank do not come from JSON, so a freshly
         * parsed item gives false until they are set.
         */
        public boolean isTopRank() {
            return rank > 3 || rank == 3 && hasRank;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * subText is carried although it has no JSON key. rank, hasRank and sizePrice are not
         * written, so an item read from a Parcel has rank 0, hasRank false and sizePrice null, and
         * isTopRank is false.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.price);
            dest.writeString(this.text);
            dest.writeString(this.bgColor);
            dest.writeString(this.textColor);
            // -1 stands for a null type. Any other value is the PurchaseType ordinal, read back
            // through values().
            dest.writeInt(this.type == null ? -1 : this.type.ordinal());
            dest.writeString(this.stockId);
            dest.writeParcelable(this.tipIcon, flags);
            dest.writeString(this.subText);
            dest.writeString(this.topText);
            dest.writeString(this.bidIndex);
            dest.writeString(this.newBidVersion);
            dest.writeByte(this.isDirectBuy ? (byte) 1 : (byte) 0);
        }

        protected PriceItem(Parcel in) {
            this.price = in.readString();
            this.text = in.readString();
            this.bgColor = in.readString();
            this.textColor = in.readString();
            int tmpType = in.readInt();
            this.type = tmpType == -1 ? null : PurchaseType.values()[tmpType];
            this.stockId = in.readString();
            this.tipIcon = in.readParcelable(SkuDetail.ActivityIcon.class.getClassLoader());
            this.subText = in.readString();
            this.topText = in.readString();
            this.bidIndex = in.readString();
            this.newBidVersion = in.readString();
            this.isDirectBuy = in.readByte() != 0;
        }

        /**
         * Used by SizePrice's button and jump_button lists to rebuild entries from a Parcel.
         */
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

        /**
         * Set only by code that holds the item. Neither JSON nor the Parcel carries it.
         */
        public SizePrice sizePrice;
        public String subText;
        public int rank;//排名
        /**
         * Checked by isTopRank only when rank is exactly 3.
         */
        public boolean hasRank;
    }

    /**
     * One size cell: the size and its price, stock figures, StockType, descriptions and icons, its
     * buttons, and nested items for cells that group several sizes. It also holds view state
     * (selected, isDefault, bgColor, label) that is not part of the JSON.
     */
    @JsonObject
    public static class SizePrice implements Parcelable, Cloneable {
        /**
         * Read as a long. A non-numeric value gives 0, and isSpecialStock compares against this
         * field.
         */
        @JsonField(name = "stock_id")
        public long stockId;
        @JsonField(name = "size_id")
        public long sizeId;
        @JsonField(name = "size")
        public String size;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "stock")
        public long stock;
        /**
         * Filled through StockTypeConverter, so the JSON string "used" gives SECOND_HAND, "new"
         * gives NEW, and anything else gives NONE.
         */
        @JsonField(name = "type", typeConverter = StockTypeConverter.class)
        public StockType type;

        @JsonField(name = "desc_new")
        public List<SizePriceDesc> descNew;

        @JsonField(name = "icon")
        public List<SkuDetail.ActivityIcon> icon;
        @JsonField(name = "is_special_size", typeConverter = YesNoConverter.class)
        public boolean isSpecialSize;
        @JsonField(name = "batch")
        public String batch;
        @JsonField(name = "items")
        public List<SizePrice> items; //多个尺码信息
        /**
         * Private and reached through isSelected and setSelected. It travels in a Parcel but is
         * not part of the JSON.
         */
        private boolean selected;
        /**
         * Background colour of the size cell, hex without '#'. Set by the screen that shows the
         * cell, not by JSON.
         */
        public String bgColor;

        @JsonField(name = "button")
        public List<PriceItem> button; // 按钮集合

        @JsonField(name = "can_click", typeConverter = YesNoConverter.class)
        public boolean canClick; // true 该规格可以点击，否则不能点击
        @JsonField(name = "tips")
        public String tips;

        @JsonField(name = "size_img_url")
        public String sizeImgUrl;
        @JsonField(name = "size_img_url_320")
        public String sizeImgUrl320;

        @JsonField(name = "under_list")
        public UnderList underList;

        @JsonField(name = "tips_list")
        public ArrayList<SHSkuDetail.TipItem> tipsList;

        @JsonField(name = "font_size")
        public int fontSize;

        @JsonField(name = "jump_url")
        public String jumpUrl;

        @JsonField(name = "jump_button")
        public List<PriceItem> jumpButton;// 跳转按钮

        /**
         * Carried in a Parcel but not in the JSON.
         */
        public boolean isDefault; // 是否默认选中
        /**
         * Neither the JSON mappers nor the Parcel methods carry this field.
         */
        public String label;

        public SizePrice() {
        }

        /**
         * Copies by writing this object to JSON with LoganSquare and parsing it back. The result
         * of super.clone() is not used. Fields without a JSON key (selected, isDefault, bgColor,
         * label) come back with their defaults, and null entries in lists are dropped. If
         * serialize or parse throws, the stack trace is printed and null is returned.
         */
        @Override
        public SizePrice clone() throws CloneNotSupportedException {
            super.clone();
            try {
                String json = LoganSquare.serialize(this);
                return LoganSquare.parse(json, SizePrice.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Only a stock id equal to 128 gives true. Any other id, including the default 0, gives
         * false.
         */
        public boolean isSpecialStock() {
            return this.stockId == 128;
        }

        /**
         * True only for SECOND_HAND, which the JSON string "used" maps to. NEW, NONE and null all
         * give false.
         */
        public boolean isSecondHand() {
            return this.type == StockType.SECOND_HAND;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields go out in this exact order, and the Parcel constructor reads them back in the
         * same order. bgColor and label are not written, so a copy read from a Parcel has them
         * null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.stockId);
            dest.writeLong(this.sizeId);
            dest.writeString(this.size);
            dest.writeString(this.price);
            dest.writeLong(this.stock);
            // -1 marks a null type, and any other value is a StockType ordinal.
            dest.writeInt(this.type == null ? -1 : this.type.ordinal());
            dest.writeTypedList(this.descNew);
            dest.writeTypedList(this.icon);
            dest.writeByte(this.isSpecialSize ? (byte) 1 : (byte) 0);
            dest.writeString(this.batch);
            // Nested items are written through SizePrice's own writeToParcel, so each level of
            // nesting is written in turn.
            dest.writeTypedList(this.items);
            dest.writeTypedList(this.button);
            dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeInt(this.fontSize);
            dest.writeTypedList(this.jumpButton);
            dest.writeByte(this.canClick ? (byte) 1 : (byte) 0);
            dest.writeString(this.tips);
            dest.writeString(this.jumpUrl);
            dest.writeString(this.sizeImgUrl);
            dest.writeString(this.sizeImgUrl320);
            dest.writeParcelable(this.underList, flags);
            dest.writeTypedList(this.tipsList);
        }

        protected SizePrice(Parcel in) {
            this.stockId = in.readLong();
            this.sizeId = in.readLong();
            this.size = in.readString();
            this.price = in.readString();
            this.stock = in.readLong();
            int tmpType = in.readInt();
            // The ordinal indexes values(), so the reader and the writer must share the same
            // StockType constants in the same order.
            this.type = tmpType == -1 ? null : StockType.values()[tmpType];
            this.descNew = in.createTypedArrayList(SizePriceDesc.CREATOR);
            this.icon = in.createTypedArrayList(SkuDetail.ActivityIcon.CREATOR);
            this.isSpecialSize = in.readByte() != 0;
            this.batch = in.readString();
            // Rebuilt through this class's own CREATOR, one nesting level at a time.
            this.items = in.createTypedArrayList(SizePrice.CREATOR);
            this.button = in.createTypedArrayList(PriceItem.CREATOR);
            this.isDefault = in.readByte() != 0;
            // Read right after isDefault, matching the order in which writeToParcel writes the two
            // bytes.
            this.selected = in.readByte() != 0;
            this.fontSize = in.readInt();
            this.jumpButton = in.createTypedArrayList(PriceItem.CREATOR);
            this.canClick = in.readByte() != 0;
            this.tips = in.readString();
            this.jumpUrl = in.readString();
            this.sizeImgUrl = in.readString();
            this.sizeImgUrl320 = in.readString();
            this.underList = in.readParcelable(UnderList.class.getClassLoader());
            this.tipsList = in.createTypedArrayList(SHSkuDetail.TipItem.CREATOR);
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

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Lets LoganSquare read and write the "type" field of SizePrice as a string, through the two
     * StockType helpers below.
     */
    public static class StockTypeConverter extends StringBasedTypeConverter<StockType> {
        @Override
        public StockType getFromString(String str) {
            return StockType.fromString(str);
        }

        @Override
        public String convertToString(StockType object) {
            return StockType.toApiString(object);
        }
    }

    /**
     * Stock type of a size cell. NONE also covers an empty or unknown JSON value.
     */
    public enum StockType {
        SECOND_HAND,
        NEW,
        NONE;

        /**
         * Worked cases: "used" gives SECOND_HAND, "new" gives NEW, and null, "" or "USED" give
         * NONE, since the match is exact and case-sensitive.
         */
        public static StockType fromString(String str) {
            StockType saleType;
            if (TextUtils.isEmpty(str)) {
                saleType = NONE;
            } else {
                switch (str) {
                    case "used":
                        saleType = SECOND_HAND;
                        break;
                    case "new":
                        saleType = NEW;
                        break;
                    default:
                        saleType = NONE;
                }
            }
            return saleType;
        }

        /**
         * null and NONE both give an empty string, which fromString turns back into NONE. NONE
         * therefore survives a round trip, while a null value comes back as NONE.
         */
        public static String toApiString(StockType saleType) {
            String str;
            if (saleType == null) {
                str = "";
            } else {
                switch (saleType) {
                    case SECOND_HAND:
                        str = "used";
                        break;
                    case NEW:
                        str = "new";
                        break;
                    default:
                        str = "";
                }
            }
            return str;
        }
    }

    /**
     * Returns null for a null input. Otherwise it copies the size fields by reference, so the
     * lists and nested objects are shared with the Pojo rather than duplicated. goodsInfo,
     * entrustOrder, entrustListConfig and the BaseRespData fields are not carried over.
     */
    public static SkuBuySize fromPojo(SkuBuySize.Pojo raw) {
        if (raw == null) {
            return null;
        }
        SkuBuySize buySize = new SkuBuySize();
        buySize.needSelected = raw.needSelected;
        buySize.needShowReload = raw.needShowReload;
        buySize.tabList = raw.tabList;
        buySize.tabIcon = raw.tabIcon;
        buySize.index = raw.index;
        buySize.defaultSize = raw.defaultSize;
        buySize.newBidVersion = raw.newBidVersion;
        return buySize;
    }

    /**
     * The parsed response: the size-tab fields that fromPojo copies, plus goodsInfo and the two
     * EntrustOrder fields, on top of the fields inherited from BaseRespData.
     */
    @JsonObject
    public static class Pojo extends BaseRespData {
        @JsonField(name = "need_selected", typeConverter = YesNoConverter.class)
        public boolean needSelected;

        @JsonField(name = "need_show_reload")
        public String needShowReload;

        @JsonField(name = "tab_list")
        public List<SizePriceList> tabList;

        @JsonField(name = "index")
        public int index;

        @JsonField(name = "tab_icon")
        public TabIcon tabIcon;

        @JsonField(name = "default_size")
        public SizePriceList defaultSize;

        @JsonField(name = "new_bid_version")
        public String newBidVersion;

        /**
         * Read by the SkuDetail.Pojo mapper, and not copied by fromPojo.
         */
        @JsonField(name = "goods_info")
        public SkuDetail.Pojo goodsInfo;

        /**
         * entrustOrder and entrustListConfig use the same EntrustOrder type and share one mapper.
         */
        @JsonField(name = "entrust_order")
        public EntrustOrder entrustOrder;

        @JsonField(name = "entrust_list_config")
        public EntrustOrder entrustListConfig;
    }

    public SkuBuySize() {
    }

    /**
     * True only for the exact string "v2". null, "V2" and "v2 " all give false.
     */
    public static boolean isVersion2(String version) {
        return "v2".equals(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The seven fields are written in the order the Parcel constructor reads them. The nested
     * parcelables are written with the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.needShowReload);
        dest.writeByte(this.needSelected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.tabList);
        dest.writeInt(this.index);
        dest.writeParcelable(this.tabIcon, flags);
        dest.writeParcelable(this.defaultSize, flags);
        dest.writeString(this.newBidVersion);
    }

    /**
     * Reads back in writeToParcel's order. A tabList written as null comes back as null.
     */
    protected SkuBuySize(Parcel in) {
        this.needShowReload = in.readString();
        this.needSelected = in.readByte() != 0;
        this.tabList = in.createTypedArrayList(SizePriceList.CREATOR);
        this.index = in.readInt();
        this.tabIcon = in.readParcelable(TabIcon.class.getClassLoader());
        this.defaultSize = in.readParcelable(SizePriceList.class.getClassLoader());
        this.newBidVersion = in.readString();
    }

    /**
     * Rebuilds SkuBuySize instances, and arrays of them, from a Parcel through the constructor
     * above.
     */
    public static final Creator<SkuBuySize> CREATOR = new Creator<SkuBuySize>() {
        @Override
        public SkuBuySize createFromParcel(Parcel source) {
            return new SkuBuySize(source);
        }

        @Override
        public SkuBuySize[] newArray(int size) {
            return new SkuBuySize[size];
        }
    };
}
