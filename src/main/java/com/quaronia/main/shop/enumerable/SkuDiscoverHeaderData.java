package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.data.enumerable.IconBean;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Fields whose key is missing from the JSON keep their Java defaults: null for objects and lists,
 * and false for the booleans parsed through YesNoConverter.
 */
@JsonObject
public class SkuDiscoverHeaderData extends BaseRespData {

    @JsonField(name = "hot_keys")
    public List<HotKey> hotKeys;

    @JsonField(name = "banner_list")
    public List<Card> bannerList;

    @JsonField(name = "second_banner_list")
    public List<Card> secondBannerList;

    /**
     * Older trade cards, each with a TradeType parsed by TradeTypeConverter; newDynamicList and
     * newDynamicListV2 hold NewTradeCard instead, whose type stays a raw String.
     */
    @JsonField(name = "dynamic_list")
    public List<SkuDiscoverHeaderData.TradeCard> dynamicList;

    @JsonField(name = "new_dynamic_list")
    public List<NewTradeCard> newDynamicList;

    @JsonField(name = "new_dynamic_list_v2")
    public List<NewTradeCard> newDynamicListV2;

    @JsonField(name = "category_list")
    public List<SkuDiscoverHeaderData.CategoryCard> categoryList;

    @JsonField(name = "novice_resale_banner")
    public List<Card> noviceResaleBanner;

    /**
     * Despite "list" in its name, this field is a single WarningDialog object, and
     * isAntiAddictionVisible reads its visible flag.
     */
    @JsonField(name = "anti_addiction_list")
    public WarningDialog antiAddictionList;

    @JsonField(name = "sale_calendar")
    public SaleCalendar saleCalendar;

    @JsonField(name = "honest_unauthenticated")
    public SkuSecSellInfo.AlertContent honestUnauthenticated;

    /**
     * 分类频道
     */
    @JsonField(name = "config_discover_channel")
    public List<List<CategoryCard>> configDiscoverChannel;

    @JsonField(name = "left_icon")
    public IconInfo leftIcon;

    /**
     * Parsed through YesNoConverter into a boolean, so it stays false when the key is absent.
     */
    @JsonField(name = "category_show_multi_rows", typeConverter = YesNoConverter.class)
    public boolean categoryShowMultiRows;

    /**
     * This is the top-level "list" key; Promotion, TradeCard, RankListV2 and RankListData reuse
     * the same key name inside their own objects, and each is mapped independently.
     */
    @JsonField(name = "list")
    public List<String> items;

    /**
     * sellRank and onSale share the Promotion shape; hasSellRank and hasOnSale require both the
     * object and a non-empty items list.
     */
    @JsonField(name = "sell_rank")
    public Promotion sellRank;

    @JsonField(name = "on_sale")
    public Promotion onSale;

    @JsonField(name = "sneaker_slogan")
    public SkuDiscoverHeaderData.SneakerSlogan sneakerSlogan;

    @JsonField(name = "show_filter_bar", typeConverter = YesNoConverter.class)
    public boolean showFilterBar;

    @JsonField(name = "rank_list_v2")
    public RankListV2 rankListV2;

    /**
     * Returns the link even when saleCalendar.show is false; visibility is checked separately by
     * isSaleCalendarVisible.
     */
    public String getSaleCalendarUrl() {
        return saleCalendar == null ? null : saleCalendar.linkUrl;
    }

    /**
     * The list checks treat null and empty alike, so an absent "banner_list" key and an empty JSON
     * array both give false.
     */
    public boolean hasBannerList() {
        return bannerList != null && !bannerList.isEmpty();
    }

    public boolean hasCategoryList() {
        return categoryList != null && !categoryList.isEmpty();
    }

    /**
     * Only the outer list is checked, so [[]] (one empty row) has size 1 and returns true, and
     * code iterating rows can still meet an empty inner list.
     */
    public boolean hasConfigDiscoverChannel() {
        return configDiscoverChannel != null && !configDiscoverChannel.isEmpty();
    }

    /**
     * Requires both the object and its show flag, so an alert that is present but has show false
     * returns false.
     */
    public boolean hasHonestUnauthenticatedAlert() {
        return honestUnauthenticated != null && honestUnauthenticated.show;
    }

    public boolean hasHotKeys() {
        return hotKeys != null && !hotKeys.isEmpty();
    }

