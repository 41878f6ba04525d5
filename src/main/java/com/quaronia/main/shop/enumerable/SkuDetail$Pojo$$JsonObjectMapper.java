/*
 * Converts between JSON objects and SkuDetail.Pojo instances for the LoganSquare library, reading
 * through a Jackson JsonParser and writing through a JsonGenerator. parse checks that the input
 * opens an object, then passes each field name, with the parser on its value, to parseField, which
 * sets the matching Pojo field and ignores unknown names. Nested objects and list elements go to
 * the element type's own mapper, and six yes/no flags go through one shared YesNoConverter.
 * serialize writes the same JSON names back, leaving out null references and null list entries but
 * always writing primitive fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.QuoteInfo;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the static mappers and converter below, so one instance can parse and
 * serialize any number of Pojo objects in turn.
 */
public final class SkuDetail$Pojo$$JsonObjectMapper extends JsonMapper<SkuDetail.Pojo> {
  /**
   * Child mappers are fetched from LoganSquare once, when this class is initialised, and reused by
   * every parse and serialize call; one instance serves every field of its type, so
   * tradeRecordMapper handles both all_order and trade_record.
   */
  private static final JsonMapper<SkuDetail.TradeRecord> tradeRecordMapper = LoganSquare.mapperFor(SkuDetail.TradeRecord.class);
  private static final JsonMapper<SHSkuDetail.TipItem> tipItemMapper = LoganSquare.mapperFor(SHSkuDetail.TipItem.class);
  private static final JsonMapper<SkuGenderInfo.Pojo> genderInfoMapper = LoganSquare.mapperFor(SkuGenderInfo.Pojo.class);
  /**
   * Used only for help_entrance; the click_icon field has the same ClickIcon type but asks
   * LoganSquare for its mapper at the moment it is read or written.
   */
  private static final JsonMapper<SkuDetail.ClickIcon> clickIconMapper = LoganSquare.mapperFor(SkuDetail.ClickIcon.class);
  private static final JsonMapper<DetailBatch> detailBatchMapper = LoganSquare.mapperFor(DetailBatch.class);
  private static final JsonMapper<SkuDetail.DealInfo> dealInfoMapper = LoganSquare.mapperFor(SkuDetail.DealInfo.class);
  private static final JsonMapper<SkuComment.Pojo> commentMapper = LoganSquare.mapperFor(SkuComment.Pojo.class);
  private static final JsonMapper<SkuDetail.ContentConfig> contentConfigMapper = LoganSquare.mapperFor(SkuDetail.ContentConfig.class);
  private static final JsonMapper<SkuDetail.DiscountData> discountDataMapper = LoganSquare.mapperFor(SkuDetail.DiscountData.class);
  private static final JsonMapper<CardStyleModule> cardStyleModuleMapper = LoganSquare.mapperFor(CardStyleModule.class);
  private static final JsonMapper<SkuDetail.BtnInfo> btnInfoMapper = LoganSquare.mapperFor(SkuDetail.BtnInfo.class);
  private static final JsonMapper<QuoteInfo> quoteInfoMapper = LoganSquare.mapperFor(QuoteInfo.class);
  private static final JsonMapper<SkuDetail.ActivityTitle> activityTitleMapper = LoganSquare.mapperFor(SkuDetail.ActivityTitle.class);
  private static final JsonMapper<SkuDetail.RelatedShowType> relatedShowTypeMapper = LoganSquare.mapperFor(SkuDetail.RelatedShowType.class);
  /**
   * Shared by the menu and menu_sort lists; the modules list holds the same Tab type but looks its
   * mapper up from LoganSquare on each element.
   */
  private static final JsonMapper<SkuDetail.Tab> tabMapper = LoganSquare.mapperFor(SkuDetail.Tab.class);
  private static final JsonMapper<SkuDetail.DealTrend> dealTrendMapper = LoganSquare.mapperFor(SkuDetail.DealTrend.class);
  private static final JsonMapper<DetailPic.Pojo> detailPicMapper = LoganSquare.mapperFor(DetailPic.Pojo.class);
  private static final JsonMapper<DetailSize.Pojo> detailSizeMapper = LoganSquare.mapperFor(DetailSize.Pojo.class);
  private static final JsonMapper<SkuDetail.OwnedWantedData> ownedWantedDataMapper = LoganSquare.mapperFor(SkuDetail.OwnedWantedData.class);
  private static final JsonMapper<SkuDetail.ActivityBanner> activityBannerMapper = LoganSquare.mapperFor(SkuDetail.ActivityBanner.class);
  private static final JsonMapper<RelateNotice> relateNoticeMapper = LoganSquare.mapperFor(RelateNotice.class);
  private static final JsonMapper<ShopBrand.Pojo> shopBrandMapper = LoganSquare.mapperFor(ShopBrand.Pojo.class);
  /**
   * Serves both owned_list and wanted_list, which hold User.Pojo elements with an identical shape.
   */
  private static final JsonMapper<User.Pojo> userMapper = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<BiddingBtnData> biddingBtnDataMapper = LoganSquare.mapperFor(BiddingBtnData.class);
  private static final JsonMapper<Show.Pojo> showMapper = LoganSquare.mapperFor(Show.Pojo.class);
  /**
   * Serves detail_banner and record_banner; identify_cards and check_cards hold the same Card type
   * but fetch the mapper from LoganSquare per element instead of using this field.
   */
  private static final JsonMapper<SkuDiscoverHeaderData.Card> discoverCardMapper = LoganSquare.mapperFor(SkuDiscoverHeaderData.Card.class);
  private static final JsonMapper<SkuDetail.DealInfoV2> dealInfoV2Mapper = LoganSquare.mapperFor(SkuDetail.DealInfoV2.class);
  private static final JsonMapper<SkuDetail.ActivityIconData> activityIconDataMapper = LoganSquare.mapperFor(SkuDetail.ActivityIconData.class);
  /**
   * Serves deal_record, detail_params and detail_items; the record_list, params and info_records
   * lists hold Record elements too but call LoganSquare.mapperFor directly.
   */
  private static final JsonMapper<SkuDetail.Record> recordMapper = LoganSquare.mapperFor(SkuDetail.Record.class);

