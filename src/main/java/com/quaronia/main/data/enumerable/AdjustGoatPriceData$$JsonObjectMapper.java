/*
 * Maps AdjustGoatPriceData to and from JSON with a streaming parser. parse walks one JSON object
 * and hands each field to parseField, which sets the public fields. Nested objects and list
 * elements go to cached mappers for their types. Field names it does not know go to the
 * BaseRespData mapper. serialize writes its own fields in a fixed order, then lets the parent
 * mapper add its fields inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.SellingRateItemData;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.StorageOfferConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AdjustGoatPriceData$$JsonObjectMapper extends JsonMapper<AdjustGoatPriceData> {
  /**
   * Looked up once and shared. It handles every field inherited from BaseRespData, both as the
   * parseField fallback and as the last step of serialize.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * One shared converter between the JSON need_deposit value and the primitive boolean, used in
   * both directions.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  private static final JsonMapper<SkuSellInfo.Deposit> DEPOSIT_SKU_SELL_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.Deposit.class);

  private static final JsonMapper<SkuPriceAdjustInfo.PriceItem> PRICE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuPriceAdjustInfo.PriceItem.class);

  private static final JsonMapper<SellingRateItemData> SELLING_RATE_ITEM_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SellingRateItemData.class);

  private static final JsonMapper<StorageOfferConfig.RiskTip> RISK_TIP__JSONOBJECTMAPPER = LoganSquare.mapperFor(StorageOfferConfig.RiskTip.class);

  @Override
  public AdjustGoatPriceData parse(JsonParser jsonParser) throws IOException {
    AdjustGoatPriceData instance = new AdjustGoatPriceData();
    // A fresh parser has no current token yet. Advancing once lets a top-level object be seen as
    // START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar in place of an object is skipped whole and yields null, not an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME. It reads the name, moves to the value and parses it.
    // skipChildren then skips any object or array value that parseField left unread, so the next
    // nextToken lands on the next field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AdjustGoatPriceData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("currency".equals(fieldName)) {
      // getValueAsString(null) turns numbers into text and gives null for a JSON null or a
      // container.
      instance.currency = jsonParser.getValueAsString(null);
    } else if ("deposit".equals(fieldName)) {
      instance.deposit = DEPOSIT_SKU_SELL_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("exchange_rate".equals(fieldName)) {
      // A missing field leaves 0.0. A value Jackson cannot read as a number also gives 0.0, which
      // getRmb then multiplies by.
      instance.exchangeRate = jsonParser.getValueAsDouble();
    } else if ("list".equals(fieldName)) {
      // The JSON key "list" fills feeInfo. An empty array gives an empty list, while null or any
      // other non-array value sets feeInfo to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SellingRateItemData> collection1 = new ArrayList<SellingRateItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element parses to null and is still added. The list may therefore hold
          // nulls, which serialize later drops.
          SellingRateItemData mapped1 = SELLING_RATE_ITEM_DATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.feeInfo = collection1;
      } else {
        instance.feeInfo = null;
      }
    } else if ("need_deposit".equals(fieldName)) {
      instance.needDeposit = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("price_infos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuPriceAdjustInfo.PriceItem> collection2 = new ArrayList<SkuPriceAdjustInfo.PriceItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuPriceAdjustInfo.PriceItem mapped2 = PRICE_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(mapped2);
        }
        instance.priceInfoList = collection2;
      } else {
        instance.priceInfoList = null;
      }
    } else if ("risk_tip".equals(fieldName)) {
      instance.riskTip = RISK_TIP__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Any name not matched above is passed to the parent mapper, whose own rules decide whether
      // it is kept.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AdjustGoatPriceData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller owns the braces. That is how this mapper asks the
    // parent mapper to write into the same object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.currency != null) {
      jsonGenerator.writeStringField("currency", object.currency);
    }

    if (object.deposit != null) {
      jsonGenerator.writeFieldName("deposit");
      DEPOSIT_SKU_SELL_INFO__JSONOBJECTMAPPER.serialize(object.deposit, jsonGenerator, true);
    }

    // A primitive, so exchange_rate is written every time, as 0.0 when it was never set.
    jsonGenerator.writeNumberField("exchange_rate", object.exchangeRate);
    List<SellingRateItemData> feeInfo = object.feeInfo;
    if (feeInfo != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SellingRateItemData element1 : feeInfo) {
        // Null elements are skipped, so [a, null, b] is written as two elements.
        if (element1 != null) {
          SELLING_RATE_ITEM_DATA__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // need_deposit is always written through the converter, even when false.
    yesNoConverter.serialize(object.needDeposit, "need_deposit", true, jsonGenerator);
    List<SkuPriceAdjustInfo.PriceItem> priceInfoList = object.priceInfoList;
    if (priceInfoList != null) {
      jsonGenerator.writeFieldName("price_infos");
      jsonGenerator.writeStartArray();
      for (SkuPriceAdjustInfo.PriceItem element2 : priceInfoList) {
        if (element2 != null) {
          PRICE_ITEM__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.riskTip != null) {
      jsonGenerator.writeFieldName("risk_tip");
      RISK_TIP__JSONOBJECTMAPPER.serialize(object.riskTip, jsonGenerator, true);
    }

    // The parent fields come after the own fields. Passing false keeps them in this object instead
    // of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