    public boolean hasSecondBannerList() {
        return secondBannerList != null && !secondBannerList.isEmpty();
    }

    public boolean hasNewDynamicList() {
        return newDynamicList != null && !newDynamicList.isEmpty();
    }

    public boolean hasNoviceResaleBanner() {
        return noviceResaleBanner != null && !noviceResaleBanner.isEmpty();
    }

    /**
     * Three conditions each give false: onSale is null, its items are null, or its items are
     * empty. For example, {"on_sale":{"title":"x"}} leaves items null and returns false.
     */
    public boolean hasOnSale() {
        return onSale != null && onSale.items != null && !onSale.items.isEmpty();
    }

    public boolean hasSellRank() {
        return sellRank != null && sellRank.items != null && !sellRank.items.isEmpty();
    }

    /**
     * Only null is tested, so a slogan object whose text and image are both null still counts as
     * present.
     */
    public boolean hasSneakerSlogan() {
        return sneakerSlogan != null;
    }

    public boolean isSaleCalendarVisible() {
        return saleCalendar != null && saleCalendar.show;
    }

    public boolean hasDynamicList() {
        return dynamicList != null && !dynamicList.isEmpty();
    }

    public boolean isAntiAddictionVisible() {
        return antiAddictionList != null && antiAddictionList.visible;
    }

    /**
     * The int fields width and height default to 0 when the JSON omits them.
     */
    @JsonObject
    public static class SneakerSlogan {

        @JsonField(name = "link")
        public String link;

        @JsonField(name = "slogan_img")
        public String sloganImg;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "width")
        public int width;