  /**
   * Shared converter for the six yes/no flags discount_in_params, is_comment_on_top,
   * is_show_new_detail, related_recommend_bottom, owned and wanted, used both when reading and
   * when writing them; all other booleans use plain JSON true/false.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public SkuDetail.Pojo parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the token check, so when the input is not an object it is
    // simply dropped and null is returned instead.
    SkuDetail.Pojo instance = new SkuDetail.Pojo();
    // A parser that has not been read yet has no current token; advancing once puts it on the
    // first token, while a parser already on a value, as when called from a parent mapper, is left
    // where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object gives null: skipChildren steps over a whole array so the
    // caller's next read lands after it, and does nothing for a scalar or JSON null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each nextToken lands on a FIELD_NAME until the object's own END_OBJECT; nested objects and
    // arrays never reach this test because parseField or skipChildren consume them first.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // The name is read while the parser still sits on the FIELD_NAME token; after the following
      // nextToken the current token is the value, which is what parseField expects.
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned on field names: for an unknown key such as {"extra":{"a":1},"id":5}
      // the nested object is skipped whole and id is then read as 5; when parseField already
      // consumed an object or array the parser rests on its end token and this call does nothing.
      jsonParser.skipChildren();
    }
    // Keys absent from the JSON leave their fields with whatever values a newly constructed
    // SkuDetail.Pojo holds.
    return instance;
  }

  /**
   * Expects the parser on the value token for fieldName and sets at most one field from it. Names
   * match exactly and case-sensitively; a name that matches no branch changes nothing, and parse
   * then skips its value. When a key appears twice, the later value overwrites the earlier one,
   * including whole lists.
   */
  @Override
  public void parseField(SkuDetail.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsBoolean turns JSON true and false into the same values, treats a non-zero integer
    // as true, and gives false for JSON null or a value it cannot convert.
    if ("multiple_samples".equals(fieldName)) {
      instance.multipleSamples = jsonParser.getValueAsBoolean();
      return;
    }
    if ("is_sneaker".equals(fieldName)) {
      instance.sneaker = jsonParser.getValueAsBoolean();
      return;
    }
    if ("click_icon".equals(fieldName)) {
      // The ClickIcon mapper is looked up at call time here rather than taken from
      // clickIconMapper; the nested mapper consumes the whole object and leaves the parser on its
      // closing brace.
      instance.clickIcon = com.bluelinelabs.logansquare.LoganSquare.mapperFor(SkuDetail.ClickIcon.class).parse(jsonParser);
      return;
    }
    if ("btn_style".equals(fieldName)) {
      // getValueAsString(null) returns the text of a JSON string, null for JSON null or for an
      // object or array, and the text form of another scalar, so 12 arrives as "12".
      instance.btnStyle = jsonParser.getValueAsString(null);
      return;
    }
    if ("hide_more_related".equals(fieldName)) {
      instance.hideMoreRelated = jsonParser.getValueAsBoolean();
      return;
    }
    if ("has_more_relate_sku".equals(fieldName)) {
      instance.hasMoreRelateSku = jsonParser.getValueAsBoolean();
      return;
    }
    if ("quote_text".equals(fieldName)) {
      instance.quoteText = jsonParser.getValueAsString(null);
      return;
    }
    if ("style_code".equals(fieldName)) {
      instance.styleCode = jsonParser.getValueAsString(null);
      return;
    }
    if ("sort_order".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null and parses numeric strings, so "sort_order":"3" yields
      // 3 and "sort_order":"x" yields 0.
      instance.sortOrder = jsonParser.getValueAsInt();
      return;
    }
    // Kept as the raw JSON text; no date parsing or validation happens here, and the same holds
    // for date and release_time.
    if ("sale_date".equals(fieldName)) {
      instance.saleDate = jsonParser.getValueAsString(null);
      return;
    }
    if ("group_title".equals(fieldName)) {
      instance.groupTitle = jsonParser.getValueAsString(null);
      return;
    }
    if ("date".equals(fieldName)) {
      instance.date = jsonParser.getValueAsString(null);
      return;
    }
    if ("v2_style".equals(fieldName)) {
      instance.v2Style = jsonParser.getValueAsBoolean();
      return;
    }
    // An int read the same way as sort_order; serialize always writes it back, so an absent type
    // reappears in output as its current value.
    if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
      return;
    }
    if ("subtitle".equals(fieldName)) {
      instance.subtitle = jsonParser.getValueAsString(null);
      return;
    }
    if ("promo_text".equals(fieldName)) {
      instance.promoText = jsonParser.getValueAsString(null);
      return;
    }
    if ("price_prefix".equals(fieldName)) {
      instance.pricePrefix = jsonParser.getValueAsString(null);
      return;
    }
    if ("remark".equals(fieldName)) {
      instance.remark = jsonParser.getValueAsString(null);
      return;
    }
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
      return;
    }
    // Prices in this mapper are held as strings, so the exact text from the server, including any
    // formatting, is kept and written back unchanged.
    if ("highest_price".equals(fieldName)) {
      instance.highestPrice = jsonParser.getValueAsString(null);
      return;
    }
    // List pattern used for every array field: at START_ARRAY each nextToken moves onto the next
    // element, the element mapper consumes it, and END_ARRAY ends the loop. An empty array gives
    // an empty list; JSON null, an object or a scalar gives a null field, and parse then skips any
    // object left unread.
    if ("record_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<SkuDetail.Record> collection = new java.util.ArrayList<SkuDetail.Record>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // The element mapper's result is added without a null check, so whatever it returns for
          // an element, null included, becomes a list entry at that position.
          collection.add(com.bluelinelabs.logansquare.LoganSquare.mapperFor(SkuDetail.Record.class).parse(jsonParser));
        }
        instance.recordList = collection;
      } else {
        instance.recordList = null;
      }
      return;
    }
    // modules holds the same Tab type as menu and menu_sort, but fills its own field.
    if ("modules".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<SkuDetail.Tab> collection = new java.util.ArrayList<SkuDetail.Tab>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(com.bluelinelabs.logansquare.LoganSquare.mapperFor(SkuDetail.Tab.class).parse(jsonParser));
        }
        instance.modules = collection;
      } else {
        instance.modules = null;
      }
      return;
    }
    // params and detail_params are separate keys filling separate Record lists; neither falls back
    // to the other when missing.
    if ("params".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<SkuDetail.Record> collection = new java.util.ArrayList<SkuDetail.Record>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(com.bluelinelabs.logansquare.LoganSquare.mapperFor(SkuDetail.Record.class).parse(jsonParser));
        }
        instance.params = collection;
      } else {
        instance.params = null;
      }
      return;
    }
    if ("info_records".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<SkuDetail.Record> collection = new java.util.ArrayList<SkuDetail.Record>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(com.bluelinelabs.logansquare.LoganSquare.mapperFor(SkuDetail.Record.class).parse(jsonParser));
        }
        instance.infoRecords = collection;
      } else {
        instance.infoRecords = null;
      }
      return;
    }
    // identify_cards and check_cards parse into separate fields even though both hold
    // SkuDiscoverHeaderData.Card elements.
    if ("identify_cards".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<SkuDiscoverHeaderData.Card> collection = new java.util.ArrayList<SkuDiscoverHeaderData.Card>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(com.bluelinelabs.logansquare.LoganSquare.mapperFor(SkuDiscoverHeaderData.Card.class).parse(jsonParser));
        }
        instance.identifyCards = collection;
      } else {
        instance.identifyCards = null;
      }
      return;
    }
    if ("check_cards".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<SkuDiscoverHeaderData.Card> collection = new java.util.ArrayList<SkuDiscoverHeaderData.Card>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(com.bluelinelabs.logansquare.LoganSquare.mapperFor(SkuDiscoverHeaderData.Card.class).parse(jsonParser));
        }
        instance.checkCards = collection;
      } else {
        instance.checkCards = null;
      }
      return;
    }
    // Last branch of the early-return block; the rest of the method is one else-if chain, which
    // has the same effect because nothing follows it.
    if ("goods_info_tips".equals(fieldName)) {
      instance.goodsInfoTips = jsonParser.getValueAsString(null);
      return;
    }
    if ("activity_icons".equals(fieldName)) {
      // Parsed as a single ActivityIconData object, not a list; a JSON array here is handed to
      // that mapper as is.
      instance.activityIcons = activityIconDataMapper.parse(jsonParser);
    } else if ("activity_title".equals(fieldName)) {
      instance.activityTitle = activityTitleMapper.parse(jsonParser);
    } else if ("all_order".equals(fieldName)) {
      // all_order and trade_record share tradeRecordMapper but fill different fields, so both may
      // be present at once.
      instance.allOrder = tradeRecordMapper.parse(jsonParser);
    } else if ("batch_list".equals(fieldName)) {
      // Built with the same array pattern as record_list, here using the static detailBatchMapper
      // for each element.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DetailBatch> batches = new ArrayList<DetailBatch>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          batches.add(detailBatchMapper.parse(jsonParser));
        }
        instance.batchList = batches;
      } else {
        instance.batchList = null;
      }
    } else if ("bidding_btn".equals(fieldName)) {
      instance.biddingBtn = biddingBtnDataMapper.parse(jsonParser);
    } else if ("brand_infos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShopBrand.Pojo> brands = new ArrayList<ShopBrand.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          brands.add(shopBrandMapper.parse(jsonParser));
        }
        instance.brandInfos = brands;
      } else {
        instance.brandInfos = null;
      }
    } else if ("button".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.BtnInfo> buttons = new ArrayList<SkuDetail.BtnInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          buttons.add(btnInfoMapper.parse(jsonParser));
        }
        instance.button = buttons;
      } else {
        instance.button = null;
      }
    } else if ("button_version".equals(fieldName)) {
      instance.buttonVersion = jsonParser.getValueAsString(null);
    } else if ("card_style_module".equals(fieldName)) {
      instance.cardStyleModule = cardStyleModuleMapper.parse(jsonParser);
    } else if ("category".equals(fieldName)) {
      instance.category = jsonParser.getValueAsString(null);
    } else if ("category_id".equals(fieldName)) {
      // category_id is an int and comment_num a long, so a value beyond the int range is only
      // handled intact by the long fields.
      instance.categoryId = jsonParser.getValueAsInt();
    } else if ("comment_num".equals(fieldName)) {
      // getValueAsLong gives 0 for JSON null or unparseable text, so a missing or invalid count
      // reads as zero.
      instance.commentNum = jsonParser.getValueAsLong();
    } else if ("comment_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuComment.Pojo> comments = new ArrayList<SkuComment.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          comments.add(commentMapper.parse(jsonParser));
        }
        instance.commentList = comments;
      } else {
        instance.commentList = null;
      }
    } else if ("content_config".equals(fieldName)) {
      instance.contentConfig = contentConfigMapper.parse(jsonParser);
    } else if ("cooperate_get_url".equals(fieldName)) {
      instance.cooperateGetUrl = jsonParser.getValueAsString(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("cover_320".equals(fieldName)) {
      // The JSON key keeps its numeric suffix while the Java field is cover320; both directions
      // use the same key.
      instance.cover320 = jsonParser.getValueAsString(null);
    } else if ("day".equals(fieldName)) {
      instance.day = jsonParser.getValueAsInt();
    } else if ("deal_num".equals(fieldName)) {
      // Kept as a string rather than a number, unlike comment_num, so any text the server sends is
      // accepted and written back unchanged.
      instance.dealNum = jsonParser.getValueAsString(null);
    } else if ("deal_record".equals(fieldName)) {
      // A single Record object, read with the same recordMapper that fills the detail_params and
      // detail_items lists.
      instance.dealRecord = recordMapper.parse(jsonParser);
    } else if ("trend_pic".equals(fieldName)) {
      // The JSON key trend_pic fills the trendPic field with a DealTrend object.
      instance.trendPic = dealTrendMapper.parse(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("description_images".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // Each element is read with getValueAsString(null), so a null entry becomes a null string
        // in the list and a number such as 7 becomes "7".
        ArrayList<String> images = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          images.add(jsonParser.getValueAsString(null));
        }
        instance.descriptionImages = images;
      } else {
        instance.descriptionImages = null;
      }
    } else if ("detail_banner".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDiscoverHeaderData.Card> bannerCards = new ArrayList<SkuDiscoverHeaderData.Card>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          bannerCards.add(discoverCardMapper.parse(jsonParser));
        }
        instance.detailBanner = bannerCards;
      } else {
        instance.detailBanner = null;
      }
    } else if ("detail_params".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.Record> params = new ArrayList<SkuDetail.Record>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          params.add(recordMapper.parse(jsonParser));
        }
        instance.detailParams = params;
      } else {
        instance.detailParams = null;
      }
    } else if ("details".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DetailPic.Pojo> pics = new ArrayList<DetailPic.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          pics.add(detailPicMapper.parse(jsonParser));
        }
        instance.details = pics;
      } else {
        instance.details = null;
      }
    } else if ("detail_items".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.Record> items = new ArrayList<SkuDetail.Record>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          items.add(recordMapper.parse(jsonParser));
        }
        instance.detailItems = items;
      } else {
        instance.detailItems = null;
      }
    } else if ("detail_url".equals(fieldName)) {
      instance.detailUrl = jsonParser.getValueAsString(null);
    } else if ("discount_in_params".equals(fieldName)) {
      // The converter reads the token and returns a Boolean that is unboxed into the primitive
      // field, so it has to produce a non-null result for every value it is given here.
      instance.discountInParams = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("extra_tip".equals(fieldName)) {
      instance.extraTip = jsonParser.getValueAsString(null);
    } else if ("feedback_link".equals(fieldName)) {
      instance.feedbackLink = jsonParser.getValueAsString(null);
    } else if ("feedback_title".equals(fieldName)) {
      instance.feedbackTitle = jsonParser.getValueAsString(null);
    } else if ("gender_infos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuGenderInfo.Pojo> genders = new ArrayList<SkuGenderInfo.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          genders.add(genderInfoMapper.parse(jsonParser));
        }
        instance.genderInfos = genders;
      } else {
        instance.genderInfos = null;
      }
    } else if ("product_tips".equals(fieldName)) {
      instance.productTips = jsonParser.getValueAsString(null);
    } else if ("help_entrance".equals(fieldName)) {
      // help_entrance and click_icon hold the same ClickIcon type in separate fields.
      instance.helpEntrance = clickIconMapper.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // Identifiers are read as longs; JSON null or unparseable text gives 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("img_id".equals(fieldName)) {
      instance.imgId = jsonParser.getValueAsLong();
    } else if ("is_comment_on_top".equals(fieldName)) {
      instance.isCommentOnTop = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("is_show_new_detail".equals(fieldName)) {
      instance.isShowNewDetail = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("related_recommend_bottom".equals(fieldName)) {
      instance.relatedRecommendBottom = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("latest_deal".equals(fieldName)) {
      // latest_deal and latest_deal_v2 are separate keys with different types, DealInfo and
      // DealInfoV2, and may both be present.
      instance.latestDeal = dealInfoMapper.parse(jsonParser);
    } else if ("latest_deal_v2".equals(fieldName)) {
      instance.latestDealV2 = dealInfoV2Mapper.parse(jsonParser);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("activity_banner".equals(fieldName)) {
      instance.activityBanner = activityBannerMapper.parse(jsonParser);
    } else if ("discount_items".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.DiscountData> discounts = new ArrayList<SkuDetail.DiscountData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          discounts.add(discountDataMapper.parse(jsonParser));
        }
        instance.discountItems = discounts;
      } else {
        instance.discountItems = null;
      }
    } else if ("tips_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SHSkuDetail.TipItem> tipItems = new ArrayList<SHSkuDetail.TipItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tipItems.add(tipItemMapper.parse(jsonParser));
        }
        instance.tipsList = tipItems;
      } else {
        instance.tipsList = null;
      }
    } else if ("max_bid_price".equals(fieldName)) {
      // Read as text like the other prices, so "199.00" keeps its trailing zeros.
      instance.maxBidPrice = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("new_bid_version".equals(fieldName)) {
      instance.newBidVersion = jsonParser.getValueAsString(null);
    } else if ("owned".equals(fieldName)) {
      // owned goes through the yes/no converter, while owned_num and owned_list hold the matching
      // count and users.
      instance.owned = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("owned_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User.Pojo> ownedUsers = new ArrayList<User.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each owned user is parsed with the shared userMapper, the same one used for
          // wanted_list.
          ownedUsers.add(userMapper.parse(jsonParser));
        }
        instance.ownedList = ownedUsers;
      } else {
        instance.ownedList = null;
      }
    } else if ("owned_num".equals(fieldName)) {
      // Read as a long; not checked against the length of owned_list.
      instance.ownedNum = jsonParser.getValueAsLong();
    } else if ("owned_wanted_data".equals(fieldName)) {
      instance.ownedWantedData = ownedWantedDataMapper.parse(jsonParser);
    } else if ("user_post_title".equals(fieldName)) {
      instance.userPostTitle = jsonParser.getValueAsString(null);
    } else if ("price_tips".equals(fieldName)) {
      instance.priceTips = jsonParser.getValueAsString(null);
    } else if ("user_market_num".equals(fieldName)) {
      // user_market_num and user_market_list are read independently; the count is not derived from
      // the list.
      instance.userMarketNum = jsonParser.getValueAsLong();
    } else if ("user_market_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<QuoteInfo> quotes = new ArrayList<QuoteInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          quotes.add(quoteInfoMapper.parse(jsonParser));
        }
        instance.userMarketList = quotes;
      } else {
        instance.userMarketList = null;
      }
    } else if ("user_market_title".equals(fieldName)) {
      instance.userMarketTitle = jsonParser.getValueAsString(null);
    } else if ("record_banner".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // record_banner reuses discoverCardMapper, the same instance that fills detail_banner.
        ArrayList<SkuDiscoverHeaderData.Card> recordCards = new ArrayList<SkuDiscoverHeaderData.Card>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          recordCards.add(discoverCardMapper.parse(jsonParser));
        }
        instance.recordBanner = recordCards;
      } else {
        instance.recordBanner = null;
      }
    } else if ("relate_notice".equals(fieldName)) {
      instance.relateNotice = relateNoticeMapper.parse(jsonParser);
    } else if ("related_show_type".equals(fieldName)) {
      // Read as a list of RelatedShowType objects even though the key is singular; a single object
      // here yields a null field and is then skipped by parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.RelatedShowType> showTypes = new ArrayList<SkuDetail.RelatedShowType>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          showTypes.add(relatedShowTypeMapper.parse(jsonParser));
        }
        instance.relatedShowType = showTypes;
      } else {
        instance.relatedShowType = null;
      }
    } else if ("release_time".equals(fieldName)) {
      instance.releaseTime = jsonParser.getValueAsString(null);
    } else if ("release_timestamp".equals(fieldName)) {
      // Kept as a string, so a numeric timestamp such as 1700 arrives as "1700".
      instance.releaseTimestamp = jsonParser.getValueAsString(null);
    } else if ("risk_tip".equals(fieldName)) {
      instance.riskTip = jsonParser.getValueAsString(null);
    } else if ("sale_price".equals(fieldName)) {
      instance.salePrice = jsonParser.getValueAsString(null);
    } else if ("sale_tip".equals(fieldName)) {
      instance.saleTip = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      // size is a plain string and size_list a separate list of DetailSize.Pojo; the two are not
      // linked here.
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DetailSize.Pojo> sizes = new ArrayList<DetailSize.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          sizes.add(detailSizeMapper.parse(jsonParser));
        }
        instance.sizeList = sizes;
      } else {
        instance.sizeList = null;
      }
    } else if ("size_text".equals(fieldName)) {
      instance.sizeText = jsonParser.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    } else if ("menu_sort".equals(fieldName)) {
      // menu_sort and menu both use tabMapper but fill separate lists.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.Tab> sortTabs = new ArrayList<SkuDetail.Tab>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          sortTabs.add(tabMapper.parse(jsonParser));
        }
        instance.menuSort = sortTabs;
      } else {
        instance.menuSort = null;
      }
    } else if ("menu".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.Tab> menuTabs = new ArrayList<SkuDetail.Tab>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          menuTabs.add(tabMapper.parse(jsonParser));
        }
        instance.menu = menuTabs;
      } else {
        instance.menu = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("trade_record".equals(fieldName)) {
      // Reuses tradeRecordMapper, the same instance that fills all_order.
      instance.tradeRecord = tradeRecordMapper.parse(jsonParser);
    } else if ("user_show_num".equals(fieldName)) {
      instance.userShowNum = jsonParser.getValueAsLong();
    } else if ("user_show_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> shows = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          shows.add(showMapper.parse(jsonParser));
        }
        instance.userShowList = shows;
      } else {
        instance.userShowList = null;
      }
    } else if ("wanted".equals(fieldName)) {
      // Read through the yes/no converter, like owned.
      instance.wanted = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("wanted_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User.Pojo> wantedUsers = new ArrayList<User.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          wantedUsers.add(userMapper.parse(jsonParser));
        }
        instance.wantedList = wantedUsers;
      } else {
        instance.wantedList = null;
      }
    } else if ("wanted_num".equals(fieldName)) {
      // Last branch of the chain; a name reaching past it is left unhandled and its value skipped
      // by parse.
      instance.wantedNum = jsonParser.getValueAsLong();
    }
  }

  /**
   * Writes every field of object, which is dereferenced straight away and so must be non-null.
   * writeStartAndEnd decides whether this call opens and closes the enclosing object; with false,
   * the fields are appended to an object the caller has already started.
   */
  @Override
  public void serialize(SkuDetail.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Nested objects get their key first and then the child mapper writes a complete object,
    // braces included, because true is passed; a null reference omits the key, so parsing the
    // output leaves that field at its default.
    if (object.activityIcons != null) {
      jsonGenerator.writeFieldName("activity_icons");
      activityIconDataMapper.serialize(object.activityIcons, jsonGenerator, true);
    }

    if (object.activityTitle != null) {
      jsonGenerator.writeFieldName("activity_title");
      activityTitleMapper.serialize(object.activityTitle, jsonGenerator, true);
    }

    if (object.allOrder != null) {
      jsonGenerator.writeFieldName("all_order");
      tradeRecordMapper.serialize(object.allOrder, jsonGenerator, true);
    }

    // List pattern used for every list: a null list omits the key, an empty list writes
    // "batch_list":[], and null entries are skipped, so a three-entry list with a null in the
    // middle is written as two elements and reads back with shifted positions.
    List<DetailBatch> batchList = object.batchList;
    if (batchList != null) {
      jsonGenerator.writeFieldName("batch_list");
      jsonGenerator.writeStartArray();
      for (DetailBatch detailBatch : batchList) {
        if (detailBatch != null) {
          detailBatchMapper.serialize(detailBatch, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.biddingBtn != null) {
      jsonGenerator.writeFieldName("bidding_btn");
      biddingBtnDataMapper.serialize(object.biddingBtn, jsonGenerator, true);
    }

    List<ShopBrand.Pojo> brandInfos = object.brandInfos;
    if (brandInfos != null) {
      jsonGenerator.writeFieldName("brand_infos");
      jsonGenerator.writeStartArray();
      for (ShopBrand.Pojo brand : brandInfos) {
        if (brand != null) {
          shopBrandMapper.serialize(brand, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<SkuDetail.BtnInfo> buttons = object.button;
    if (buttons != null) {
      jsonGenerator.writeFieldName("button");
      jsonGenerator.writeStartArray();
      for (SkuDetail.BtnInfo btnInfo : buttons) {
        if (btnInfo != null) {
          btnInfoMapper.serialize(btnInfo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // String fields are written only when non-null, so an empty string is kept but a null value
    // leaves the key out.
    String buttonVersion = object.buttonVersion;
    if (buttonVersion != null) {
      jsonGenerator.writeStringField("button_version", buttonVersion);
    }

    if (object.cardStyleModule != null) {
      jsonGenerator.writeFieldName("card_style_module");
      cardStyleModuleMapper.serialize(object.cardStyleModule, jsonGenerator, true);
    }

    String category = object.category;
    if (category != null) {
      jsonGenerator.writeStringField("category", category);
    }

    // Primitive fields have no null state and are always written, so a categoryId of 0 appears as
    // "category_id":0 and reads back as 0.
    int categoryId = object.categoryId;
    jsonGenerator.writeNumberField("category_id", categoryId);
    long commentNum = object.commentNum;
    jsonGenerator.writeNumberField("comment_num", commentNum);
    List<SkuComment.Pojo> commentList = object.commentList;
    if (commentList != null) {
      jsonGenerator.writeFieldName("comment_list");
      jsonGenerator.writeStartArray();
      for (SkuComment.Pojo comment : commentList) {
        if (comment != null) {
          commentMapper.serialize(comment, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.contentConfig != null) {
      jsonGenerator.writeFieldName("content_config");
      contentConfigMapper.serialize(object.contentConfig, jsonGenerator, true);
    }

    String cooperateGetUrl = object.cooperateGetUrl;
    if (cooperateGetUrl != null) {
      jsonGenerator.writeStringField("cooperate_get_url", cooperateGetUrl);
    }

    String cover = object.cover;
    if (cover != null) {
      jsonGenerator.writeStringField("cover", cover);
    }

    String cover320 = object.cover320;
    if (cover320 != null) {
      jsonGenerator.writeStringField("cover_320", cover320);
    }

    // day is written unconditionally, like every other primitive field.
    int day = object.day;
    jsonGenerator.writeNumberField("day", day);
    String dealNum = object.dealNum;
    if (dealNum != null) {
      jsonGenerator.writeStringField("deal_num", dealNum);
    }

    if (object.dealRecord != null) {
      jsonGenerator.writeFieldName("deal_record");
      recordMapper.serialize(object.dealRecord, jsonGenerator, true);
    }

    if (object.trendPic != null) {
      jsonGenerator.writeFieldName("trend_pic");
      dealTrendMapper.serialize(object.trendPic, jsonGenerator, true);
    }

    String description = object.description;
    if (description != null) {
      jsonGenerator.writeStringField("description", description);
    }

    List<String> descriptionImages = object.descriptionImages;
    if (descriptionImages != null) {
      jsonGenerator.writeFieldName("description_images");
      jsonGenerator.writeStartArray();
      // Null strings are skipped, so a list of "a", null, "b" is written as ["a","b"].
      for (String image : descriptionImages) {
        if (image != null) {
          jsonGenerator.writeString(image);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<SkuDiscoverHeaderData.Card> detailBanner = object.detailBanner;
    if (detailBanner != null) {
      jsonGenerator.writeFieldName("detail_banner");
      jsonGenerator.writeStartArray();
      for (SkuDiscoverHeaderData.Card card : detailBanner) {
        if (card != null) {
          discoverCardMapper.serialize(card, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<SkuDetail.Record> detailParams = object.detailParams;
    if (detailParams != null) {
      jsonGenerator.writeFieldName("detail_params");
      jsonGenerator.writeStartArray();
      for (SkuDetail.Record record : detailParams) {
        if (record != null) {
          recordMapper.serialize(record, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<DetailPic.Pojo> details = object.details;
    if (details != null) {
      jsonGenerator.writeFieldName("details");
      jsonGenerator.writeStartArray();
      for (DetailPic.Pojo detailPic : details) {
        if (detailPic != null) {
          detailPicMapper.serialize(detailPic, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<SkuDetail.Record> detailItems = object.detailItems;
    if (detailItems != null) {
      jsonGenerator.writeFieldName("detail_items");
      jsonGenerator.writeStartArray();
      for (SkuDetail.Record record : detailItems) {
        if (record != null) {
          recordMapper.serialize(record, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String detailUrl = object.detailUrl;
    if (detailUrl != null) {
      jsonGenerator.writeStringField("detail_url", detailUrl);
    }

    // The converter writes both key and value itself, given the field name, so no writeFieldName
    // precedes the call; the JSON form of the flag is whatever it chooses, matching what its parse
    // side reads.
    boolean discountInParams = object.discountInParams;
    yesNoConverter.serialize(discountInParams, "discount_in_params", true, jsonGenerator);
    String extraTip = object.extraTip;
    if (extraTip != null) {
      jsonGenerator.writeStringField("extra_tip", extraTip);
    }

    String feedbackLink = object.feedbackLink;
    if (feedbackLink != null) {
      jsonGenerator.writeStringField("feedback_link", feedbackLink);
    }

    String feedbackTitle = object.feedbackTitle;
    if (feedbackTitle != null) {
      jsonGenerator.writeStringField("feedback_title", feedbackTitle);
    }

    List<SkuGenderInfo.Pojo> genderInfos = object.genderInfos;
    if (genderInfos != null) {
      jsonGenerator.writeFieldName("gender_infos");
      jsonGenerator.writeStartArray();
      for (SkuGenderInfo.Pojo genderInfo : genderInfos) {
        if (genderInfo != null) {
          genderInfoMapper.serialize(genderInfo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String productTips = object.productTips;
    if (productTips != null) {
      jsonGenerator.writeStringField("product_tips", productTips);
    }

    if (object.helpEntrance != null) {
      jsonGenerator.writeFieldName("help_entrance");
      clickIconMapper.serialize(object.helpEntrance, jsonGenerator, true);
    }

    // id and img_id are always written, so an unset id appears as 0.
    long id = object.id;
    jsonGenerator.writeNumberField("id", id);
    long imgId = object.imgId;
    jsonGenerator.writeNumberField("img_id", imgId);
    // These three flags are written in a row through the converter, in the same form that
    // parseField reads back.
    boolean isCommentOnTop = object.isCommentOnTop;
    yesNoConverter.serialize(isCommentOnTop, "is_comment_on_top", true, jsonGenerator);
    boolean isShowNewDetail = object.isShowNewDetail;
    yesNoConverter.serialize(isShowNewDetail, "is_show_new_detail", true, jsonGenerator);
    boolean relatedRecommendBottom = object.relatedRecommendBottom;
    yesNoConverter.serialize(relatedRecommendBottom, "related_recommend_bottom", true, jsonGenerator);
    if (object.latestDeal != null) {
      jsonGenerator.writeFieldName("latest_deal");
      dealInfoMapper.serialize(object.latestDeal, jsonGenerator, true);
    }

    if (object.latestDealV2 != null) {
      jsonGenerator.writeFieldName("latest_deal_v2");
      dealInfoV2Mapper.serialize(object.latestDealV2, jsonGenerator, true);
    }

    String linkUrl = object.linkUrl;
    if (linkUrl != null) {
      jsonGenerator.writeStringField("link_url", linkUrl);
    }

    String logo = object.logo;
    if (logo != null) {
      jsonGenerator.writeStringField("logo", logo);
    }

    if (object.activityBanner != null) {
      jsonGenerator.writeFieldName("activity_banner");
      activityBannerMapper.serialize(object.activityBanner, jsonGenerator, true);
    }

    List<SkuDetail.DiscountData> discountItems = object.discountItems;
    if (discountItems != null) {
      jsonGenerator.writeFieldName("discount_items");
      jsonGenerator.writeStartArray();
      for (SkuDetail.DiscountData discountData : discountItems) {
        if (discountData != null) {
          discountDataMapper.serialize(discountData, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<SHSkuDetail.TipItem> tipsList = object.tipsList;
    if (tipsList != null) {
      jsonGenerator.writeFieldName("tips_list");
      jsonGenerator.writeStartArray();
      for (SHSkuDetail.TipItem tipItem : tipsList) {
        if (tipItem != null) {
          tipItemMapper.serialize(tipItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String maxBidPrice = object.maxBidPrice;
    if (maxBidPrice != null) {
      jsonGenerator.writeStringField("max_bid_price", maxBidPrice);
    }

    String price = object.price;
    if (price != null) {
      jsonGenerator.writeStringField("price", price);
    }

    String name = object.name;
    if (name != null) {
      jsonGenerator.writeStringField("name", name);
    }

    String newBidVersion = object.newBidVersion;
    if (newBidVersion != null) {
      jsonGenerator.writeStringField("new_bid_version", newBidVersion);
    }

    // owned is written through the converter, followed by the owned_list array and the owned_num
    // count.
    boolean owned = object.owned;
    yesNoConverter.serialize(owned, "owned", true, jsonGenerator);
    List<User.Pojo> ownedList = object.ownedList;
    if (ownedList != null) {
      jsonGenerator.writeFieldName("owned_list");
      jsonGenerator.writeStartArray();
      for (User.Pojo user : ownedList) {
        if (user != null) {
          userMapper.serialize(user, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Always written, even when it is 0 and owned_list is absent.
    long ownedNum = object.ownedNum;
    jsonGenerator.writeNumberField("owned_num", ownedNum);
    if (object.ownedWantedData != null) {
      jsonGenerator.writeFieldName("owned_wanted_data");
      ownedWantedDataMapper.serialize(object.ownedWantedData, jsonGenerator, true);
    }

    String userPostTitle = object.userPostTitle;
    if (userPostTitle != null) {
      jsonGenerator.writeStringField("user_post_title", userPostTitle);
    }

    String priceTips = object.priceTips;
    if (priceTips != null) {
      jsonGenerator.writeStringField("price_tips", priceTips);
    }

    // Always written; it is not computed from user_market_list, which follows only when non-null.
    long userMarketNum = object.userMarketNum;
    jsonGenerator.writeNumberField("user_market_num", userMarketNum);
    List<QuoteInfo> userMarketList = object.userMarketList;
    if (userMarketList != null) {
      jsonGenerator.writeFieldName("user_market_list");
      jsonGenerator.writeStartArray();
      for (QuoteInfo quoteInfo : userMarketList) {
        if (quoteInfo != null) {
          quoteInfoMapper.serialize(quoteInfo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String userMarketTitle = object.userMarketTitle;
    if (userMarketTitle != null) {
      jsonGenerator.writeStringField("user_market_title", userMarketTitle);
    }

    List<SkuDiscoverHeaderData.Card> recordBanner = object.recordBanner;
    if (recordBanner != null) {
      jsonGenerator.writeFieldName("record_banner");
      jsonGenerator.writeStartArray();
      for (SkuDiscoverHeaderData.Card card : recordBanner) {
        if (card != null) {
          discoverCardMapper.serialize(card, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.relateNotice != null) {
      jsonGenerator.writeFieldName("relate_notice");
      relateNoticeMapper.serialize(object.relateNotice, jsonGenerator, true);
    }

    List<SkuDetail.RelatedShowType> relatedShowTypes = object.relatedShowType;
    if (relatedShowTypes != null) {
      jsonGenerator.writeFieldName("related_show_type");
      jsonGenerator.writeStartArray();
      for (SkuDetail.RelatedShowType relatedShowType : relatedShowTypes) {
        if (relatedShowType != null) {
          relatedShowTypeMapper.serialize(relatedShowType, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String releaseTime = object.releaseTime;
    if (releaseTime != null) {
      jsonGenerator.writeStringField("release_time", releaseTime);
    }

    String releaseTimestamp = object.releaseTimestamp;
    if (releaseTimestamp != null) {
      jsonGenerator.writeStringField("release_timestamp", releaseTimestamp);
    }

    String riskTip = object.riskTip;
    if (riskTip != null) {
      jsonGenerator.writeStringField("risk_tip", riskTip);
    }

    String salePrice = object.salePrice;
    if (salePrice != null) {
      jsonGenerator.writeStringField("sale_price", salePrice);
    }

    String saleTip = object.saleTip;
    if (saleTip != null) {
      jsonGenerator.writeStringField("sale_tip", saleTip);
    }

    String size = object.size;
    if (size != null) {
      jsonGenerator.writeStringField("size", size);
    }

    List<DetailSize.Pojo> sizeList = object.sizeList;
    if (sizeList != null) {
      jsonGenerator.writeFieldName("size_list");
      jsonGenerator.writeStartArray();
      for (DetailSize.Pojo detailSize : sizeList) {
        if (detailSize != null) {
          detailSizeMapper.serialize(detailSize, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String sizeText = object.sizeText;
    if (sizeText != null) {
      jsonGenerator.writeStringField("size_text", sizeText);
    }

    String sku = object.sku;
    if (sku != null) {
      jsonGenerator.writeStringField("sku", sku);
    }

    List<SkuDetail.Tab> menuSort = object.menuSort;
    if (menuSort != null) {
      jsonGenerator.writeFieldName("menu_sort");
      jsonGenerator.writeStartArray();
      for (SkuDetail.Tab tab : menuSort) {
        if (tab != null) {
          tabMapper.serialize(tab, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<SkuDetail.Tab> menu = object.menu;
    if (menu != null) {
      jsonGenerator.writeFieldName("menu");
      jsonGenerator.writeStartArray();
      for (SkuDetail.Tab tab : menu) {
        if (tab != null) {
          tabMapper.serialize(tab, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String tips = object.tips;
    if (tips != null) {
      jsonGenerator.writeStringField("tips", tips);
    }

    if (object.tradeRecord != null) {
      jsonGenerator.writeFieldName("trade_record");
      tradeRecordMapper.serialize(object.tradeRecord, jsonGenerator, true);
    }

    // Always written, independently of whether user_show_list is present.
    long userShowNum = object.userShowNum;
    jsonGenerator.writeNumberField("user_show_num", userShowNum);
    List<Show.Pojo> userShowList = object.userShowList;
    if (userShowList != null) {
      jsonGenerator.writeFieldName("user_show_list");
      jsonGenerator.writeStartArray();
      for (Show.Pojo show : userShowList) {
        if (show != null) {
          showMapper.serialize(show, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // wanted goes through the converter just like owned.
    boolean wanted = object.wanted;
    yesNoConverter.serialize(wanted, "wanted", true, jsonGenerator);
    List<User.Pojo> wantedList = object.wantedList;
    if (wantedList != null) {
      jsonGenerator.writeFieldName("wanted_list");
      jsonGenerator.writeStartArray();
      for (User.Pojo user : wantedList) {
        if (user != null) {
          userMapper.serialize(user, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    long wantedNum = object.wantedNum;
    jsonGenerator.writeNumberField("wanted_num", wantedNum);
    // From here on the fields are written in the reverse of the order in which parseField's
    // early-return block checks them; JSON object key order does not affect parsing.
    if (object.goodsInfoTips != null) {
      jsonGenerator.writeStringField("goods_info_tips", object.goodsInfoTips);
    }
    if (object.checkCards != null) {
      jsonGenerator.writeFieldName("check_cards");
      jsonGenerator.writeStartArray();
      // The Card mapper is fetched from LoganSquare for every element here rather than taken from
      // discoverCardMapper; null elements are skipped as in the other lists.
      for (SkuDiscoverHeaderData.Card element : object.checkCards) {
        if (element != null) {
          com.bluelinelabs.logansquare.LoganSquare.mapperFor(SkuDiscoverHeaderData.Card.class).serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.identifyCards != null) {
      jsonGenerator.writeFieldName("identify_cards");
      jsonGenerator.writeStartArray();
      for (SkuDiscoverHeaderData.Card element : object.identifyCards) {
        if (element != null) {
          com.bluelinelabs.logansquare.LoganSquare.mapperFor(SkuDiscoverHeaderData.Card.class).serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.infoRecords != null) {
      jsonGenerator.writeFieldName("info_records");
      jsonGenerator.writeStartArray();
      for (SkuDetail.Record element : object.infoRecords) {
        if (element != null) {
          com.bluelinelabs.logansquare.LoganSquare.mapperFor(SkuDetail.Record.class).serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.params != null) {
      jsonGenerator.writeFieldName("params");
      jsonGenerator.writeStartArray();
      for (SkuDetail.Record element : object.params) {
        if (element != null) {
          com.bluelinelabs.logansquare.LoganSquare.mapperFor(SkuDetail.Record.class).serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.modules != null) {
      jsonGenerator.writeFieldName("modules");
      jsonGenerator.writeStartArray();
      for (SkuDetail.Tab element : object.modules) {
        if (element != null) {
          com.bluelinelabs.logansquare.LoganSquare.mapperFor(SkuDetail.Tab.class).serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.recordList != null) {
      jsonGenerator.writeFieldName("record_list");
      jsonGenerator.writeStartArray();
      for (SkuDetail.Record element : object.recordList) {
        if (element != null) {
          com.bluelinelabs.logansquare.LoganSquare.mapperFor(SkuDetail.Record.class).serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.highestPrice != null) {
      jsonGenerator.writeStringField("highest_price", object.highestPrice);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.remark != null) {
      jsonGenerator.writeStringField("remark", object.remark);
    }
    if (object.pricePrefix != null) {
      jsonGenerator.writeStringField("price_prefix", object.pricePrefix);
    }
    if (object.promoText != null) {
      jsonGenerator.writeStringField("promo_text", object.promoText);
    }
    if (object.subtitle != null) {
      jsonGenerator.writeStringField("subtitle", object.subtitle);
    }
    // type and sort_order are ints and are always written.
    jsonGenerator.writeNumberField("type", object.type);
    // Written as a plain JSON true or false, not through the yes/no converter, which suits the
    // getValueAsBoolean read in parseField.
    jsonGenerator.writeBooleanField("v2_style", object.v2Style);
    if (object.date != null) {
      jsonGenerator.writeStringField("date", object.date);
    }
    if (object.groupTitle != null) {
      jsonGenerator.writeStringField("group_title", object.groupTitle);
    }
    if (object.saleDate != null) {
      jsonGenerator.writeStringField("sale_date", object.saleDate);
    }
    jsonGenerator.writeNumberField("sort_order", object.sortOrder);
    if (object.styleCode != null) {
      jsonGenerator.writeStringField("style_code", object.styleCode);
    }
    if (object.quoteText != null) {
      jsonGenerator.writeStringField("quote_text", object.quoteText);
    }
    // Both related flags are plain booleans written unconditionally, so false values appear in the
    // output.
    jsonGenerator.writeBooleanField("has_more_relate_sku", object.hasMoreRelateSku);
    jsonGenerator.writeBooleanField("hide_more_related", object.hideMoreRelated);
    if (object.btnStyle != null) {
      jsonGenerator.writeStringField("btn_style", object.btnStyle);
    }
    // Written only when set, using a ClickIcon mapper fetched at call time.
    if (object.clickIcon != null) {
      jsonGenerator.writeFieldName("click_icon");
      com.bluelinelabs.logansquare.LoganSquare.mapperFor(SkuDetail.ClickIcon.class).serialize(object.clickIcon, jsonGenerator, true);
    }
    // is_sneaker maps to the sneaker field; the JSON key and Java name differ, so both directions
    // must use this key.
    jsonGenerator.writeBooleanField("is_sneaker", object.sneaker);
    jsonGenerator.writeBooleanField("multiple_samples", object.multipleSamples);
    // Closes the object only when this call opened it, keeping the braces balanced for callers
    // that passed false.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
