/*
 * Reads and writes SellDetailV2Data as JSON. parse walks the object's fields, and parseField maps
 * each known key: strings through getValueAsString, exchange_rate as a double, need_deposit
 * through YesNoConverter, and nested objects and the two arrays through their own mappers. Unknown
 * keys go to the BaseRespData mapper. serialize writes the keys in a fixed order, skipping null
 * references but always writing exchange_rate and need_deposit, and then appends the parent's
 * fields inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.enumerable.SellingRateItemData;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.StorageOfferConfig;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;
import java.util.ArrayList;

public final class SellDetailV2Data$$JsonObjectMapper extends JsonMapper<SellDetailV2Data> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * One converter instance is shared by parseField and serialize for need_deposit.
   */
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();
  /**
   * Each nested mapper is looked up once when the class loads and reused by every call.
   */
  private static final JsonMapper<SkuSellInfo.Deposit> DEPOSIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.Deposit.class);
  private static final JsonMapper<GoodInfo> GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<StringWithStyle> STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<SkuBidInfo.PriceInfo> PRICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBidInfo.PriceInfo.class);
  private static final JsonMapper<SellingRateItemData> SELLINGRATEITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SellingRateItemData.class);
  private static final JsonMapper<StorageOfferConfig.RiskTip> RISKTIP__JSONOBJECTMAPPER = LoganSquare.mapperFor(StorageOfferConfig.RiskTip.class);

  @Override
  public SellDetailV2Data parse(JsonParser jsonParser) throws IOException {
    SellDetailV2Data instance = new SellDetailV2Data();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under keys that parseField left unread, so the next step lands on a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SellDetailV2Data instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tab_title".equals(fieldName)) {
      // The key "tab_title" fills bottomBtnTitle; renaming the Java field does not change the JSON
      // key.
      instance.bottomBtnTitle = jsonParser.getValueAsString(null);
    } else if ("currency".equals(fieldName)) {
      instance.currency = jsonParser.getValueAsString(null);
    } else if ("deposit".equals(fieldName)) {
      // The nested mappers return null for a value that is not an object, so "deposit": null
      // leaves deposit null.
      instance.deposit = DEPOSIT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("deposit_tips".equals(fieldName)) {
      instance.depositTips = jsonParser.getValueAsString(null);
    } else if ("deposit_tips_url".equals(fieldName)) {
      instance.depositTipsUrl = jsonParser.getValueAsString(null);
    } else if ("exchange_rate".equals(fieldName)) {
      // Numbers convert directly and numeric strings are parsed, so "2.5" gives 2.5; JSON null
      // gives 0.0, which is also the value when the key is absent.
      instance.exchangeRate = jsonParser.getValueAsDouble();
    } else if ("list".equals(fieldName)) {
      // The "list" key fills feeInfo; a non-array value sets it to null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SellingRateItemData> collection1 = new ArrayList<SellingRateItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(SELLINGRATEITEMDATA__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.feeInfo = collection1;
      } else {
        instance.feeInfo = null;
      }
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("need_deposit".equals(fieldName)) {
      // YesNoConverter reads the JSON value, and its Boolean result is unboxed into the primitive
      // field.
      instance.needDeposit = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("page_title".equals(fieldName)) {
      instance.pageTitle = jsonParser.getValueAsString(null);
    } else if ("price_infos".equals(fieldName)) {
      // Same array handling as "list": each element goes through the PriceInfo mapper, and a
      // non-array value leaves the field null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuBidInfo.PriceInfo> collection2 = new ArrayList<SkuBidInfo.PriceInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(PRICEINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.priceInfoList = collection2;
      } else {
        instance.priceInfoList = null;
      }
    } else if ("risk_tip".equals(fieldName)) {
      instance.riskTip = RISKTIP__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("rule_text_ui_list".equals(fieldName)) {
      // This key holds a single StringWithStyle object, not an array, despite its name.
      instance.ruleTextUIList = STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sale_tip".equals(fieldName)) {
      instance.saleTip = jsonParser.getValueAsString(null);
    } else if ("sale_tip_url".equals(fieldName)) {
      instance.saleTipUrl = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsString(null);
    } else {
      // Every key not matched above, including BaseRespData's own keys, is handled by the parent
      // mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SellDetailV2Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.bottomBtnTitle != null) {
      jsonGenerator.writeStringField("tab_title", object.bottomBtnTitle);
    }

    if (object.currency != null) {
      jsonGenerator.writeStringField("currency", object.currency);
    }

    if (object.deposit != null) {
      jsonGenerator.writeFieldName("deposit");
      DEPOSIT__JSONOBJECTMAPPER.serialize(object.deposit, jsonGenerator, true);
    }

    if (object.depositTips != null) {
      jsonGenerator.writeStringField("deposit_tips", object.depositTips);
    }

    if (object.depositTipsUrl != null) {
      jsonGenerator.writeStringField("deposit_tips_url", object.depositTipsUrl);
    }

    // exchangeRate is a primitive, so it is always written, as 0.0 when never set.
    jsonGenerator.writeNumberField("exchange_rate", object.exchangeRate);
    // feeInfo goes out under the key "list", with null elements dropped.
    java.util.List<SellingRateItemData> lslist = object.feeInfo;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (SellingRateItemData lslistItem : lslist) {
        if (lslistItem != null) {
          SELLINGRATEITEMDATA__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }

    // needDeposit is always passed to the converter, which writes the "need_deposit" key itself
    // because the flag is true.
    YES_NO_CONVERTER.serialize(object.needDeposit, "need_deposit", true, jsonGenerator);
    if (object.pageTitle != null) {
      jsonGenerator.writeStringField("page_title", object.pageTitle);
    }

    java.util.List<SkuBidInfo.PriceInfo> lslist1 = object.priceInfoList;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("price_infos");
      jsonGenerator.writeStartArray();

      for (SkuBidInfo.PriceInfo lslistItem1 : lslist1) {
        if (lslistItem1 != null) {
          PRICEINFO__JSONOBJECTMAPPER.serialize(lslistItem1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.riskTip != null) {
      jsonGenerator.writeFieldName("risk_tip");
      RISKTIP__JSONOBJECTMAPPER.serialize(object.riskTip, jsonGenerator, true);
    }

    if (object.ruleTextUIList != null) {
      jsonGenerator.writeFieldName("rule_text_ui_list");
      STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.ruleTextUIList, jsonGenerator, true);
    }

    if (object.saleTip != null) {
      jsonGenerator.writeStringField("sale_tip", object.saleTip);
    }

    if (object.saleTipUrl != null) {
      jsonGenerator.writeStringField("sale_tip_url", object.saleTipUrl);
    }

    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }

    if (object.sizeId != null) {
      jsonGenerator.writeStringField("size_id", object.sizeId);
    }

    // With false, BaseRespData's fields are written inline in this object instead of in a nested
    // object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
