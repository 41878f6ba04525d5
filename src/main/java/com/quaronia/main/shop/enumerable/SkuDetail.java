/*
 * Holds the data of one shop product's detail page and carries it between Android components. JSON
 * is parsed by LoganSquare into the nested Pojo, and fromPojo turns that into a SkuDetail: the
 * user, picture, size, brand, gender, show and comment lists are converted, and the remaining
 * fields are copied by reference. A SkuDetail then moves between screens or processes through
 * writeToParcel and its Parcel constructor, which must walk the same fields in the same order.
 * Every nested type follows the same JSON-plus-Parcelable pattern. The getters derive display
 * values: the cover to show, tab positions, the single brand or gender, and the chosen related
 * category or topic.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.QuoteInfo;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable holder whose fields are all public and unguarded, so nothing keeps related fields
 * consistent, for example wantedNum against wantedList.size(). Instances come from fromPojo on the
 * JSON path, from the Parcel constructor, or empty from the no-arg constructor, which leaves every
 * reference null, every number zero and every flag false.
 */
public class SkuDetail implements Parcelable {
    public long id;
    public String name;
    public String logo;
    public String cover;
    /**
     * Smaller cover variant. getCoverUrl returns it when no specific picture is chosen or found,
     * and getPreferredCover prefers it over cover whenever it is non-empty.
     */
    public String cover320;
    // the chosen size's pictures, set by the art sell-size page; not parsed or parcelled
    public String sizeImgUrl;
    public String sizeImgUrl320;
    public String releaseTime;
    public String releaseTimestamp;
    public String description;
    /**
     * Parcelled with writeStringList and createStringArrayList, so it keeps its element order and
     * a null list stays null across the Parcel.
     */
    public ArrayList<String> descriptionImages;
    public String category;

    /**
     * Product code string that toSku copies into Sku.sku. It is separate from the numeric id.
     */
    public String sku;
    public String size;
    /**
     * Gallery pictures converted from DetailPic.Pojo in fromPojo. getCoverUrl searches this list
     * for the entry whose id equals imgId. It stays null when the JSON list is missing or empty,
     * and getCoverUrl tolerates that.
     */
    public List<DetailPic> details;
    /**
     * Numeric category from JSON "category_id". isCategoryFive tests it against 5, and the Parcel
     * keeps it as an int next to the category text.
     */
    public int categoryId;
    /**
     * Converted element by element with User::valueOf in fromPojo. When the JSON list is null or
     * empty the field is simply not assigned, so it stays null rather than becoming an empty list.
     */
    public List<User> wantedList;
    public List<User> ownedList;
    public List<DetailSize> sizeList;
    public List<DetailBatch> batchList;
    /**
     * Ordered options. The first entry whose choose flag is set decides what getRelatedCategory,
     * getRelatedTopic and therefore toSku and getTopicId return.
     */
    public List<RelatedShowType> relatedShowTypes;
    /**
     * Only the first entry is used by getBrand. fromPojo sets the field to null, never to an empty
     * list, when the JSON has no brands.
     */
    public List<ShopBrand> brandInfos;
    /**
     * getGenderName reads a name from here only when the list holds exactly one entry.
     */
    public List<SkuGenderInfo> genderInfos;
    /**
     * Top menu tabs, looked up by ShopModuleType in getMenuTabIndex and getMenuTab. menuSort below
     * is the second tab list, searched the same way by the Sort variants. Both lists are shared by
     * reference with the Pojo.
     */
    public ArrayList<Tab> menu;
    public ArrayList<Tab> menuSort;
    public List<Show> userShowList;
    public List<Record> detailItems;
    public List<Record> detailParams;

    /**
     * Returns the raw size value from the JSON "size" key, not the client-side selectedSize that
     * getSizeId returns.
     */
    public String getSize() {
        return size;
    }

    /**
     * Picks the first brand. It returns null for a null or empty list instead of throwing, so
     * callers must check for null.
     */
    public ShopBrand getBrand() {
        return (brandInfos == null || brandInfos.size() == 0) ? null : brandInfos.get(0);
    }

    /**
     * Names the gender only when exactly one is present. With [men] it returns "men". With none,
     * or with [men, women], it returns "". It never returns null, unless the single entry's name
     * is itself null.
     */
    public String getGenderName() {
        // The size() < 2 test is what turns several genders into the empty result instead of
        // naming the first one.
        if (genderInfos != null && !genderInfos.isEmpty() && genderInfos.size() < 2) {
            return genderInfos.get(0).name;
        }
        return "";
    }

    /**
     * Normalises tip so that null and "" both come back as "", letting callers bind it to a view
     * without a null check.
     */
    public String getTipText() {
        return TextUtils.isEmpty(tip) ? "" : tip;
    }