        @JsonField(name = "height")
        public int height;

    }

    /**
     * A titled block with items and an optional right button; both sell_rank and on_sale use this
     * shape.
     */
    @JsonObject
    public static class Promotion {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "sub_title")
        public String subTitle;

        @JsonField(name = "list")
        public List<Promotion.PromotionItem> items;

        @JsonField(name = "right_button")
        public Promotion.RightButton rightButton;

        /**
         * Reuses RankListData.PriceIcon for its price badge, so changing PriceIcon's JSON fields
         * affects both promotion items and rank items.
         */
        @JsonObject
        public static class PromotionItem {

            @JsonField(name = "goods_info")
            public GoodsInfo goodsInfo;

            @JsonField(name = "infos")
            public SkuDiscoverHeaderData.Promotion.PromotionItem.InfosBean infos;

            @JsonField(name = "activity_icons")
            public SkuDetail.ActivityIconData activityIcons;

            @JsonField(name = "price_icon")
            public SkuDiscoverHeaderData.RankListData.PriceIcon priceIcon;

            @JsonObject
            public static class InfosBean {

                @JsonField(name = "price")
                public String price;
            }
        }

        @JsonObject
        public static class RightButton {

            @JsonField(name = "title")
            public String title;

            @JsonField(name = "link")
            public String link;
        }
    }

    @JsonObject
    public static class IconInfo {

        @JsonField(name = "img")
        public IconBean img;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "link_url")
        public String linkUrl;
    }

    @JsonObject
    public static class HotKey {

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "url")
        public String url;
    }

    /**
     * The API strings differ from the constant names: "future" maps to FUTURES and "sale_calendar"
     * maps to CALENDER.
     */
    public enum TradeType {
        BID,
        FUTURES,
        CALENDER,
        SALE;

        /**
         * Matches exactly and is case-sensitive, so any other string, such as "Bid", returns null.
         * A null value makes the String switch throw NullPointerException, which
         * TradeTypeConverter catches.
         */
        public static TradeType fromApiValue(String value) {
            switch (value) {
                case "bid":
                    return TradeType.BID;
                case "future":
                    return TradeType.FUTURES;
                case "sale_calendar":
                    return TradeType.CALENDER;
                case "sale":
                    return TradeType.SALE;
                default:
                    return null;
            }
        }

        /**
         * Inverse of fromApiValue for all four constants, so a round trip from constant to string
         * and back returns the same constant.
         */
        public static String toApiValue(TradeType type) {
            switch (type) {
                case BID:
                    return "bid";
                case FUTURES:
                    return "future";
                case CALENDER:
                    return "sale_calendar";
                case SALE:
                    return "sale";
                default:
                    return null;
            }
        }

    }

    /**
     * Attached to TradeCard.type through the typeConverter attribute, so the JSON string becomes a
     * TradeType during parsing and a string again during serialization.
     */
    public static class TradeTypeConverter extends StringBasedTypeConverter<TradeType> {

        @Override
        public TradeType getFromString(String value) {
            // Stays null when fromApiValue throws or finds no match, so an unknown or missing type
            // leaves TradeCard.type null rather than failing the whole parse.
            TradeType result = null;
            try {
                result = TradeType.fromApiValue(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public String convertToString(TradeType value) {
            return TradeType.toApiValue(value);
        }
    }

    /**
     * A named group of TradeCardItem entries; its type says which TradeType section it belongs to.
     */
    @JsonObject
    public static class TradeCard {


        @JsonField(name = "type", typeConverter = TradeTypeConverter.class)
        public TradeType type;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "tips")
        public String tips;

        @JsonField(name = "color")
        public String color;

        @JsonField(name = "list")
        public List<SkuDiscoverHeaderData.TradeCardItem> items;
    }

    /**
     * Here price is an int, unlike the String prices in TextInfo and InfoBean; month and day are
     * kept as the strings received.
     */
    @JsonObject
    public static class TradeCardItem {
        @JsonField(name = "id")
        public String id;

        @JsonField(name = "url")
        public String url;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "price")
        public int price;

        @JsonField(name = "month")
        public String month;

        @JsonField(name = "day")
        public String day;

    }

    /**
     * Unlike TradeCard, type is kept as a raw String and is not run through TradeTypeConverter.
     */
    @JsonObject
    public static class NewTradeCard {
        @JsonField(name = "type")
        public String type;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "url")
        public String url;

        @JsonField(name = "text_info")
        public TextInfo textInfo;

        @JsonField(name = "need_top_margin", typeConverter = YesNoConverter.class)
        public boolean needTopMargin;

        public int position;
    }

    /**
     * Display text pieces for a NewTradeCard; every field, including price, is a String taken as
     * received.
     */
    @JsonObject
    public static class TextInfo {
        @JsonField(name = "first_text")
        public String firstText;

        @JsonField(name = "middle_text")
        public String middleText;

        @JsonField(name = "last_text")
        public String lastText;

        @JsonField(name = "sub_text")
        public String subText;

        @JsonField(name = "icon_type")
        public String iconType;

        @JsonField(name = "icon_url")
        public String iconUrl;

        @JsonField(name = "color")
        public String color;

        @JsonField(name = "month")
        public String month;

        @JsonField(name = "day")
        public String day;

        @JsonField(name = "price")
        public String price;

        @JsonField(name = "sub_text2")
        public String subText2;

    }

    /**
     * Banner card used by banner_list, second_banner_list and novice_resale_banner; it can travel
     * through a Parcel and has value equality over all six fields.
     */
    @JsonObject
    public static class Card implements Parcelable {

        @JsonField(name = "pic")
        public String pic;

        @JsonField(name = "url")
        public String url;

        @JsonField(name = "height")
        public int height;

        @JsonField(name = "proportion")
        public float proportion;

        @JsonField(name = "param")
        public HashMap<String, String> param;

        @JsonField(name = "license")
        public License license;

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order pic, url, height, proportion, param, license must match the reads in
            // Card(Parcel); swapping two writes would shift every later read onto the wrong field.
            dest.writeString(this.pic);
            dest.writeString(this.url);
            dest.writeInt(this.height);
            dest.writeFloat(this.proportion);
            // param is written as a Serializable, which HashMap is; a null map is written and read
            // back as null.
            dest.writeSerializable(this.param);
            // License is Parcelable, so it is written inline with its class name and read back
            // using License's class loader.
            dest.writeParcelable(this.license, flags);
        }

        /**
         * No-arg constructor, needed so the JSON parser can create an instance before setting its
         * fields.
         */
        public Card() {
        }

        protected Card(Parcel in) {
            this.pic = in.readString();
            this.url = in.readString();
            this.height = in.readInt();
            this.proportion = in.readFloat();
            // Unchecked cast: readSerializable returns a Serializable, and here that value is the
            // HashMap written in writeToParcel.
            this.param = (HashMap<String, String>) in.readSerializable();
            this.license = in.readParcelable(License.class.getClassLoader());
        }

        /**
         * Android looks up this static CREATOR to rebuild Cards from a Parcel; newArray serves
         * typed arrays.
         */
        public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {
            @Override
            public Card createFromParcel(Parcel source) {
                return new Card(source);
            }

            @Override
            public Card[] newArray(int size) {
                return new Card[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Card card = (Card) o;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. That
            // matches Float.equals, keeping equals consistent with hashCode, which boxes
            // proportion into a Float.
            return height == card.height &&
                    Float.compare(card.proportion, proportion) == 0 &&
                    Objects.equals(pic, card.pic) &&
                    Objects.equals(url, card.url) &&
                    Objects.equals(param, card.param) &&
                    Objects.equals(license, card.license);
        }

        @Override
        public int hashCode() {
            // Hashes the same six fields that equals compares, so equal cards always hash equally.
            return Objects.hash(pic, url, height, proportion, param, license);
        }
    }

    /**
     * Attribution text and its link for a Card, carried with the card through a Parcel.
     */
    @JsonObject
    public static class License implements Parcelable {

        @JsonField(name = "desc")
        public String desc;

        @JsonField(name = "url_link")
        public String urlLink;

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<License> CREATOR = new Parcelable.Creator<License>() {
            @Override
            public License createFromParcel(Parcel source) {
                return new License(source);
            }

            @Override
            public License[] newArray(int size) {
                return new License[size];
            }
        };

        public License() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            License license = (License) o;
            // Two licenses are equal when both desc and urlLink match, with null equal to null.
            return Objects.equals(desc, license.desc) &&
                    Objects.equals(urlLink, license.urlLink);
        }

        @Override
        public int hashCode() {
            return Objects.hash(desc, urlLink);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes desc then urlLink, the same order License(Parcel) reads them.
            dest.writeString(this.desc);
            dest.writeString(this.urlLink);
        }

        protected License(Parcel in) {
            this.desc = in.readString();
            this.urlLink = in.readString();
        }

    }

    /**
     * Icon drawn on a CategoryCard; width and height default to 0 when absent.
     */
    @JsonObject
    public static class Icon {
        @JsonField(name = "width")
        public int width;

        @JsonField(name = "height")
        public int height;

        @JsonField(name = "icon")
        public String icon;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "text_color")
        public String textColor;
    }

    /**
     * Text badge colours for a CategoryCard, kept as the strings received.
     */
    @JsonObject
    public static class Tip {
        @JsonField(name = "text")
        public String text;

        @JsonField(name = "text_color")
        public String textColor;

        @JsonField(name = "bg_color")
        public String bgColor;
    }

    /**
     * Only name, cover, linkUrl, icon and tip come from JSON; index, selected, rowIndex,
     * columnIndex and maxRows are plain fields that keep their initial values until code sets
     * them.
     */
    @JsonObject
    public static class CategoryCard {

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "link_url")
        public String linkUrl;

        @JsonField(name = "icon")
        public Icon icon;

        @JsonField(name = "tip")
        public Tip tip;

        /**
         * 卡片的位置
         */
        public int index;

        /**
         * 是否被选中
         */
        public boolean selected = false;

        /**
         * rowIndex and columnIndex start at 0 and are not parsed from JSON.
         */
        public int rowIndex = 0;

        public int columnIndex = 0;

        /**
         * 最大行数
         */
        public int maxRows = 5;

        /**
         * Equality uses only name, cover and linkUrl. Two cards that differ only in index,
         * selected or grid position therefore compare equal, and a card's hash does not change
         * when those fields are updated.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CategoryCard that = (CategoryCard) o;
            return Objects.equals(name, that.name) &&
                    Objects.equals(cover, that.cover) &&
                    Objects.equals(linkUrl, that.linkUrl);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, cover, linkUrl);
        }
    }

    /**
     * Sale calendar entry; getSaleCalendarUrl reads linkUrl and isSaleCalendarVisible reads show.
     */
    @JsonObject
    public static class SaleCalendar {

        @JsonField(name = "link_url")
        public String linkUrl;

        /**
         * Filled from the "is_show" key through YesNoConverter.
         */
        @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
        public boolean show;

        @JsonField(name = "day")
        public String day;
    }

    /**
     * Its visibility key "isVisible" is camelCase, unlike the snake_case keys used elsewhere.
     */
    @JsonObject
    public static class WarningDialog implements Parcelable {
        @JsonField(name = "isVisible", typeConverter = YesNoConverter.class)
        public boolean visible;

        @JsonField(name = "img_url")
        public String imgUrl;

        @JsonField(name = "width")
        public int width;

        @JsonField(name = "height")
        public int height;

        @JsonField(name = "text")
        public String text;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order imgUrl, width, height, text, visible differs from the field
            // declaration order; WarningDialog(Parcel) reads in this same order, and that match is
            // what counts.
            dest.writeString(this.imgUrl);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeString(this.text);
            // The boolean is stored as one byte, 1 for true and 0 for false; reading treats any
            // nonzero byte as true.
            dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        }

        public WarningDialog() {
        }

        protected WarningDialog(Parcel in) {
            this.imgUrl = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
            this.text = in.readString();
            this.visible = in.readByte() != 0;
        }

        public static final Parcelable.Creator<WarningDialog> CREATOR = new Parcelable.Creator<WarningDialog>() {
            @Override
            public WarningDialog createFromParcel(Parcel source) {
                return new WarningDialog(source);
            }

            @Override
            public WarningDialog[] newArray(int size) {
                return new WarningDialog[size];
            }
        };
    }

    /**
     * Holds the parsed index as an int plus the list of RankListData entries under the "list" key.
     */
    @JsonObject
    public static class RankListV2 {

        @JsonField(name = "index")
        public int index;

        @JsonField(name = "list")
        public List<RankListData> items;

    }

    /**
     * A titled rank list with its items and a button.
     */
    @JsonObject
    public static class RankListData implements Parcelable {

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "list")
        public List<RankItemData> items;

        @JsonField(name = "button")
        public RankListButtonInfo button;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.title);
            // button is written before items even though it is declared after them; the Parcel
            // constructor reads button and then items to match.
            dest.writeParcelable(this.button, flags);
            // writeTypedList writes a count and then each item's own writeToParcel, without class
            // names; a null list is written as -1, and createTypedArrayList turns that back into
            // null.
            dest.writeTypedList(this.items);
        }

        public RankListData() {
        }

        protected RankListData(Parcel in) {
            this.type = in.readString();
            this.title = in.readString();
            this.button = in.readParcelable(RankListButtonInfo.class.getClassLoader());
            // Because the typed list stores no class names, the element CREATOR has to be passed
            // here explicitly.
            this.items = in.createTypedArrayList(RankItemData.CREATOR);
        }

        public static final Creator<RankListData> CREATOR = new Creator<RankListData>() {
            @Override
            public RankListData createFromParcel(Parcel source) {
                return new RankListData(source);
            }

            @Override
            public RankListData[] newArray(int size) {
                return new RankListData[size];
            }
        };

        /**
         * One entry in a rank list: goods data, rank/price info, ellipse badges and a price badge.
         */
        @JsonObject
        public static class RankItemData implements Parcelable {

            @JsonField(name = "goods_info")
            public GoodsInfo goodsInfo;

            @JsonField(name = "infos")
            public InfoBean infos;

            @JsonField(name = "ellipse_icon")
            public List<EllipseIcon> ellipseIcons;

            @JsonField(name = "price_icon")
            public PriceIcon priceIcon;

            public RankItemData() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // GoodsInfo goes through writeParcelable, so it must implement Parcelable. The
                // order goodsInfo, infos, priceIcon, ellipseIcons matches RankItemData(Parcel),
                // even though ellipseIcons is declared before priceIcon.
                dest.writeParcelable(this.goodsInfo, flags);
                dest.writeParcelable(this.infos, flags);
                dest.writeParcelable(this.priceIcon, flags);
                dest.writeTypedList(this.ellipseIcons);
            }

            protected RankItemData(Parcel in) {
                this.goodsInfo = in.readParcelable(GoodsInfo.class.getClassLoader());
                this.infos = in.readParcelable(InfoBean.class.getClassLoader());
                this.priceIcon = in.readParcelable(PriceIcon.class.getClassLoader());
                this.ellipseIcons = in.createTypedArrayList(EllipseIcon.CREATOR);
            }

            public static final Creator<RankItemData> CREATOR = new Creator<RankItemData>() {
                @Override
                public RankItemData createFromParcel(Parcel source) {
                    return new RankItemData(source);
                }

                @Override
                public RankItemData[] newArray(int size) {
                    return new RankItemData[size];
                }
            };
        }

        /**
         * rank and price are both kept as strings as sent.
         */
        @JsonObject
        public static class InfoBean implements Parcelable {

            @JsonField(name = "rank")
            public String rank;

            @JsonField(name = "price")
            public String price;

            public InfoBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // price is written before rank, the reverse of their declaration; InfoBean(Parcel)
                // reads in the same price-then-rank order.
                dest.writeString(this.price);
                dest.writeString(this.rank);
            }

            protected InfoBean(Parcel in) {
                this.price = in.readString();
                this.rank = in.readString();
            }

            public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
                @Override
                public InfoBean createFromParcel(Parcel source) {
                    return new InfoBean(source);
                }

                @Override
                public InfoBean[] newArray(int size) {
                    return new InfoBean[size];
                }
            };
        }

        @JsonObject
        public static class EllipseIcon implements Parcelable {

            @JsonField(name = "desc")
            public String desc;

            @JsonField(name = "bg_color")
            public String bgColor;

            @JsonField(name = "font_color")
            public String fontColor;

            public EllipseIcon() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes fontColor, bgColor, desc, the reverse of their declaration, matching the
                // read order in EllipseIcon(Parcel).
                dest.writeString(this.fontColor);
                dest.writeString(this.bgColor);
                dest.writeString(this.desc);
            }

            protected EllipseIcon(Parcel in) {
                this.fontColor = in.readString();
                this.bgColor = in.readString();
                this.desc = in.readString();
            }

            public static final Creator<EllipseIcon> CREATOR = new Creator<EllipseIcon>() {
                @Override
                public EllipseIcon createFromParcel(Parcel source) {
                    return new EllipseIcon(source);
                }

                @Override
                public EllipseIcon[] newArray(int size) {
                    return new EllipseIcon[size];
                }
            };
        }

        /**
         * Price badge shared by RankItemData and Promotion.PromotionItem.
         */
        @JsonObject
        public static class PriceIcon implements Parcelable {

            @JsonField(name = "desc")
            public String desc;

            @JsonField(name = "bg_color")
            public String bgColor;

            @JsonField(name = "font_color")
            public String fontColor;

            /**
             * Filled from "is_bold" through YesNoConverter.
             */
            @JsonField(name = "is_bold", typeConverter = YesNoConverter.class)
            public boolean bold;

            public PriceIcon() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.fontColor);
                dest.writeString(this.bgColor);
                dest.writeString(this.desc);
                // bold is appended last as a single byte after the three strings, and the
                // constructor reads it last.
                dest.writeByte(bold ? (byte) 1 : (byte) 0);
            }

            protected PriceIcon(Parcel in) {
                this.fontColor = in.readString();
                this.bgColor = in.readString();
                this.desc = in.readString();
                this.bold = in.readByte() != 0;
            }

            public static final Creator<PriceIcon> CREATOR = new Creator<PriceIcon>() {
                @Override
                public PriceIcon createFromParcel(Parcel source) {
                    return new PriceIcon(source);
                }

                @Override
                public PriceIcon[] newArray(int size) {
                    return new PriceIcon[size];
                }
            };

        }

        /**
         * Label and link for the button shown with a rank list.
         */
        @JsonObject
        public static class RankListButtonInfo implements Parcelable {
            @JsonField(name = "title")
            public String title;

            @JsonField(name = "link_url")
            public String linkUrl;

            public RankListButtonInfo() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes title then linkUrl, matching RankListButtonInfo(Parcel).
                dest.writeString(this.title);
                dest.writeString(this.linkUrl);
            }

            protected RankListButtonInfo(Parcel in) {
                this.title = in.readString();
                this.linkUrl = in.readString();
            }

            public static final Creator<RankListButtonInfo> CREATOR = new Creator<RankListButtonInfo>() {
                @Override
                public RankListButtonInfo createFromParcel(Parcel source) {
                    return new RankListButtonInfo(source);
                }

                @Override
                public RankListButtonInfo[] newArray(int size) {
                    return new RankListButtonInfo[size];
                }
            };
        }
    }
}
