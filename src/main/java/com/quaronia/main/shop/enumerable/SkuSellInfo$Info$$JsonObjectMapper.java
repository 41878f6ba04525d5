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

/**
 * Maps one sale-mode block. Each nested object uses its own mapper, looked up once.
 */
public final class SkuSellInfo$Info$$JsonObjectMapper extends JsonMapper<SkuSellInfo.Info> {
  private static final JsonMapper<SkuSellInfo.DialogInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DIALOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.DialogInfo.class);
  private static final JsonMapper<SkuSellInfo.Deposit> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DEPOSIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.Deposit.class);
  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<SkuDetail.ActivityIcon> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.ActivityIcon.class);
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_DATA_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<SkuSellInfo.BottomTipInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_BOTTOMTIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.BottomTipInfo.class);
  private static final JsonMapper<SkuBidInfo.PriceInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBIDINFO_PRICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBidInfo.PriceInfo.class);
  private static final JsonMapper<SkuSellInfo.PubPrompt> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_PUBPROMPT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.PubPrompt.class);
  private static final JsonMapper<SkuSellInfo.FailureDialogInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FAILUREDIALOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.FailureDialogInfo.class);
  private static final JsonMapper<SkuSellInfo.Fee> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.Fee.class);
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  @Override
  public SkuSellInfo.Info parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.Info instance = new SkuSellInfo.Info();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value gives null, so that mode's Info field stays null and getInfoForType
    // returns null for it.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    // p1 runs after each field, recognised or not.
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSellInfo.Info instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The key "list" fills feeList. Unknown keys are ignored, and a repeated key keeps its last
    // value. selected and tabIndex are not JSON keys, so parsing never sets them.
    if (!"bottom_tip".equals(fieldName)) { if (!"deposit".equals(fieldName)) { if (!"deposit_h5".equals(fieldName)) { if (!"deposit_tips".equals(fieldName)) { if (!"dialog".equals(fieldName)) { if (!"disable_sale_tip".equals(fieldName)) { if (!"disable_sale_tip_type".equals(fieldName)) { if (!"failure_popup".equals(fieldName)) { if (!"list".equals(fieldName)) { if (!"goods_info".equals(fieldName)) { if (!"activity_tips".equals(fieldName)) { if (!"sale_price".equals(fieldName)) { if (!"amount_max".equals(fieldName)) { if (!"max_tips".equals(fieldName)) { if (!"need_deposit".equals(fieldName)) { if (!"offline_sale_id".equals(fieldName)) { if (!"offline_sale_ids".equals(fieldName)) { if (!"offline_tip".equals(fieldName)) { if (!"price_hint".equals(fieldName)) { if (!"price_infos".equals(fieldName)) { if (!"pub_prompt".equals(fieldName)) { if (!"rule_text_ui_list".equals(fieldName)) { if (!"sale_tip".equals(fieldName)) { if (!"sale_tip_url".equals(fieldName)) { if (!"sell_notice_h5".equals(fieldName)) { if (!"need_nums".equals(fieldName)) { if (!"red_notice_tip".equals(fieldName)) { if ("tab_title".equals(fieldName)) {
                instance.tabTitle = jsonParser.C0(null);
              }
               } else {
                instance.redNoticeTip = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
              }
               } else {
                instance.needNums = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
              }
               } else {
                instance.sellNoticeH5 = jsonParser.C0(null);
              }
               } else {
                instance.saleTipUrl = jsonParser.C0(null);
              }
               } else {
                instance.saleTip = jsonParser.C0(null);
              }
               } else {
                instance.ruleTextUiList = COM_NICE_MAIN_DATA_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                instance.pubPrompt = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_PUBPROMPT__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                // A value that is not an array sets priceInfos to null. An empty array gives an
                // empty list, not null.
                if (jsonParser.Q() == JsonToken.START_ARRAY) {
                  ArrayList<SkuBidInfo.PriceInfo> list = new ArrayList<SkuBidInfo.PriceInfo>();
                   while (jsonParser.T0() != JsonToken.END_ARRAY) {
                    SkuBidInfo.PriceInfo item = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBIDINFO_PRICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
                    
                    // An element that is not an object is added as null. serialize skips it later,
                    // so the list can shrink on a round trip.
                    list.add(item);
                  }
                  instance.priceInfos = list;
                }
  else {
                   instance.priceInfos = null;
                }
  }
               } else {
                instance.priceHint = jsonParser.C0(null);
              }
               } else {
                instance.offlineTip = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DIALOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                instance.offlineSaleIds = jsonParser.C0(null);
              }
               } else {
                instance.offlineSaleId = jsonParser.C0(null);
              }
               } else {
                instance.needDeposit = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
              }
               } else {
                instance.maxTips = jsonParser.C0(null);
              }
               } else {
                instance.amountMax = jsonParser.x0();
              }
               } else {
                // Fills the long salePrice. hasSalePrice treats 0 or less as no price.
                instance.salePrice = jsonParser.z0();
              }
               } else {
                instance.activityTips = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                instance.goodsInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                // Same rules as price_infos: a non-array value gives null, and an empty array
                // gives an empty list.
                if (jsonParser.Q() == JsonToken.START_ARRAY) {
                  ArrayList<SkuSellInfo.Fee> list = new ArrayList<SkuSellInfo.Fee>();
                   while (jsonParser.T0() != JsonToken.END_ARRAY) {
                    SkuSellInfo.Fee item = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE__JSONOBJECTMAPPER.parse(jsonParser);
                    
                    // May add null for an element that is not an object.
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
                instance.disableSaleTipType = jsonParser.C0(null);
              }
               } else {
                instance.disableSaleTip = jsonParser.C0(null);
              }
               } else {
                instance.dialog = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DIALOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                instance.depositTips = jsonParser.C0(null);
              }
               } else {
                instance.depositH5 = jsonParser.C0(null);
              }
               } else {
                instance.deposit = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DEPOSIT__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                instance.bottomTip = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_BOTTOMTIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
              }
         }

  @Override
  public void serialize(SkuSellInfo.Info object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    if (object.bottomTip != null) {
      jsonGenerator.x0("bottom_tip");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_BOTTOMTIPINFO__JSONOBJECTMAPPER.serialize(object.bottomTip, jsonGenerator, true);
    }

    if (object.deposit != null) {
      jsonGenerator.x0("deposit");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DEPOSIT__JSONOBJECTMAPPER.serialize(object.deposit, jsonGenerator, true);
    }

    if (object.depositH5 != null) {
      jsonGenerator.q1("deposit_h5", object.depositH5);
    }

    if (object.depositTips != null) {
      jsonGenerator.q1("deposit_tips", object.depositTips);
    }

    if (object.dialog != null) {
      jsonGenerator.x0("dialog");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DIALOGINFO__JSONOBJECTMAPPER.serialize(object.dialog, jsonGenerator, true);
    }

    if (object.disableSaleTip != null) {
      jsonGenerator.q1("disable_sale_tip", object.disableSaleTip);
    }

    if (object.disableSaleTipType != null) {
      jsonGenerator.q1("disable_sale_tip_type", object.disableSaleTipType);
    }

    if (object.failurePopup != null) {
      jsonGenerator.x0("failure_popup");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FAILUREDIALOGINFO__JSONOBJECTMAPPER.serialize(object.failurePopup, jsonGenerator, true);
    }

    // Fees are written back under "list". A null list omits the key, and null entries are skipped.
    List<SkuSellInfo.Fee> fees = object.feeList;
    if (fees != null) {
      jsonGenerator.x0("list");
      jsonGenerator.f1();
      for (SkuSellInfo.Fee fee : fees) {
        if (fee != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE__JSONOBJECTMAPPER.serialize(fee, jsonGenerator, true);
        }

      }
      jsonGenerator.t0();
    }

    if (object.goodsInfo != null) {
      jsonGenerator.x0("goods_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }

    if (object.activityTips != null) {
      jsonGenerator.x0("activity_tips");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_ACTIVITYICON__JSONOBJECTMAPPER.serialize(object.activityTips, jsonGenerator, true);
    }

    // sale_price and amount_max are always written, 0 included.
    jsonGenerator.M0("sale_price", object.salePrice);
    jsonGenerator.L0("amount_max", object.amountMax);
    if (object.maxTips != null) {
      jsonGenerator.q1("max_tips", object.maxTips);
    }

    // Flags going through YesNoConverter are always written, false included.
    YES_NO_CONVERTER.serialize(object.needDeposit, "need_deposit", true, jsonGenerator);
    if (object.offlineSaleId != null) {
      jsonGenerator.q1("offline_sale_id", object.offlineSaleId);
    }

    if (object.offlineSaleIds != null) {
      jsonGenerator.q1("offline_sale_ids", object.offlineSaleIds);
    }

    if (object.offlineTip != null) {
      jsonGenerator.x0("offline_tip");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DIALOGINFO__JSONOBJECTMAPPER.serialize(object.offlineTip, jsonGenerator, true);
    }

    if (object.priceHint != null) {
      jsonGenerator.q1("price_hint", object.priceHint);
    }

    // A null list omits the key, and null entries are skipped.
    List<SkuBidInfo.PriceInfo> priceInfos = object.priceInfos;
    if (priceInfos != null) {
      jsonGenerator.x0("price_infos");
      jsonGenerator.f1();
      for (SkuBidInfo.PriceInfo priceInfo : priceInfos) {
        if (priceInfo != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBIDINFO_PRICEINFO__JSONOBJECTMAPPER.serialize(priceInfo, jsonGenerator, true);
        }

      }
      jsonGenerator.t0();
    }

    if (object.pubPrompt != null) {
      jsonGenerator.x0("pub_prompt");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_PUBPROMPT__JSONOBJECTMAPPER.serialize(object.pubPrompt, jsonGenerator, true);
    }

    if (object.ruleTextUiList != null) {
      jsonGenerator.x0("rule_text_ui_list");
      COM_NICE_MAIN_DATA_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.ruleTextUiList, jsonGenerator, true);
    }

    if (object.saleTip != null) {
      jsonGenerator.q1("sale_tip", object.saleTip);
    }

    if (object.saleTipUrl != null) {
      jsonGenerator.q1("sale_tip_url", object.saleTipUrl);
    }

    if (object.sellNoticeH5 != null) {
      jsonGenerator.q1("sell_notice_h5", object.sellNoticeH5);
    }

    YES_NO_CONVERTER.serialize(object.needNums, "need_nums", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.redNoticeTip, "red_notice_tip", true, jsonGenerator);
    if (object.tabTitle != null) {
      jsonGenerator.q1("tab_title", object.tabTitle);
    }

    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