    /**
     * Resolves the cover for the chosen picture. For example, with imgId 7 and details holding
     * pictures with ids 3 and 7, it returns the imgUrl of the id-7 picture. With imgId 7 and no
     * id-7 picture, or with details null, it returns cover320.
     */
    public String getCoverUrl() {
        // imgId 0 means no picture is selected, so the list is not searched at all.
        if (imgId == 0) {
            return cover320;
        }

        DetailPic detailPic = null;
        try {
            // blockingFirst runs synchronously on the calling thread. It throws when no element
            // matches (NoSuchElementException), and fromIterable throws when details is null. Both
            // cases fall into the catch below and leave detailPic null.
            detailPic = io.reactivex.Flowable.fromIterable(details).filter(t -> matchesImgId(t)).blockingFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A matched picture wins even if its imgUrl is null. In that case null is returned and
        // cover320 is not used.
        return detailPic == null ? cover320 : detailPic.imgUrl;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one falls back to the full-size cover.
     */
    public String getPreferredCover() {
        return TextUtils.isEmpty(cover320) ? cover : cover320;
    }

    /**
     * Linear scan that returns the position of the first tab whose name is the given type, or -1.
     * For menu [A, B, A] and B it returns 1. For A it returns 0, because the scan stops at the
     * first hit. A null type returns -1 even if some tab has a null name.
     */
    public int getMenuTabIndex(ShopModuleType name) {
        if (menu != null && !menu.isEmpty() && name != null) {
            int len = menu.size();
            for (int i = 0; i < len; i++) {
                // Compares with == (reference identity), not equals, so the tab's name must be the
                // very object the caller passes. Tab names produced by TabNameConverter or the
                // Parcel come from ShopModuleType.fromValue.
                if (menu.get(i).name == name) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same search as getMenuTabIndex, run over menuSort. The two lists are independent, so the
     * same type can have different positions in each.
     */
    public int getSortTabIndex(ShopModuleType name) {
        if (menuSort != null && !menuSort.isEmpty() && name != null) {
            int len = menuSort.size();
            for (int i = 0; i < len; i++) {
                if (menuSort.get(i).name == name) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the first matching tab object itself, not a copy, or null. Changes to the returned
     * tab are visible through menu.
     */
    public Tab getMenuTab(ShopModuleType name) {
        if (menu != null && !menu.isEmpty() && name != null) {
            for (Tab tab : menu) {
                if (tab.name == name) {
                    return tab;
                }
            }
        }
        return null;
    }

    /**
     * menuSort counterpart of getMenuTab, with the same first-match, identity-compare and null
     * rules.
     */
    public Tab getSortTab(ShopModuleType name) {
        if (menuSort != null && !menuSort.isEmpty() && name != null) {
            for (Tab tab : menuSort) {
                if (tab.name == name) {
                    return tab;
                }
            }
        }
        return null;
    }

    /**
     * Totals reported by the server. They are copied as plain numbers and can differ from the
     * sizes of wantedList and ownedList, which may hold only a preview.
     */
    public long wantedNum;
    public long ownedNum;

    /**
     * Whether the current user owns or wants the product, decoded in the Pojo by YesNoConverter
     * and parcelled as one byte each.
     */
    public boolean owned;
    public boolean wanted;
    public String newBidVersion;

    /**
     * userMarketList holds QuoteInfo objects taken from JSON without conversion, so it is the same
     * list object as the Pojo's.
     */
    public long userMarketNum;
    public String userMarketTitle;
    public List<QuoteInfo> userMarketList;
    public String priceTips;

    public long commentNum;
    public List<SkuComment> commentList;

    public long userShowNum;
    public String userPostTitle;
    /**
     * dealNum, price and maxBidPrice stay as the server's text. No arithmetic is done on them
     * here.
     */
    public String dealNum;
    public String price;
    public String maxBidPrice;
    public boolean isCommentOnTop;

    public String detailUrl;
    public String linkUrl;
    /**
     * Coupon and discount groups, shared by reference with the Pojo. They are parcelled as a typed
     * list of DiscountData.
     */
    public ArrayList<DiscountData> discountItems;
    public boolean discountInParams;

    public boolean isShowNewDetail;
    public boolean newDetailFlag;
    public boolean relatedRecommendBottom;

    /**
     * Id of the picture to show as cover; 0 selects cover320 in getCoverUrl.
     */
    public long imgId;
    public String extraTip;


    /**
     * True only for categoryId 5. An unparsed default of 0 gives false.
     */
    public boolean isCategoryFive() {
        return categoryId == 5;
    }

    @JsonObject
    public static class Pojo {
    /**
     * The JSON fields from here down to goods_info_tips are copied one-to-one by fromPojo into the
     * SkuDetail fields of the same names, listed after checkCards.
     */
    @JsonField(name = "multiple_samples")
    public boolean multipleSamples;

    @JsonField(name = "is_sneaker")
    public boolean sneaker;

    @JsonField(name = "click_icon")
    public SkuDetail.ClickIcon clickIcon;

    @JsonField(name = "btn_style")
    public String btnStyle;

    @JsonField(name = "hide_more_related")
    public boolean hideMoreRelated;

    @JsonField(name = "has_more_relate_sku")
    public boolean hasMoreRelateSku;

    @JsonField(name = "quote_text")
    public String quoteText;

    @JsonField(name = "style_code")
    public String styleCode;

    @JsonField(name = "sort_order")
    public int sortOrder;

    @JsonField(name = "sale_date")
    public String saleDate;

    @JsonField(name = "group_title")
    public String groupTitle;

    @JsonField(name = "date")
    public String date;

    @JsonField(name = "v2_style")
    public boolean v2Style;

    @JsonField(name = "type")
    public int type;

    @JsonField(name = "subtitle")
    public String subtitle;

    @JsonField(name = "promo_text")
    public String promoText;

    @JsonField(name = "price_prefix")
    public String pricePrefix;

    @JsonField(name = "remark")
    public String remark;

    @JsonField(name = "code")
    public String code;

    @JsonField(name = "highest_price")
    public String highestPrice;

    /**
     * Parsed as SkuDetail.Record objects directly, so fromPojo passes the list on unchanged, with
     * no per-element conversion.
     */
    @JsonField(name = "record_list")
    public List<SkuDetail.Record> recordList;

    @JsonField(name = "modules")
    public List<SkuDetail.Tab> modules;

    @JsonField(name = "params")
    public List<SkuDetail.Record> params;

    @JsonField(name = "info_records")
    public List<SkuDetail.Record> infoRecords;

    @JsonField(name = "identify_cards")
    public List<SkuDiscoverHeaderData.Card> identifyCards;

    @JsonField(name = "check_cards")
    public List<SkuDiscoverHeaderData.Card> checkCards;

    @JsonField(name = "goods_info_tips")
    public String goodsInfoTips;

        /**
         * Set by the list request from its result's new_style flag, not read from JSON.
         */
        public boolean newStyle;

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "logo")
        public String logo;

        @JsonField(name = "sku")
        public String sku;

        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "cover_320")
        public String cover320;

        @JsonField(name = "price_tips")
        public String priceTips;

        @JsonField(name = "release_time")
        public String releaseTime;

        @JsonField(name = "release_timestamp")
        public String releaseTimestamp;

        /**
         * Read as a long; fromPojo copies it to imgId, which drives the picture search in
         * getCoverUrl.
         */
        @JsonField(name = "img_id")
        public long imgId;

        @JsonField(name = "description")
        public String description;

        @JsonField(name = "description_images")
        public ArrayList<String> descriptionImages;

        @JsonField(name = "size")
        public String size;

        @JsonField(name = "extra_tip")
        public String extraTip;

        @JsonField(name = "category")
        public String category;

        @JsonField(name = "category_id")
        public int categoryId;

        /**
         * Element type is User.Pojo, not User. fromPojo maps each element with User::valueOf
         * before storing it on SkuDetail.
         */
        @JsonField(name = "wanted_list")
        public List<User.Pojo> wantedList;

        @JsonField(name = "owned_list")
        public List<User.Pojo> ownedList;

        @JsonField(name = "wanted_num")
        public long wantedNum;

        @JsonField(name = "owned_num")
        public long ownedNum;

        /**
         * The "owned" and "wanted" JSON values go through YesNoConverter rather than the default
         * boolean parser. The other YesNoConverter fields below work the same way.
         */
        @JsonField(name = "owned", typeConverter = YesNoConverter.class)
        public boolean owned;

        @JsonField(name = "wanted", typeConverter = YesNoConverter.class)
        public boolean wanted;

        @JsonField(name = "user_market_title")
        public String userMarketTitle;

        @JsonField(name = "user_market_num")
        public long userMarketNum;

        @JsonField(name = "user_market_list")
        public List<QuoteInfo> userMarketList;

        @JsonField(name = "user_show_num")
        public long userShowNum;

        @JsonField(name = "user_post_title")
        public String userPostTitle;

        @JsonField(name = "user_show_list")
        public List<Show.Pojo> userShowList;

        @JsonField(name = "comment_num")
        public long commentNum;

        @JsonField(name = "comment_list")
        public List<SkuComment.Pojo> commentList;

        @JsonField(name = "trend_pic")
        public DealTrend trendPic;

        @JsonField(name = "price")
        public String price;

        @JsonField(name = "max_bid_price")
        public String maxBidPrice;

        @JsonField(name = "deal_num")
        public String dealNum;

        @JsonField(name = "brand_infos")
        public List<ShopBrand.Pojo> brandInfos;

        @JsonField(name = "gender_infos")
        public List<SkuGenderInfo.Pojo> genderInfos;

        @JsonField(name = "size_list")
        public List<DetailSize.Pojo> sizeList;

        /**
         * Converted with DetailPic::fromPojo in fromPojo. An empty array is treated like a missing
         * one and leaves SkuDetail.details null.
         */
        @JsonField(name = "details")
        public List<DetailPic.Pojo> details;

        /**
         * The JSON key and field name here are singular, while the SkuDetail field is
         * relatedShowTypes. fromPojo bridges the two names.
         */
        @JsonField(name = "related_show_type")
        public List<RelatedShowType> relatedShowType;

        @JsonField(name = "batch_list")
        public List<DetailBatch> batchList;

        @JsonField(name = "tips")
        public String tips;

        @JsonField(name = "day")
        public int day;

        /**
         * Single record object, copied by fromPojo to dealRecord and parcelled on its own.
         */
        @JsonField(name = "deal_record")
        public Record dealRecord;

        @JsonField(name = "trade_record")
        public TradeRecord tradeRecord;

        /**
         * The JSON key "button" holds a list. fromPojo stores it in SkuDetail.buttons.
         */
        @JsonField(name = "button")
        public List<BtnInfo> button;

        @JsonField(name = "latest_deal")
        public DealInfo latestDeal;

        /**
         * Newer layout of the latest-deal block. Both latestDeal and latestDealV2 are kept side by
         * side, and each is parcelled.
         */
        @JsonField(name = "latest_deal_v2")
        public DealInfoV2 latestDealV2;

        /**
         * Same TradeRecord shape as trade_record, parsed into a separate field.
         */
        @JsonField(name = "all_order")
        public TradeRecord allOrder;

        @JsonField(name = "activity_title")
        public ActivityTitle activityTitle;

        @JsonField(name = "activity_icons")
        public ActivityIconData activityIcons;

        @JsonField(name = "activity_banner")
        public ActivityBanner activityBanner;

        @JsonField(name = "detail_items")
        public List<Record> detailItems;

        @JsonField(name = "detail_params")
        public List<Record> detailParams;

        @JsonField(name = "is_show_new_detail", typeConverter = YesNoConverter.class)
        public boolean isShowNewDetail;

        public boolean newDetailFlag;

        @JsonField(name = "related_recommend_bottom", typeConverter = YesNoConverter.class)
        public boolean relatedRecommendBottom;

        /**
         * Element type SHSkuDetail.TipItem is reused from another model and is parcelled with its
         * own CREATOR.
         */
        @JsonField(name = "tips_list")
        public ArrayList<SHSkuDetail.TipItem> tipsList;

        @JsonField(name = "detail_banner")
        public ArrayList<SkuDiscoverHeaderData.Card> detailBanner;

        @JsonField(name = "record_banner")
        public ArrayList<SkuDiscoverHeaderData.Card> recordBanner;
        @JsonField(name = "cooperate_get_url")
        public String cooperateGetUrl;

        @JsonField(name = "sale_price")
        public String salePrice;

        @JsonField(name = "is_comment_on_top", typeConverter = YesNoConverter.class)
        public boolean isCommentOnTop;

        /**
         * Tab names inside these lists go through TabNameConverter, which is what lets the
         * identity comparisons in the tab lookups match.
         */
        @JsonField(name = "menu")
        public ArrayList<Tab> menu;

        @JsonField(name = "menu_sort")
        public ArrayList<Tab> menuSort;

        @JsonField(name = "discount_items")
        public ArrayList<DiscountData> discountItems;

        @JsonField(name = "discount_in_params", typeConverter = YesNoConverter.class)
        public boolean discountInParams;

        @JsonField(name = "size_text")
        public String sizeText;

        @JsonField(name = "link_url")
        public String linkUrl;

        @JsonField(name = "detail_url")
        public String detailUrl;

        @JsonField(name = "feedback_link")
        public String feedbackLink;

        @JsonField(name = "feedback_title")
        public String feedbackTitle;

        @JsonField(name = "product_tips")
        public String productTips;

        @JsonField(name = "new_bid_version")
        public String newBidVersion;

        @JsonField(name = "button_version")
        public String buttonVersion;

        @JsonField(name = "content_config")
        public ContentConfig contentConfig;

        /**
         * Reuses the ClickIcon shape (icon plus click_url). fromPojo stores it as helpEntrance.
         */
        @JsonField(name = "help_entrance")
        public ClickIcon helpEntrance;

        @JsonField(name = "sale_tip")
        public String saleTip;

        @JsonField(name = "risk_tip")
        public String riskTip;

        @JsonField(name = "owned_wanted_data")
        public OwnedWantedData ownedWantedData;

        @JsonField(name = "relate_notice")
        public RelateNotice relateNotice;

        @JsonField(name = "card_style_module")
        public CardStyleModule cardStyleModule;

        /**
         * Stored by fromPojo under the longer name biddingBtnData.
         */
        @JsonField(name = "bidding_btn")
        public BiddingBtnData biddingBtn;

    }

    /**
     * Builds a SkuDetail from a parsed Pojo, or returns null for null input. Nested list
     * conversions run synchronously through Flowable.toList().blockingGet() on the calling thread.
     * If an element is null, or a converter returns null, RxJava fails the stream and blockingGet
     * rethrows, so the method throws instead of storing a null entry.
     */
    public static SkuDetail fromPojo(Pojo pojo) {
        if (pojo == null) {
            return null;
        }
        SkuDetail data = new SkuDetail();
        data.id = pojo.id;
        data.name = pojo.name;
        data.logo = pojo.logo;
        data.cover = pojo.cover;
        data.cover320 = pojo.cover320;
        data.releaseTime = pojo.releaseTime;
        data.releaseTimestamp = pojo.releaseTimestamp;
        data.description = pojo.description;
        data.descriptionImages = pojo.descriptionImages;
        data.category = pojo.category;
        data.categoryId = pojo.categoryId;
        data.sku = pojo.sku;
        // newStyle is not in the JSON. It is whatever the caller set on the Pojo before this call,
        // so it must be set first to reach the SkuDetail.
        data.newStyle = pojo.newStyle;
        // The size() > 0 guard leaves the field at its default null for empty lists, so callers
        // see null rather than an empty list for "no users".
        if (pojo.wantedList != null && pojo.wantedList.size() > 0) {
            data.wantedList = io.reactivex.Flowable.fromIterable(pojo.wantedList).map(User::valueOf).toList().blockingGet();
        }
        if (pojo.ownedList != null && pojo.ownedList.size() > 0) {
            data.ownedList = io.reactivex.Flowable.fromIterable(pojo.ownedList).map(User::valueOf).toList().blockingGet();
        }
        data.wantedNum = pojo.wantedNum;
        data.ownedNum = pojo.ownedNum;
        data.owned = pojo.owned;
        data.wanted = pojo.wanted;
        // Pictures and sizes are converted the same way. Their order follows the JSON array, which
        // matters because getCoverUrl takes the first id match.
        if (pojo.details != null && pojo.details.size() > 0) {
            data.details = io.reactivex.Flowable.fromIterable(pojo.details).map(DetailPic::fromPojo).toList().blockingGet();
        }
        if (pojo.sizeList != null && pojo.sizeList.size() > 0) {
            data.sizeList = io.reactivex.Flowable.fromIterable(pojo.sizeList).map(DetailSize::fromPojo).toList().blockingGet();
        }
        // A plain assignment makes both objects share one list. Setting RelatedShowType.selected
        // or choose through either one changes what the other sees.
        data.relatedShowTypes = pojo.relatedShowType;
        data.batchList = pojo.batchList;
        data.imgId = pojo.imgId;
        data.size = pojo.size;
        data.extraTip = pojo.extraTip;
        // Unlike the guards above, these ternaries assign null explicitly for a null or empty
        // source. The outcome is the same null field.
        data.brandInfos = pojo.brandInfos == null || pojo.brandInfos.size() == 0 ? null
                : io.reactivex.Flowable.fromIterable(pojo.brandInfos).map(ShopBrand::fromPojo).toList().blockingGet();
        data.genderInfos = (pojo.genderInfos == null || pojo.genderInfos.size() == 0) ? null
                : io.reactivex.Flowable.fromIterable(pojo.genderInfos).map(SkuGenderInfo::fromPojo).toList().blockingGet();

        data.price = pojo.price;
        data.maxBidPrice = pojo.maxBidPrice;
        data.dealRecord = pojo.dealRecord;

        data.userShowNum = pojo.userShowNum;
        // Shows are converted with Show::valueOf. The comment list below uses SkuComment::fromPojo
        // with the same null and empty handling.
        data.userShowList = (pojo.userShowList == null || pojo.userShowList.size() == 0) ? null
                : io.reactivex.Flowable.fromIterable(pojo.userShowList).map(Show::valueOf).toList().blockingGet();
        data.userPostTitle = pojo.userPostTitle;

        data.userMarketTitle = pojo.userMarketTitle;
        data.userMarketNum = pojo.userMarketNum;
        // Taken over without conversion because the Pojo already holds QuoteInfo objects.
        data.userMarketList = pojo.userMarketList;

        data.commentNum = pojo.commentNum;
        data.commentList = (pojo.commentList == null || pojo.commentList.size() == 0) ? null
                : io.reactivex.Flowable.fromIterable(pojo.commentList).map(SkuComment::fromPojo).toList().blockingGet();
        data.dealNum = pojo.dealNum;
        data.trendPic = pojo.trendPic;

        data.tradeRecord = pojo.tradeRecord;
        data.tips = pojo.tips;
        data.day = pojo.day;
        data.latestDeal = pojo.latestDeal;
        data.latestDealV2 = pojo.latestDealV2;
        data.allOrder = pojo.allOrder;
        data.isCommentOnTop = pojo.isCommentOnTop;
        data.activityIcons = pojo.activityIcons;
        data.activityTitle = pojo.activityTitle;
        data.activityBanner = pojo.activityBanner;
        // detailItems and detailParams, like most of the fields below, are shared references to
        // the parsed lists.
        data.detailItems = pojo.detailItems;
        data.priceTips = pojo.priceTips;
        data.cooperateGetUrl = pojo.cooperateGetUrl;
        data.salePrice = pojo.salePrice;
        data.sizeText = pojo.sizeText;
        data.linkUrl = pojo.linkUrl;
        data.detailUrl = pojo.detailUrl;
        data.tipsList = pojo.tipsList;
        data.detailBanner = pojo.detailBanner;
        data.recordBanner = pojo.recordBanner;
        data.discountItems = pojo.discountItems;
        data.discountInParams = pojo.discountInParams;
        data.menu = pojo.menu;
        data.menuSort = pojo.menuSort;
        data.isShowNewDetail = pojo.isShowNewDetail;
        // Copied even though parsing never fills it. It only carries a value someone assigned on
        // the Pojo.
        data.newDetailFlag = pojo.newDetailFlag;
        data.relatedRecommendBottom = pojo.relatedRecommendBottom;
        data.feedbackLink = pojo.feedbackLink;
        data.feedbackTitle = pojo.feedbackTitle;
        data.productTips = pojo.productTips;
        data.contentConfig = pojo.contentConfig;
        data.helpEntrance = pojo.helpEntrance;
        // The JSON list "button" becomes SkuDetail.buttons here. The reference is shared.
        data.buttons = pojo.button;
        data.buttonVersion = pojo.buttonVersion;
        data.newBidVersion = pojo.newBidVersion;
        data.detailParams = pojo.detailParams;
        data.saleTip = pojo.saleTip;
        data.riskTip = pojo.riskTip;
        data.ownedWantedData = pojo.ownedWantedData;
        data.relateNotice = pojo.relateNotice;
        data.cardStyleModule = pojo.cardStyleModule;
        // The name changes here as well: Pojo.biddingBtn becomes biddingBtnData.
        data.biddingBtnData = pojo.biddingBtn;
        // The block from here to multipleSamples copies the second group of JSON fields
        // one-to-one.
        data.goodsInfoTips = pojo.goodsInfoTips;
        data.checkCards = pojo.checkCards;
        data.identifyCards = pojo.identifyCards;
        data.infoRecords = pojo.infoRecords;
        data.params = pojo.params;
        data.modules = pojo.modules;
        data.recordList = pojo.recordList;
        data.highestPrice = pojo.highestPrice;
        data.code = pojo.code;
        data.remark = pojo.remark;
        data.pricePrefix = pojo.pricePrefix;
        data.promoText = pojo.promoText;
        data.subtitle = pojo.subtitle;
        data.type = pojo.type;
        data.v2Style = pojo.v2Style;
        data.date = pojo.date;
        data.groupTitle = pojo.groupTitle;
        data.saleDate = pojo.saleDate;
        data.sortOrder = pojo.sortOrder;
        data.styleCode = pojo.styleCode;
        data.quoteText = pojo.quoteText;
        data.hasMoreRelateSku = pojo.hasMoreRelateSku;
        data.hideMoreRelated = pojo.hideMoreRelated;
        data.btnStyle = pojo.btnStyle;
        data.clickIcon = pojo.clickIcon;
        data.sneaker = pojo.sneaker;
        data.multipleSamples = pojo.multipleSamples;
        return data;
    }

    /**
     * Filter predicate used by getCoverUrl. A null entry never matches. The throws clause fits the
     * RxJava Predicate that the calling lambda implements.
     */
    private boolean matchesImgId(DetailPic detailPic) throws Exception {
        return detailPic != null && detailPic.id == imgId;
    }

    /**
     * Builds a slim Sku carrying only id, name, logo, the product code and the chosen related
     * topic. All other detail fields are dropped.
     */
    public Sku toSku() {
        Sku sku = new Sku();
        sku.id = this.id;
        sku.name = this.name;
        sku.logo = this.logo;
        sku.sku = this.sku;
        // The topic comes from the first RelatedShowType with choose set, or "" when there is
        // none.
        sku.relatedShowType = getRelatedTopic();
        return sku;
    }

    /**
     * Returns the category of the first chosen related type, or "". For [choose=false "a",
     * choose=true "", choose=true "b"] the result is "": the first chosen entry has an empty
     * category, and the scan stops there without looking at "b".
     */
    public String getRelatedCategory() {
        String ret = "";
        if (relatedShowTypes != null && !relatedShowTypes.isEmpty()) {
            for (RelatedShowType relatedShowType : relatedShowTypes) {
                if (relatedShowType.choose) {
                    if (!TextUtils.isEmpty(relatedShowType.category)) {
                        ret = relatedShowType.category;
                    }
                    // The break sits outside the emptiness check, so only the first chosen entry
                    // is ever considered, even when its category is empty.
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Same first-chosen rule as getRelatedCategory, applied to topic. It backs both toSku and
     * getTopicId.
     */
    private String getRelatedTopic() {
        String ret = "";
        if (relatedShowTypes != null && !relatedShowTypes.isEmpty()) {
            for (RelatedShowType relatedShowType : relatedShowTypes) {
                if (relatedShowType.choose) {
                    if (!TextUtils.isEmpty(relatedShowType.topic)) {
                        ret = relatedShowType.topic;
                    }
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Deal record from JSON "deal_record", parcelled right after maxBidPrice.
     */
    public Record dealRecord;

    /**
     * The help entrance icon and link, filled from JSON "help_entrance" through the Pojo.
     */
    public ClickIcon helpEntrance;

    public OwnedWantedData ownedWantedData;

    public RelateNotice relateNotice;
    public CardStyleModule cardStyleModule;
    /**
     * Filled from the Pojo's biddingBtn. The Parcel methods below do not include it, so a copy
     * made through the Parcel has it null.
     */
    public BiddingBtnData biddingBtnData;

    /**
     * Whether the list this product came from uses the new card style.
     */
    public boolean newStyle;

    /**
     * Extra information shown with the product in a list; a product that has it gets its own row
     * type (SkuDetailItem.TYPE_EXTRA).
     */
    public String extraInfo;

    // extra data of the share info copy (kept by the own-share dialog); not parsed or parcelled
    public String extra;

    /**
     * Price trend block from JSON "trend_pic". The Parcel carries it with its own extraFlag.
     */
    public DealTrend trendPic;

    /**
     * tradeRecord and allOrder share the TradeRecord type but come from different JSON keys.
     */
    public TradeRecord tradeRecord;
    public String tips;
    public int day;
    public DealInfo latestDeal;
    public DealInfoV2 latestDealV2;
    public TradeRecord allOrder;
    public ActivityIconData activityIcons;
    public ActivityTitle activityTitle;
    public ActivityBanner activityBanner;

    public String cooperateGetUrl;
    public String salePrice;
    public String sizeText;
    /**
     * tipsList, detailBanner and recordBanner are shared references to the parsed lists and are
     * parcelled as typed lists.
     */
    public ArrayList<SHSkuDetail.TipItem> tipsList;
    public ArrayList<SkuDiscoverHeaderData.Card> detailBanner;
    public ArrayList<SkuDiscoverHeaderData.Card> recordBanner;
    public String feedbackLink;
    public String feedbackTitle;
    public String productTips;
    public ContentConfig contentConfig;
    /**
     * Holds the JSON "button" list. The JSON key and this field name differ, and fromPojo bridges
     * them.
     */
    public List<BtnInfo> buttons;
    public String buttonVersion;
    /**
     * The Parcel carries it, but fromPojo does not set it. getTipText turns a null or empty value
     * into "".
     */
    public String tip;
    public String saleTip;
    public String riskTip;

    // Read from the Pojo of the same names in fromPojo.
    public String goodsInfoTips;
    public List<SkuDiscoverHeaderData.Card> checkCards;
    public List<SkuDiscoverHeaderData.Card> identifyCards;
    public List<SkuDetail.Record> infoRecords;
    public List<SkuDetail.Record> params;
    public List<SkuDetail.Tab> modules;
    public List<SkuDetail.Record> recordList;
    public String highestPrice;
    public String code;
    public String remark;
    public String pricePrefix;
    public String promoText;
    public String subtitle;
    public int type;
    public boolean v2Style;
    public String date;
    public String groupTitle;
    public String saleDate;
    public int sortOrder;
    public String styleCode;
    public String quoteText;
    public boolean hasMoreRelateSku;
    public boolean hideMoreRelated;
    public String btnStyle;
    public SkuDetail.ClickIcon clickIcon;
    public boolean sneaker;
    public boolean multipleSamples;

    /**
     * Client state: the size chosen on the detail screen, and the sizes carried back from the share and want pickers.
     */
    public String selectedSize;
    public String shareSize;
    public String wantSize;
    public DetailBatch selectedBatch;

    /**
     * Returns the client-chosen selectedSize, which may be null before the user picks one. It is
     * not the JSON size that getSize returns.
     */
    public String getSizeId() {
        return selectedSize;
    }

    /**
     * Delegates to the private getRelatedTopic, so it follows the first-chosen rule and returns ""
     * rather than null.
     */
    public String getTopicId() {
        return getRelatedTopic();
    }

    public boolean isSneaker() {
        return sneaker;
    }

    public boolean hasMultipleSamples() {
        return multipleSamples;
    }

    /**
     * Empty instance filled field by field by fromPojo. It is also how a SkuDetail can be built by
     * hand.
     */
    public SkuDetail() {
    }

    /**
     * Price-trend block. extraFlag is not mapped from JSON but still travels through the Parcel.
     */
    @JsonObject
    public static class DealTrend implements Parcelable {
        @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
        public boolean isShow;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "enable_show_pic", typeConverter = YesNoConverter.class)
        public boolean enableShowPic;

        @JsonField(name = "empty_info")
        public EmptyInfo emptyInfo;

        public boolean extraFlag;


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Booleans are written as one byte, 1 or 0, and the constructor reads any non-zero byte as
         * true. The write order here must match the read order in the Parcel constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
            dest.writeString(this.title);
            dest.writeByte(this.enableShowPic ? (byte) 1 : (byte) 0);
            // A null emptyInfo is allowed: writeParcelable records null, and readParcelable gives
            // null back.
            dest.writeParcelable(this.emptyInfo, flags);
            dest.writeByte(this.extraFlag ? (byte) 1 : (byte) 0);
        }

        public DealTrend() {
        }

        protected DealTrend(Parcel in) {
            this.isShow = in.readByte() != 0;
            this.title = in.readString();
            this.enableShowPic = in.readByte() != 0;
            this.emptyInfo = in.readParcelable(EmptyInfo.class.getClassLoader());
            this.extraFlag = in.readByte() != 0;
        }

        public static final Parcelable.Creator<DealTrend> CREATOR = new Parcelable.Creator<DealTrend>() {
            @Override
            public DealTrend createFromParcel(Parcel source) {
                return new DealTrend(source);
            }

            @Override
            public DealTrend[] newArray(int size) {
                return new DealTrend[size];
            }
        };
    }

    /**
     * Title, subtitle and link of a trade-record entry, plus two display switches. SkuDetail uses
     * this type for both tradeRecord and allOrder.
     */
    @JsonObject
    public static class TradeRecord implements Parcelable {
        @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
        public boolean isShow;

        @JsonField(name = "link_url")
        public String linkUrl;

        @JsonField(name = "sub_title")
        public String subTitle;

        @JsonField(name = "title")
        public String title;


        @JsonField(name = "show_search_view", typeConverter = YesNoConverter.class)
        public boolean showSearchView;

        @JsonField(name = "show_filter_view", typeConverter = YesNoConverter.class)
        public boolean showFilterView;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
            dest.writeString(this.linkUrl);
            dest.writeString(this.subTitle);
            dest.writeString(this.title);

            dest.writeByte(this.showSearchView ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showFilterView ? (byte) 1 : (byte) 0);
        }

        public TradeRecord() {
        }

        protected TradeRecord(Parcel in) {
            this.isShow = in.readByte() != 0;
            this.linkUrl = in.readString();
            this.subTitle = in.readString();
            this.title = in.readString();

            this.showSearchView = in.readByte() != 0;
            this.showFilterView = in.readByte() != 0;
        }

        public static final Parcelable.Creator<TradeRecord> CREATOR = new Parcelable.Creator<TradeRecord>() {
            @Override
            public TradeRecord createFromParcel(Parcel source) {
                return new TradeRecord(source);
            }

            @Override
            public TradeRecord[] newArray(int size) {
                return new TradeRecord[size];
            }
        };
    }

    /**
     * Text and link shown when a section has no data. It is nested inside DealTrend.
     */
    @JsonObject
    public static class EmptyInfo implements Parcelable {
        @JsonField(name = "link_url")
        public String linkUrl;

        @JsonField(name = "empty_desc")
        public String emptyDesc;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.linkUrl);
            dest.writeString(this.emptyDesc);
        }

        public EmptyInfo() {
        }

        protected EmptyInfo(Parcel in) {
            this.linkUrl = in.readString();
            this.emptyDesc = in.readString();
        }

        public static final Parcelable.Creator<EmptyInfo> CREATOR = new Parcelable.Creator<EmptyInfo>() {
            @Override
            public EmptyInfo createFromParcel(Parcel source) {
                return new EmptyInfo(source);
            }

            @Override
            public EmptyInfo[] newArray(int size) {
                return new EmptyInfo[size];
            }
        };
    }

    /**
     * Latest deal shown with a size. The price is an int here, while most other prices in this
     * model are strings.
     */
    @JsonObject
    public static class DealInfo implements Parcelable {
        @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
        public boolean isShow;

        @JsonField(name = "price")
        public int price;

        @JsonField(name = "size")
        public String size;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
            dest.writeInt(this.price);
            dest.writeString(this.size);
        }

        public DealInfo() {
        }

        protected DealInfo(Parcel in) {
            this.isShow = in.readByte() != 0;
            this.price = in.readInt();
            this.size = in.readString();
        }

        public static final Parcelable.Creator<DealInfo> CREATOR = new Parcelable.Creator<DealInfo>() {
            @Override
            public DealInfo createFromParcel(Parcel source) {
                return new DealInfo(source);
            }

            @Override
            public DealInfo[] newArray(int size) {
                return new DealInfo[size];
            }
        };
    }

    /**
     * Layout of the newer latest-deal block, with one DealInfoItem per slot plus a styled alert.
     * Every slot may be null in JSON and in the Parcel.
     */
    @JsonObject
    public static class DealInfoV2 implements Parcelable {
        @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
        public boolean isShow;

        @JsonField(name = "left")
        public DealInfoItem left;

        @JsonField(name = "left_bottom")
        public DealInfoItem leftBottom;

        @JsonField(name = "middle")
        public DealInfoItem middle;

        @JsonField(name = "official_price")
        public DealInfoItem officialPrice;

        @JsonField(name = "right")
        public DealInfoItem right;

        /**
         * Not written to the Parcel.
         */
        @JsonField(name = "rate")
        public DealInfoItem rate;

        @JsonField(name = "alert")
        public StringWithStyle alert;

        /** Main and secondary price lines of a product card (SkuDiscoverProductSingleView). */
        @JsonField(name = "main_info")
        public DealInfoItem mainInfo;

        @JsonField(name = "sub_info")
        public DealInfoItem subInfo;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.left, flags);
            dest.writeParcelable(this.leftBottom, flags);
            dest.writeParcelable(this.middle, flags);
            dest.writeParcelable(this.officialPrice, flags);
            dest.writeParcelable(this.right, flags);
            dest.writeParcelable(this.alert, flags);
            dest.writeParcelable(this.mainInfo, flags);
            dest.writeParcelable(this.subInfo, flags);
        }

        public DealInfoV2() {
        }

        /**
         * Reads the nine values in exactly the order writeToParcel wrote them. The alert uses
         * StringWithStyle's class loader and every other slot uses DealInfoItem's.
         */
        protected DealInfoV2(Parcel in) {
            this.isShow = in.readByte() != 0;
            this.left = in.readParcelable(DealInfoItem.class.getClassLoader());
            this.leftBottom = in.readParcelable(DealInfoItem.class.getClassLoader());
            this.middle = in.readParcelable(DealInfoItem.class.getClassLoader());
            this.officialPrice = in.readParcelable(DealInfoItem.class.getClassLoader());
            this.right = in.readParcelable(DealInfoItem.class.getClassLoader());
            this.alert = in.readParcelable(StringWithStyle.class.getClassLoader());
            this.mainInfo = in.readParcelable(DealInfoItem.class.getClassLoader());
            this.subInfo = in.readParcelable(DealInfoItem.class.getClassLoader());
        }

        public static final Parcelable.Creator<DealInfoV2> CREATOR = new Parcelable.Creator<DealInfoV2>() {
            @Override
            public DealInfoV2 createFromParcel(Parcel source) {
                return new DealInfoV2(source);
            }

            @Override
            public DealInfoV2[] newArray(int size) {
                return new DealInfoV2[size];
            }
        };
    }

    /**
     * One labelled value in a deal block. All five fields are strings, including num and color,
     * and none is parsed here.
     */
    @JsonObject
    public static class DealInfoItem implements Parcelable {
        /** 标题 */
        @JsonField(name = "label")
        public String label;

        @JsonField(name = "num")
        public String num;

        /** 文案 */
        @JsonField(name = "text")
        public String text;

        @JsonField(name = "color")
        public String color;

        /** 类型 */
        @JsonField(name = "type")
        public String type;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.label);
            dest.writeString(this.num);
            dest.writeString(this.text);
            dest.writeString(this.color);
            dest.writeString(this.type);
        }

        public DealInfoItem() {
        }

        protected DealInfoItem(Parcel in) {
            this.label = in.readString();
            this.num = in.readString();
            this.text = in.readString();
            this.color = in.readString();
            this.type = in.readString();
        }

        public static final Parcelable.Creator<DealInfoItem> CREATOR = new Parcelable.Creator<DealInfoItem>() {
            @Override
            public DealInfoItem createFromParcel(Parcel source) {
                return new DealInfoItem(source);
            }

            @Override
            public DealInfoItem[] newArray(int size) {
                return new DealInfoItem[size];
            }
        };
    }

    /**
     * Banner title with its text color and background color kept as raw strings.
     */
    @JsonObject
    public static class ActivityTitle implements Parcelable {
        @JsonField(name = "desc")
        public String desc;

        @JsonField(name = "font_color")
        public String fontColor;

        @JsonField(name = "bg_color")
        public String bgColor;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.desc);
            dest.writeString(this.fontColor);
            dest.writeString(this.bgColor);
        }

        public ActivityTitle() {
        }

        protected ActivityTitle(Parcel in) {
            this.desc = in.readString();
            this.fontColor = in.readString();
            this.bgColor = in.readString();
        }

        public static final Parcelable.Creator<ActivityTitle> CREATOR = new Parcelable.Creator<ActivityTitle>() {
            @Override
            public ActivityTitle createFromParcel(Parcel source) {
                return new ActivityTitle(source);
            }

            @Override
            public ActivityTitle[] newArray(int size) {
                return new ActivityTitle[size];
            }
        };
    }

    /**
     * Icon or text badge. Several fields accept more than one JSON key, so different server
     * payloads can fill the same field.
     */
    @JsonObject
    public static class ActivityIcon implements Parcelable {
        /**
         * LoganSquare matches any of the listed keys when parsing, so icon, img_url or pic all
         * land in this field.
         */
        @JsonField(name = {"icon", "img_url", "pic"})
        public String icon;

        @JsonField(name = {"click_url", "url"})
        public String clickUrl;

        @JsonField(name = "width")
        public int width;

        @JsonField(name = "height")
        public int height;

        @JsonField(name = {"text", "desc"})
        public String text;

        @JsonField(name = {"text_color", "font_color"})
        public String textColor;

        @JsonField(name = "bg_color")
        public String bgColor;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "border_color")
        public String borderColor;

        @JsonField(name = "size")
        public String size;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.clickUrl);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeString(this.text);
            dest.writeString(this.textColor);
            dest.writeString(this.bgColor);
            dest.writeString(this.type);
            dest.writeString(this.borderColor);
            dest.writeString(this.size);
        }

