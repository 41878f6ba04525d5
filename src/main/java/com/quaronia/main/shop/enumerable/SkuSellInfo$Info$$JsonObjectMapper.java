/*
 * Maps SkuSellInfo.Info to and from JSON. parse follows the same object walk as the other mappers
 * here. parseField handles twenty-nine keys: strings directly, four flags through YesNoConverter,
 * and amount_max and sale_price as numbers. It reads two arrays (list for fees, and price_infos)
 * element by element, and nine nested objects through mappers held in static fields. serialize
 * writes those keys back, writing nested and string values only when non-null. The selected and
 * tabIndex fields have no JSON key, so neither direction touches them.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuSellInfo$Info$$JsonObjectMapper extends JsonMapper<SkuSellInfo.Info> {
  /**
   * DialogInfo's mapper serves both the dialog key and the offline_tip key.
   */
  private static final JsonMapper<SkuSellInfo.DialogInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DIALOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.DialogInfo.class);
  private static final JsonMapper<SkuSellInfo.Deposit> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DEPOSIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.Deposit.class);
  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<SkuDetail.ActivityIcon> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.ActivityIcon.class);
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_DATA_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<SkuSellInfo.BottomTipInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_BOTTOMTIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.BottomTipInfo.class);
  /**
   * Used for each element of the price_infos array.
   */
  private static final JsonMapper<SkuBidInfo.PriceInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBIDINFO_PRICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBidInfo.PriceInfo.class);
  private static final JsonMapper<SkuSellInfo.PubPrompt> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_PUBPROMPT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.PubPrompt.class);
  private static final JsonMapper<SkuSellInfo.FailureDialogInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FAILUREDIALOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.FailureDialogInfo.class);
  /**
   * Used for each element of the list array, which fills feeList.
   */
  private static final JsonMapper<SkuSellInfo.Fee> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.Fee.class);
  /**
   * Shared by the four flags show_bid_tip, need_deposit, need_nums and red_notice_tip, for reading
   * and writing.
   */
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  /**
   * Same walk as the parent mapper. A sale-mode key whose value is not an object makes this return
   * null, leaving the matching SkuSellInfo field null.
   */
  @Override
  public SkuSellInfo.Info parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.Info instance = new SkuSellInfo.Info();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSellInfo.Info instance, String fieldName, JsonParser jsonParser) throws IOException {
    // show_bid_tip is tested before the chain and returns early. The chain below then handles the
    // other twenty-eight keys and ignores any key it does not know.
    if ("show_bid_tip".equals(fieldName)) {
      instance.showBidTip = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
      return;
    }
    // Trace: "amount_max" passes the first twelve negated tests, fails the thirteenth, and its
    // else branch sets amountMax. "tab_title" is the only key caught by the innermost positive
    // test. Keys such as "deposit" and "deposit_h5" are compared exactly, so neither can shadow
    // the other.
    if (!"bottom_tip".equals(fieldName)) { if (!"deposit".equals(fieldName)) { if (!"deposit_h5".equals(fieldName)) { if (!"deposit_tips".equals(fieldName)) { if (!"dialog".equals(fieldName)) { if (!"disable_sale_tip".equals(fieldName)) { if (!"disable_sale_tip_type".equals(fieldName)) { if (!"failure_popup".equals(fieldName)) { if (!"list".equals(fieldName)) { if (!"goods_info".equals(fieldName)) { if (!"activity_tips".equals(fieldName)) { if (!"sale_price".equals(fieldName)) { if (!"amount_max".equals(fieldName)) { if (!"max_tips".equals(fieldName)) { if (!"need_deposit".equals(fieldName)) { if (!"offline_sale_id".equals(fieldName)) { if (!"offline_sale_ids".equals(fieldName)) { if (!"offline_tip".equals(fieldName)) { if (!"price_hint".equals(fieldName)) { if (!"price_infos".equals(fieldName)) { if (!"pub_prompt".equals(fieldName)) { if (!"rule_text_ui_list".equals(fieldName)) { if (!"sale_tip".equals(fieldName)) { if (!"sale_tip_url".equals(fieldName)) { if (!"sell_notice_h5".equals(fieldName)) { if (!"need_nums".equals(fieldName)) { if (!"red_notice_tip".equals(fieldName)) { if ("tab_title".equals(fieldName)) {
                instance.tabTitle = jsonParser.getValueAsString(null);
              }
               } else {
                instance.redNoticeTip = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
              }
               } else {
                instance.needNums = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
              }
               } else {
                instance.sellNoticeH5 = jsonParser.getValueAsString(null);
              }
               } else {
                instance.saleTipUrl = jsonParser.getValueAsString(null);
              }
               } else {
                instance.saleTip = jsonParser.getValueAsString(null);
              }
               } else {
                instance.ruleTextUiList = COM_NICE_MAIN_DATA_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                instance.pubPrompt = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_PUBPROMPT__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                // price_infos must be an array. Any other value sets priceInfos to null, and parse
                // then skips an object value.
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                  ArrayList<SkuBidInfo.PriceInfo> list = new ArrayList<SkuBidInfo.PriceInfo>();
                   while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object makes the mapper return null, and that null
                    // is still added to the list.
                    SkuBidInfo.PriceInfo item = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBIDINFO_PRICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
                    
                    list.add(item);
                  }
                  // An empty array yields an empty list, which serialize writes back as [].
                  instance.priceInfos = list;
                }
  else {
                   instance.priceInfos = null;
                }
  }
               } else {
                instance.priceHint = jsonParser.getValueAsString(null);
              }
               } else {
                // offline_tip and dialog share the DialogInfo shape. Their visible flags drive
                // Info.hasOfflineTip and Info.hasDialog.
                instance.offlineTip = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DIALOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                // offline_sale_ids is kept as one string and not split. An array value here reads
                // as null and is then skipped.
                instance.offlineSaleIds = jsonParser.getValueAsString(null);
              }
               } else {
                instance.offlineSaleId = jsonParser.getValueAsString(null);
              }
               } else {
                instance.needDeposit = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
              }
               } else {
                instance.maxTips = jsonParser.getValueAsString(null);
              }
               } else {
                // getValueAsInt gives 0 for a JSON null or non-numeric text.
                instance.amountMax = jsonParser.getValueAsInt();
              }
               } else {
                // sale_price is read as a long, and non-numeric input gives 0.
                // SkuSellInfo.hasSalePrice treats only values above 0 as a price, so a missing or
                // unreadable price counts as none.
                instance.salePrice = jsonParser.getValueAsLong();
              }
               } else {
                instance.activityTips = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                instance.goodsInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                // The key list carries the fee array. A non-array value sets feeList to null.
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                  ArrayList<SkuSellInfo.Fee> list = new ArrayList<SkuSellInfo.Fee>();
                   while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element goes through the Fee mapper. A non-object element becomes a
                    // null entry.
                    SkuSellInfo.Fee item = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE__JSONOBJECTMAPPER.parse(jsonParser);
                    
                    list.add(item);
                  }
                  instance.feeList = list;
                }
  else {
                   instance.feeList = null;
                }
  }
               } else {
                instance.failurePopup = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FAILUREDIALOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                // disable_sale_tip_type feeds Info.isConfirmType, which is true only for the exact
                // string confirm.
                instance.disableSaleTipType = jsonParser.getValueAsString(null);
              }
               } else {
                instance.disableSaleTip = jsonParser.getValueAsString(null);
              }
               } else {
                instance.dialog = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DIALOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                instance.depositTips = jsonParser.getValueAsString(null);
              }
               } else {
                instance.depositH5 = jsonParser.getValueAsString(null);
              }
               } else {
                // An object with none of the three keys still produces a Deposit whose fields are
                // all 0, which isConfigured reports as false.
                instance.deposit = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DEPOSIT__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                instance.bottomTip = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_BOTTOMTIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
              }
         }

  /**
   * Keys are written in the same order as parseField's chain, with show_bid_tip last. Keys are
   * matched by name on reading, so the position of show_bid_tip does not matter for parsing.
   */
  @Override
  public void serialize(SkuSellInfo.Info object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.bottomTip != null) {
      jsonGenerator.writeFieldName("bottom_tip");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_BOTTOMTIPINFO__JSONOBJECTMAPPER.serialize(object.bottomTip, jsonGenerator, true);
    }

    if (object.deposit != null) {
      jsonGenerator.writeFieldName("deposit");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DEPOSIT__JSONOBJECTMAPPER.serialize(object.deposit, jsonGenerator, true);
    }

    if (object.depositH5 != null) {
      jsonGenerator.writeStringField("deposit_h5", object.depositH5);
    }

    if (object.depositTips != null) {
      jsonGenerator.writeStringField("deposit_tips", object.depositTips);
    }

    if (object.dialog != null) {
      jsonGenerator.writeFieldName("dialog");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DIALOGINFO__JSONOBJECTMAPPER.serialize(object.dialog, jsonGenerator, true);
    }

    if (object.disableSaleTip != null) {
      jsonGenerator.writeStringField("disable_sale_tip", object.disableSaleTip);
    }

    if (object.disableSaleTipType != null) {
      jsonGenerator.writeStringField("disable_sale_tip_type", object.disableSaleTipType);
    }

    if (object.failurePopup != null) {
      jsonGenerator.writeFieldName("failure_popup");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FAILUREDIALOGINFO__JSONOBJECTMAPPER.serialize(object.failurePopup, jsonGenerator, true);
    }

    // A null feeList omits the key, and an empty list writes list as []. Null entries are skipped,
    // so [f1, null] is written as one element.
    List<SkuSellInfo.Fee> fees = object.feeList;
    if (fees != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuSellInfo.Fee fee : fees) {
        if (fee != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE__JSONOBJECTMAPPER.serialize(fee, jsonGenerator, true);
        }

      }
      jsonGenerator.writeEndArray();
    }

    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }

    if (object.activityTips != null) {
      jsonGenerator.writeFieldName("activity_tips");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER.serialize(object.activityTips, jsonGenerator, true);
    }

    // sale_price and amount_max are primitives and always written, 0 included.
    jsonGenerator.writeNumberField("sale_price", object.salePrice);
    jsonGenerator.writeNumberField("amount_max", object.amountMax);
    if (object.maxTips != null) {
      jsonGenerator.writeStringField("max_tips", object.maxTips);
    }

    // need_deposit is always written through the converter, like the other three flags.
    YES_NO_CONVERTER.serialize(object.needDeposit, "need_deposit", true, jsonGenerator);
    if (object.offlineSaleId != null) {
      jsonGenerator.writeStringField("offline_sale_id", object.offlineSaleId);
    }

    if (object.offlineSaleIds != null) {
      jsonGenerator.writeStringField("offline_sale_ids", object.offlineSaleIds);
    }

    if (object.offlineTip != null) {
      jsonGenerator.writeFieldName("offline_tip");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DIALOGINFO__JSONOBJECTMAPPER.serialize(object.offlineTip, jsonGenerator, true);
    }

    if (object.priceHint != null) {
      jsonGenerator.writeStringField("price_hint", object.priceHint);
    }

    // Same rules as the fee list: the key is omitted when the list is null, and null elements are
    // dropped.
    List<SkuBidInfo.PriceInfo> priceInfos = object.priceInfos;
    if (priceInfos != null) {
      jsonGenerator.writeFieldName("price_infos");
      jsonGenerator.writeStartArray();
      for (SkuBidInfo.PriceInfo priceInfo : priceInfos) {
        if (priceInfo != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBIDINFO_PRICEINFO__JSONOBJECTMAPPER.serialize(priceInfo, jsonGenerator, true);
        }

      }
      jsonGenerator.writeEndArray();
    }

    if (object.pubPrompt != null) {
      jsonGenerator.writeFieldName("pub_prompt");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_PUBPROMPT__JSONOBJECTMAPPER.serialize(object.pubPrompt, jsonGenerator, true);
    }

    if (object.ruleTextUiList != null) {
      jsonGenerator.writeFieldName("rule_text_ui_list");
      COM_NICE_MAIN_DATA_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.ruleTextUiList, jsonGenerator, true);
    }

    if (object.saleTip != null) {
      jsonGenerator.writeStringField("sale_tip", object.saleTip);
    }

    if (object.saleTipUrl != null) {
      jsonGenerator.writeStringField("sale_tip_url", object.saleTipUrl);
    }

    if (object.sellNoticeH5 != null) {
      jsonGenerator.writeStringField("sell_notice_h5", object.sellNoticeH5);
    }

    YES_NO_CONVERTER.serialize(object.needNums, "need_nums", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.redNoticeTip, "red_notice_tip", true, jsonGenerator);
    if (object.tabTitle != null) {
      jsonGenerator.writeStringField("tab_title", object.tabTitle);
    }

    // Written last here, although parseField checks it first.
    YES_NO_CONVERTER.serialize(object.showBidTip, "show_bid_tip", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