        public ActivityIcon() {
        }

        protected ActivityIcon(Parcel in) {
            this.icon = in.readString();
            this.clickUrl = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
            this.text = in.readString();
            this.textColor = in.readString();
            this.bgColor = in.readString();
            this.type = in.readString();
            this.borderColor = in.readString();
            this.size = in.readString();
        }

        public static final Parcelable.Creator<ActivityIcon> CREATOR = new Parcelable.Creator<ActivityIcon>() {
            @Override
            public ActivityIcon createFromParcel(Parcel source) {
                return new ActivityIcon(source);
            }

            @Override
            public ActivityIcon[] newArray(int size) {
                return new ActivityIcon[size];
            }
        };
    }

    /**
     * Image banner with a height and a link. The height is parcelled as an int.
     */
    @JsonObject
    public static class ActivityBanner implements Parcelable {
        @JsonField(name = "height")
        public int height;

        @JsonField(name = "banner")
        public String banner;

        @JsonField(name = "click_url")
        public String clickUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.height);
            dest.writeString(this.banner);
            dest.writeString(this.clickUrl);
        }

        public ActivityBanner() {
        }

        protected ActivityBanner(Parcel in) {
            this.height = in.readInt();
            this.banner = in.readString();
            this.clickUrl = in.readString();
        }

        public static final Parcelable.Creator<ActivityBanner> CREATOR = new Parcelable.Creator<ActivityBanner>() {
            @Override
            public ActivityBanner createFromParcel(Parcel source) {
                return new ActivityBanner(source);
            }

            @Override
            public ActivityBanner[] newArray(int size) {
                return new ActivityBanner[size];
            }
        };
    }

    /**
     * Row of activity icons plus an optional icon shown next to the name.
     */
    @JsonObject
    public static class ActivityIconData implements Parcelable {
        @JsonField(name = "icons")
        public List<ActivityIcon> icons;

        @JsonField(name = "name_icon")
        public ActivityIcon nameIcon;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes each non-null icon through ActivityIcon.writeToParcel. A null
            // list is written as a marker that createTypedArrayList reads back as null.
            dest.writeTypedList(this.icons);
            dest.writeParcelable(this.nameIcon, flags);
        }

        public ActivityIconData() {
        }

        protected ActivityIconData(Parcel in) {
            this.icons = in.createTypedArrayList(ActivityIcon.CREATOR);
            this.nameIcon = in.readParcelable(ActivityIcon.class.getClassLoader());
        }

        public static final Parcelable.Creator<ActivityIconData> CREATOR = new Parcelable.Creator<ActivityIconData>() {
            @Override
            public ActivityIconData createFromParcel(Parcel source) {
                return new ActivityIconData(source);
            }

            @Override
            public ActivityIconData[] newArray(int size) {
                return new ActivityIconData[size];
            }
        };
    }

    /**
     * Title, subtitle and link row with an optional Tip. It backs detailItems, detailParams,
     * infoRecords, params, recordList and dealRecord.
     */
    @JsonObject
    public static class Record implements Parcelable {
        /**
         * A tip counts only if it exists and its desc text is non-empty. A Tip with just a link
         * returns false.
         */
        public boolean hasTip() {
            return tip != null && !TextUtils.isEmpty(tip.desc);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.linkUrl);
            dest.writeString(this.subTitle);
            dest.writeString(this.title);
            // The nested Tip is written as a Parcelable and read back with Tip's class loader, so
            // a null tip round-trips as null.
            dest.writeParcelable(this.tip, flags);
        }

        public Record() {
        }

        protected Record(Parcel in) {
            this.linkUrl = in.readString();
            this.subTitle = in.readString();
            this.title = in.readString();
            this.tip = in.readParcelable(Tip.class.getClassLoader());
        }

        public static final Creator<Record> CREATOR = new Creator<Record>() {
            @Override
            public Record createFromParcel(Parcel source) {
                return new Record(source);
            }

            @Override
            public Record[] newArray(int size) {
                return new Record[size];
            }
        };

        @JsonField(name = "link_url")
        public String linkUrl;

        @JsonField(name = "sub_title")
        public String subTitle;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "tip")
        public Tip tip;
    }

    /**
     * Tip text with an optional link, attached to a Record.
     */
    @JsonObject
    public static class Tip implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.desc);
            dest.writeString(this.linkUrl);
        }

        public Tip() {
        }

        protected Tip(Parcel in) {
            this.desc = in.readString();
            this.linkUrl = in.readString();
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

        @JsonField(name = "desc")
        public String desc;

        @JsonField(name = "link_url")
        public String linkUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in one fixed sequence. The Parcel constructor must read the same sequence
     * with the same kinds (long, String, byte, typed list, Parcelable). Adding a field to only one
     * side, or in a different place, shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.cover);
        dest.writeString(this.cover320);
        dest.writeString(this.sku);
        dest.writeString(this.releaseTime);
        dest.writeString(this.releaseTimestamp);
        dest.writeString(this.description);
        dest.writeString(this.category);
        dest.writeInt(this.categoryId);
        // writeTypedList(null) writes a null marker that createTypedArrayList turns back into
        // null. Lists left null by fromPojo stay null after the round trip.
        dest.writeTypedList(this.wantedList);
        dest.writeTypedList(this.ownedList);
        dest.writeLong(this.wantedNum);
        dest.writeLong(this.ownedNum);
        dest.writeByte(this.owned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wanted ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.details);
        dest.writeTypedList(this.sizeList);
        dest.writeTypedList(this.batchList);
        dest.writeTypedList(this.relatedShowTypes);
        dest.writeLong(this.imgId);
        dest.writeString(this.size);
        dest.writeString(this.extraTip);
        dest.writeTypedList(this.brandInfos);
        dest.writeTypedList(this.genderInfos);
        // descriptionImages is written well after category, away from where it is declared. The
        // reader mirrors this position, not the declaration order.
        dest.writeStringList(this.descriptionImages);
        dest.writeString(this.price);
        dest.writeString(this.maxBidPrice);
        dest.writeParcelable(this.dealRecord, flags);

        dest.writeLong(this.userShowNum);
        dest.writeTypedList(this.userShowList);
        dest.writeString(this.userPostTitle);

        dest.writeString(this.userMarketTitle);
        dest.writeLong(this.userMarketNum);
        dest.writeTypedList(this.userMarketList);

        dest.writeLong(this.commentNum);
        dest.writeTypedList(this.commentList);
        dest.writeString(this.dealNum);
        dest.writeParcelable(this.trendPic, flags);

        dest.writeParcelable(this.tradeRecord, flags);
        dest.writeString(this.tips);
        dest.writeInt(this.day);
        dest.writeParcelable(this.latestDeal, flags);
        dest.writeParcelable(this.latestDealV2, flags);
        dest.writeParcelable(this.allOrder, flags);
        dest.writeByte(this.isCommentOnTop ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.activityIcons, flags);
        dest.writeParcelable(this.activityBanner, flags);
        dest.writeTypedList(this.detailItems);
        dest.writeTypedList(this.detailParams);
        dest.writeParcelable(this.activityTitle, flags);
        dest.writeString(this.priceTips);
        dest.writeString(this.cooperateGetUrl);
        dest.writeString(this.salePrice);
        dest.writeString(this.sizeText);
        dest.writeString(this.linkUrl);
        dest.writeString(this.detailUrl);
        dest.writeTypedList(this.tipsList);
        dest.writeTypedList(this.detailBanner);
        dest.writeTypedList(this.recordBanner);
        dest.writeTypedList(this.discountItems);
        dest.writeByte(this.discountInParams ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.menu);
        dest.writeTypedList(this.menuSort);
        dest.writeByte(this.isShowNewDetail ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newDetailFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.relatedRecommendBottom ? (byte) 1 : (byte) 0);
        dest.writeString(this.feedbackLink);
        dest.writeString(this.feedbackTitle);
        dest.writeString(this.productTips);
        // detailSize and detailBatch are not set by fromPojo. This is where they are carried,
        // between productTips and contentConfig.
        dest.writeParcelable(this.detailSize, flags);
        dest.writeParcelable(this.detailBatch, flags);
        dest.writeParcelable(this.contentConfig, flags);
        dest.writeParcelable(this.helpEntrance, flags);
        dest.writeTypedList(this.buttons);
        dest.writeString(this.buttonVersion);
        dest.writeString(this.newBidVersion);
        // tip is carried here even though the JSON path does not fill it.
        dest.writeString(this.tip);
        dest.writeString(this.saleTip);
        dest.writeString(this.riskTip);
        dest.writeParcelable(this.relateNotice, flags);
        dest.writeParcelable(this.ownedWantedData, flags);
        dest.writeParcelable(this.cardStyleModule, flags);
        dest.writeString(this.goodsInfoTips);
        dest.writeTypedList(this.checkCards);
        dest.writeTypedList(this.identifyCards);
        dest.writeTypedList(this.infoRecords);
        dest.writeTypedList(this.params);
        dest.writeTypedList(this.modules);
        dest.writeTypedList(this.recordList);
        dest.writeString(this.highestPrice);
        dest.writeString(this.code);
        dest.writeString(this.remark);
        dest.writeString(this.pricePrefix);
        dest.writeString(this.promoText);
        dest.writeString(this.subtitle);
        dest.writeInt(this.type);
        dest.writeByte(this.v2Style ? (byte) 1 : (byte) 0);
        dest.writeString(this.date);
        dest.writeString(this.groupTitle);
        dest.writeString(this.saleDate);
        dest.writeInt(this.sortOrder);
        dest.writeString(this.styleCode);
        dest.writeString(this.quoteText);
        dest.writeByte(this.hasMoreRelateSku ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideMoreRelated ? (byte) 1 : (byte) 0);
        dest.writeString(this.btnStyle);
        dest.writeParcelable(this.clickIcon, flags);
        dest.writeByte(this.sneaker ? (byte) 1 : (byte) 0);
        dest.writeByte(this.multipleSamples ? (byte) 1 : (byte) 0);
        // Client-side selection state goes last, so a SkuDetail passed to another screen keeps the
        // chosen size, share size, want size and batch.
        dest.writeString(this.selectedSize);
        dest.writeString(this.shareSize);
        dest.writeString(this.wantSize);
        dest.writeParcelable(this.selectedBatch, flags);
    }

    /**
     * Mirror of writeToParcel. Each line must read the same kind of value at the same position.
     * Typed lists are rebuilt as new ArrayLists through each element type's CREATOR, so the copy
     * does not share lists with the original.
     */
    protected SkuDetail(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.logo = in.readString();
        this.cover = in.readString();
        this.cover320 = in.readString();
        this.sku = in.readString();
        this.releaseTime = in.readString();
        this.releaseTimestamp = in.readString();
        this.description = in.readString();
        this.category = in.readString();
        this.categoryId = in.readInt();
        // User.CREATOR rebuilds each user. The Parcel side relies on User being Parcelable, while
        // the JSON side used User.Pojo.
        this.wantedList = in.createTypedArrayList(User.CREATOR);
        this.ownedList = in.createTypedArrayList(User.CREATOR);
        this.wantedNum = in.readLong();
        this.ownedNum = in.readLong();
        this.owned = in.readByte() != 0;
        this.wanted = in.readByte() != 0;
        this.details = in.createTypedArrayList(DetailPic.CREATOR);
        this.sizeList = in.createTypedArrayList(DetailSize.CREATOR);
        this.batchList = in.createTypedArrayList(DetailBatch.CREATOR);
        this.relatedShowTypes = in.createTypedArrayList(RelatedShowType.CREATOR);
        this.imgId = in.readLong();
        this.size = in.readString();
        this.extraTip = in.readString();
        this.brandInfos = in.createTypedArrayList(ShopBrand.CREATOR);
        this.genderInfos = in.createTypedArrayList(SkuGenderInfo.CREATOR);
        this.descriptionImages = in.createStringArrayList();
        this.price = in.readString();
        this.maxBidPrice = in.readString();
        // readParcelable with Record's class loader restores the nested record, or null if none
        // was written.
        this.dealRecord = in.readParcelable(Record.class.getClassLoader());

        this.userShowNum = in.readLong();
        this.userShowList = in.createTypedArrayList(Show.CREATOR);
        this.userPostTitle = in.readString();

        this.userMarketTitle = in.readString();
        this.userMarketNum = in.readLong();
        this.userMarketList = in.createTypedArrayList(QuoteInfo.CREATOR);

        this.commentNum = in.readLong();
        this.commentList = in.createTypedArrayList(SkuComment.CREATOR);
        this.dealNum = in.readString();
        this.trendPic = in.readParcelable(DealTrend.class.getClassLoader());

        this.tradeRecord = in.readParcelable(TradeRecord.class.getClassLoader());
        this.tips = in.readString();
        this.day = in.readInt();
        this.latestDeal = in.readParcelable(DealInfo.class.getClassLoader());
        this.latestDealV2 = in.readParcelable(DealInfoV2.class.getClassLoader());
        this.allOrder = in.readParcelable(TradeRecord.class.getClassLoader());
        this.isCommentOnTop = in.readByte() != 0;
        this.activityIcons = in.readParcelable(ActivityIconData.class.getClassLoader());
        this.activityBanner = in.readParcelable(ActivityBanner.class.getClassLoader());
        this.detailItems = in.createTypedArrayList(Record.CREATOR);
        this.detailParams = in.createTypedArrayList(Record.CREATOR);
        this.activityTitle = in.readParcelable(ActivityTitle.class.getClassLoader());
        this.priceTips = in.readString();
        this.cooperateGetUrl = in.readString();
        this.salePrice = in.readString();
        this.sizeText = in.readString();
        this.linkUrl = in.readString();
        this.detailUrl = in.readString();
        this.tipsList = in.createTypedArrayList(SHSkuDetail.TipItem.CREATOR);
        this.detailBanner = in.createTypedArrayList(SkuDiscoverHeaderData.Card.CREATOR);
        this.recordBanner = in.createTypedArrayList(SkuDiscoverHeaderData.Card.CREATOR);
        this.discountItems = in.createTypedArrayList(DiscountData.CREATOR);
        this.discountInParams = in.readByte() != 0;
        this.menu = in.createTypedArrayList(Tab.CREATOR);
        this.menuSort = in.createTypedArrayList(Tab.CREATOR);
        this.isShowNewDetail = in.readByte() != 0;
        this.newDetailFlag = in.readByte() != 0;
        this.relatedRecommendBottom = in.readByte() != 0;
        this.feedbackLink = in.readString();
        this.feedbackTitle = in.readString();
        this.productTips = in.readString();
        // Read at the same position where writeToParcel put detailSize and detailBatch, between
        // productTips and contentConfig.
        this.detailSize = in.readParcelable(DetailSize.class.getClassLoader());
        this.detailBatch = in.readParcelable(DetailBatch.class.getClassLoader());
        this.contentConfig = in.readParcelable(ContentConfig.class.getClassLoader());
        this.helpEntrance = in.readParcelable(ClickIcon.class.getClassLoader());
        this.buttons = in.createTypedArrayList(BtnInfo.CREATOR);
        this.buttonVersion = in.readString();
        this.newBidVersion = in.readString();
        this.tip = in.readString();
        this.saleTip = in.readString();
        this.riskTip = in.readString();
        this.relateNotice = in.readParcelable(RelateNotice.class.getClassLoader());
        this.ownedWantedData = in.readParcelable(OwnedWantedData.class.getClassLoader());
        this.cardStyleModule = in.readParcelable(CardStyleModule.class.getClassLoader());
        this.goodsInfoTips = in.readString();
        this.checkCards = in.createTypedArrayList(SkuDiscoverHeaderData.Card.CREATOR);
        this.identifyCards = in.createTypedArrayList(SkuDiscoverHeaderData.Card.CREATOR);
        this.infoRecords = in.createTypedArrayList(SkuDetail.Record.CREATOR);
        this.params = in.createTypedArrayList(SkuDetail.Record.CREATOR);
        this.modules = in.createTypedArrayList(SkuDetail.Tab.CREATOR);
        this.recordList = in.createTypedArrayList(SkuDetail.Record.CREATOR);
        this.highestPrice = in.readString();
        this.code = in.readString();
        this.remark = in.readString();
        this.pricePrefix = in.readString();
        this.promoText = in.readString();
        this.subtitle = in.readString();
        this.type = in.readInt();
        this.v2Style = in.readByte() != 0;
        this.date = in.readString();
        this.groupTitle = in.readString();
        this.saleDate = in.readString();
        this.sortOrder = in.readInt();
        this.styleCode = in.readString();
        this.quoteText = in.readString();
        this.hasMoreRelateSku = in.readByte() != 0;
        this.hideMoreRelated = in.readByte() != 0;
        this.btnStyle = in.readString();
        this.clickIcon = in.readParcelable(SkuDetail.ClickIcon.class.getClassLoader());
        this.sneaker = in.readByte() != 0;
        this.multipleSamples = in.readByte() != 0;
        this.selectedSize = in.readString();
        this.shareSize = in.readString();
        this.wantSize = in.readString();
        // Last value read, matching the last value written.
        this.selectedBatch = in.readParcelable(DetailBatch.class.getClassLoader());
    }

    /**
     * Standard Parcelable factory. Android calls createFromParcel to rebuild a SkuDetail from an
     * Intent extra or Bundle.
     */
    public static final Creator<SkuDetail> CREATOR = new Creator<SkuDetail>() {
        @Override
        public SkuDetail createFromParcel(Parcel source) {
            return new SkuDetail(source);
        }

        @Override
        public SkuDetail[] newArray(int size) {
            return new SkuDetail[size];
        }
    };

    /**
     * Discount group with a title, an icon and the coupon list from the JSON key "list".
     */
    @JsonObject
    public static class DiscountData implements Parcelable {
        @JsonField(name = "id")
        public String id;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "sub_title")
        public String subTitle;

        @JsonField(name = "icon")
        public Icon icon;

        /**
         * The JSON key "list" is stored under couponItems and parcelled as a typed list of
         * CouponItem.
         */
        @JsonField(name = "list")
        public ArrayList<CouponItem> couponItems;

        @JsonField(name = "description")
        public String description;

        @JsonField(name = "default_coupon_id")
        public String defaultCouponId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.type);
            dest.writeString(this.title);
            dest.writeString(this.subTitle);
            dest.writeParcelable(this.icon, flags);
            dest.writeTypedList(this.couponItems);
        }

        public DiscountData() {
        }

        protected DiscountData(Parcel in) {
            this.id = in.readString();
            this.type = in.readString();
            this.title = in.readString();
            this.subTitle = in.readString();
            this.icon = in.readParcelable(Icon.class.getClassLoader());
            this.couponItems = in.createTypedArrayList(CouponItem.CREATOR);
        }

        public static final Parcelable.Creator<DiscountData> CREATOR = new Parcelable.Creator<DiscountData>() {
            @Override
            public DiscountData createFromParcel(Parcel source) {
                return new DiscountData(source);
            }

            @Override
            public DiscountData[] newArray(int size) {
                return new DiscountData[size];
            }
        };

        /**
         * Wrapper holding just an icon URL string for a discount group.
         */
        @JsonObject
        public static class Icon implements Parcelable {
            @JsonField(name = "icon")
            public String icon;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.icon);
            }

            public Icon() {
            }

            protected Icon(Parcel in) {
                this.icon = in.readString();
            }

            public static final Parcelable.Creator<Icon> CREATOR = new Parcelable.Creator<Icon>() {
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
    }

    /**
     * One related-content option. choose comes from the server, and selected is client-side state
     * carried only through the Parcel.
     */
    @JsonObject
    public static class RelatedShowType implements Parcelable {
    /**
     * showType is declared first but written to and read from the Parcel last. Keep any new field
     * consistent on both Parcel sides.
     */
    @JsonField(name = "show_type")
    public String showType;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "category")
        public String category;

        @JsonField(name = "topic")
        public String topic;

        /**
         * The first entry with this set is what SkuDetail's related getters use.
         */
        @JsonField(name = "choose", typeConverter = YesNoConverter.class)
        public boolean choose;

        /**
         * Not mapped from JSON, so a freshly parsed entry has it false until client code sets it.
         */
        public boolean selected;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.category);
            dest.writeString(this.topic);
            dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeString(this.showType);
        }

        public RelatedShowType() {
        }

        protected RelatedShowType(Parcel in) {
            this.text = in.readString();
            this.category = in.readString();
            this.topic = in.readString();
            this.choose = in.readByte() != 0;
            this.selected = in.readByte() != 0;
            this.showType = in.readString();
        }

        public static final Parcelable.Creator<RelatedShowType> CREATOR = new Parcelable.Creator<RelatedShowType>() {
            @Override
            public RelatedShowType createFromParcel(Parcel source) {
                return new RelatedShowType(source);
            }

            @Override
            public RelatedShowType[] newArray(int size) {
                return new RelatedShowType[size];
            }
        };
    }

    /**
     * Converts the tab "name" JSON string to a ShopModuleType and back with fromValue and toValue.
     * Tab's Parcel code uses the same pair, so JSON and Parcel share one string form.
     */
    public static class TabNameConverter extends StringBasedTypeConverter<ShopModuleType> {

        @Override
        public ShopModuleType getFromString(String string) {
            return ShopModuleType.fromValue(string);
        }

        @Override
        public String convertToString(ShopModuleType object) {
            return ShopModuleType.toValue(object);
        }
    }

    /**
     * Menu tab with a title, an empty-state text, a count string and its ShopModuleType name,
     * which is the key used by SkuDetail's tab lookups.
     */
    @JsonObject
    public static class Tab implements Parcelable {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "empty_desc")
        public String emptyDesc;

        @JsonField(name = "name", typeConverter = TabNameConverter.class)
        public ShopModuleType name;

        @JsonField(name = "count")
        public String count;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.emptyDesc);
            // The type is written as its string value, not as an object, so the reader must turn
            // it back with fromValue.
            dest.writeString(ShopModuleType.toValue(name));
            dest.writeString(this.count);
        }

        public Tab() {
        }

        protected Tab(Parcel in) {
            this.title = in.readString();
            this.emptyDesc = in.readString();
            // Rebuilt through fromValue, the same path the JSON converter uses. That keeps the ==
            // comparisons in the tab lookups working after a Parcel round trip.
            this.name = ShopModuleType.fromValue(in.readString());
            this.count = in.readString();
        }

        public static final Parcelable.Creator<Tab> CREATOR = new Parcelable.Creator<Tab>() {
            @Override
            public Tab createFromParcel(Parcel source) {
                return new Tab(source);
            }

            @Override
            public Tab[] newArray(int size) {
                return new Tab[size];
            }
        };
    }

    /**
     * Texts for one content section's title, add button and empty state. extraTime and extraText
     * are not mapped from JSON but do travel through the Parcel.
     */
    @JsonObject
    public static class CommonConfig implements Parcelable {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "add")
        public String add;

        @JsonField(name = "show_all_content")
        public String showAllContent;

        @JsonField(name = "empty_add_title")
        public String emptyAddTitle;

        @JsonField(name = "empty_add_content")
        public String emptyAddContent;

        @JsonField(name = "add_new_hint")
        public String addNewHint;

        /**
         * Client-side values with no JSON mapping. They are written after addNewHint in both
         * Parcel methods.
         */
        public long extraTime;

        public String extraText;

        /**
         * Not from JSON: the adapter sets the goods the banner belongs to.
         */
        public long goodsId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.add);
            dest.writeString(this.showAllContent);
            dest.writeString(this.emptyAddTitle);
            dest.writeString(this.emptyAddContent);
            dest.writeString(this.addNewHint);
            dest.writeLong(this.extraTime);
            dest.writeString(this.extraText);
        }

        public CommonConfig() {
        }

        protected CommonConfig(Parcel in) {
            this.title = in.readString();
            this.add = in.readString();
            this.showAllContent = in.readString();
            this.emptyAddTitle = in.readString();
            this.emptyAddContent = in.readString();
            this.addNewHint = in.readString();
            this.extraTime = in.readLong();
            this.extraText = in.readString();
        }

        public static final Parcelable.Creator<CommonConfig> CREATOR = new Parcelable.Creator<CommonConfig>() {
            @Override
            public CommonConfig createFromParcel(Parcel source) {
                return new CommonConfig(source);
            }

            @Override
            public CommonConfig[] newArray(int size) {
                return new CommonConfig[size];
            }
        };
    }

    /**
     * Per-section text configuration: comment, appraisal and UGC configs plus two plain titles.
     * Each nested config may be null in JSON and in the Parcel.
     */
    @JsonObject
    public static class ContentConfig implements Parcelable {

        @JsonField(name = "comment_config")
        public CommonConfig commentConfig;

        @JsonField(name = "recommend_sku_title")
        public String recommendSkuTitle;

        @JsonField(name = "appraisal_config")
        public CommonConfig appraisalConfig;

        @JsonField(name = "params_title")
        public String paramsTitle;

        @JsonField(name = "ugc_config")
        public CommonConfig ugcConfig;

        public boolean flag;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.commentConfig, flags);
            dest.writeString(this.recommendSkuTitle);
            dest.writeParcelable(this.appraisalConfig, flags);
            dest.writeString(this.paramsTitle);
            dest.writeParcelable(this.ugcConfig, flags);
        }

        public ContentConfig() {
        }

        protected ContentConfig(Parcel in) {
            this.commentConfig = in.readParcelable(CommonConfig.class.getClassLoader());
            this.recommendSkuTitle = in.readString();
            this.appraisalConfig = in.readParcelable(CommonConfig.class.getClassLoader());
            this.paramsTitle = in.readString();
            this.ugcConfig = in.readParcelable(CommonConfig.class.getClassLoader());
        }

        public static final Parcelable.Creator<ContentConfig> CREATOR = new Parcelable.Creator<ContentConfig>() {
            @Override
            public ContentConfig createFromParcel(Parcel source) {
                return new ContentConfig(source);
            }

            @Override
            public ContentConfig[] newArray(int size) {
                return new ContentConfig[size];
            }
        };
    }

    /**
     * Icon URL and click target pair. It is reused for clickIcon and helpEntrance.
     */
    @JsonObject
    public static class ClickIcon implements Parcelable {
        @JsonField(name = "icon")
        public String icon;

        @JsonField(name = "click_url")
        public String clickUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.clickUrl);
        }

        public ClickIcon() {
        }

        protected ClickIcon(Parcel in) {
            this.icon = in.readString();
            this.clickUrl = in.readString();
        }

        public static final Parcelable.Creator<ClickIcon> CREATOR = new Parcelable.Creator<ClickIcon>() {
            @Override
            public ClickIcon createFromParcel(Parcel source) {
                return new ClickIcon(source);
            }

            @Override
            public ClickIcon[] newArray(int size) {
                return new ClickIcon[size];
            }
        };
    }

    /**
     * One action button: type, label, price, top text, icon and click target, all kept as strings.
     */
    @JsonObject
    public static class BtnInfo implements Parcelable {
        @JsonField(name = "type")
        public String type;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "price")
        public String price;

        @JsonField(name = "top_text")
        public String topText;

        @JsonField(name = "icon")
        public String icon;

        @JsonField(name = "click_url")
        public String clickUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.text);
            dest.writeString(this.price);
            dest.writeString(this.topText);
            dest.writeString(this.icon);
            dest.writeString(this.clickUrl);
        }

        public BtnInfo() {
        }

        protected BtnInfo(Parcel in) {
            this.type = in.readString();
            this.text = in.readString();
            this.price = in.readString();
            this.topText = in.readString();
            this.icon = in.readString();
            this.clickUrl = in.readString();
        }

        public static final Parcelable.Creator<BtnInfo> CREATOR = new Parcelable.Creator<BtnInfo>() {
            @Override
            public BtnInfo createFromParcel(Parcel source) {
                return new BtnInfo(source);
            }

            @Override
            public BtnInfo[] newArray(int size) {
                return new BtnInfo[size];
            }
        };
    }

    /**
     * Size and batch objects that are not filled by fromPojo. They are carried only through the
     * Parcel or set by client code.
     */
    public DetailSize detailSize;
    public DetailBatch detailBatch;

    /**
     * Switches and links for the owned and wanted buttons and avatar rows. The initial values are
     * ownedClickEnable false and all other switches true; the no-arg constructor used before any
     * parsing starts with these values.
     */
    @JsonObject
    public static class OwnedWantedData implements Parcelable {
    /**
     * showWantUsers and showOwnUsers are declared first but parcelled last, with showOwnUsers
     * written and read before showWantUsers.
     */
    @JsonField(name = "show_want_users", typeConverter = YesNoConverter.class)
    public boolean showWantUsers;

    @JsonField(name = "show_own_users", typeConverter = YesNoConverter.class)
    public boolean showOwnUsers;

        //是否点击拥有按钮
        @JsonField(name = "owned_click_enable", typeConverter = YesNoConverter.class)
        public boolean ownedClickEnable = false;
        //是否点击入手按钮
        @JsonField(name = "wanted_click_enable", typeConverter = YesNoConverter.class)
        public boolean wantedClickEnable = true;
        //是否显示拥有按钮
        @JsonField(name = "owned_button_display", typeConverter = YesNoConverter.class)
        public boolean ownedButtonDisplay = true;
        //是否显示入手按钮
        @JsonField(name = "wanted_button_display", typeConverter = YesNoConverter.class)
        public boolean wantedButtonDisplay = true;
        //是否显示用户头像
        @JsonField(name = "owned_avatar_display", typeConverter = YesNoConverter.class)
        public boolean ownedAvatarDisplay = true;
        //是否显示想要人头像
        @JsonField(name = "wanted_avatar_display", typeConverter = YesNoConverter.class)
        public boolean wantedAvatarDisplay = true;
        //点击拥有按钮跳转链接
        @JsonField(name = "owned_url")
        public String ownedUrl;
        //点击入手按钮跳转链接
        @JsonField(name = "wanted_url")
        public String wantedUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The six switches are written first, in the same order the constructor reads them,
            // each as a 1 or 0 byte.
            dest.writeByte(this.ownedClickEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(this.wantedClickEnable ? (byte) 1 : (byte) 0);
            dest.writeByte(this.ownedButtonDisplay ? (byte) 1 : (byte) 0);
            dest.writeByte(this.wantedButtonDisplay ? (byte) 1 : (byte) 0);
            dest.writeByte(this.ownedAvatarDisplay ? (byte) 1 : (byte) 0);
            dest.writeByte(this.wantedAvatarDisplay ? (byte) 1 : (byte) 0);
            dest.writeString(this.ownedUrl);
            dest.writeString(this.wantedUrl);
            dest.writeByte(this.showOwnUsers ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showWantUsers ? (byte) 1 : (byte) 0);
        }

        public OwnedWantedData() {
        }

        /**
         * Reads the values back in write order. Values from the Parcel replace the initial
         * defaults, so a round trip keeps a false wantedClickEnable false.
         */
        protected OwnedWantedData(Parcel in) {
            this.ownedClickEnable = in.readByte() != 0;
            this.wantedClickEnable = in.readByte() != 0;
            this.ownedButtonDisplay = in.readByte() != 0;
            this.wantedButtonDisplay = in.readByte() != 0;
            this.ownedAvatarDisplay = in.readByte() != 0;
            this.wantedAvatarDisplay = in.readByte() != 0;
            this.ownedUrl = in.readString();
            this.wantedUrl = in.readString();
            this.showOwnUsers = in.readByte() != 0;
            this.showWantUsers = in.readByte() != 0;
        }

        public static final Parcelable.Creator<OwnedWantedData> CREATOR = new Parcelable.Creator<OwnedWantedData>() {
            @Override
            public OwnedWantedData createFromParcel(Parcel source) {
                return new OwnedWantedData(source);
            }

            @Override
            public OwnedWantedData[] newArray(int size) {
                return new OwnedWantedData[size];
            }
        };
    }
}
