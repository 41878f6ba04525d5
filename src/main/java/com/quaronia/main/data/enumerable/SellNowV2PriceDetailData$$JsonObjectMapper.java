/*
 * Converts SellNowV2PriceDetailData to and from JSON with a streaming Jackson parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks one JSON object key by key and
 * hands each value to parseField. parseField fills the matching field, sends nested lists and
 * objects to the Fee and PriceInfoItemData mappers, and passes any other key to the BaseRespData
 * mapper so that inherited fields are filled too. serialize writes the fields in a fixed order,
 * then lets the parent mapper add its own fields inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.SkuSellInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SellNowV2PriceDetailData$$JsonObjectMapper extends JsonMapper<SellNowV2PriceDetailData> {
  /**
   * Gets every key that parseField does not match, and writes the inherited fields during
   * serialize, in both cases on the same instance.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<SellNowV2PriceDetailData.PriceInfoItemData> PRICE_INFO_ITEM_DATA_MAPPER = LoganSquare.mapperFor(SellNowV2PriceDetailData.PriceInfoItemData.class);
  private static final JsonMapper<SkuSellInfo.Fee> FEE_MAPPER = LoganSquare.mapperFor(SkuSellInfo.Fee.class);

  @Override
  public SellNowV2PriceDetailData parse(JsonParser jsonParser) throws IOException {
    SellNowV2PriceDetailData instance = new SellNowV2PriceDetailData();
    // A fresh parser has no current token yet, so it is advanced once; for a nested value the
    // parser already sits on that value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null, a scalar or an array, gives null rather
    // than an empty instance; skipChildren steps over an array so the caller's parser stays in
    // step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves to its value and lets parseField consume it. skipChildren then
    // skips any nested object or array left unread, as for an unknown key; after a consumed value
    // the parser sits on an end token or a scalar, and skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SellNowV2PriceDetailData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A non-array value such as null sets feeList to null; otherwise each element is parsed from
    // its first token, so the list keeps one entry per array element, in order.
    if ("list_single".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSellInfo.Fee> collection1 = new ArrayList<SkuSellInfo.Fee>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(FEE_MAPPER.parse(jsonParser));
        }
        instance.feeList = collection1;
      } else {
        instance.feeList = null;
      }
    } else if ("list_style".equals(fieldName)) {
      instance.listStyle = jsonParser.getValueAsString(null);
    } else if ("list_double".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SellNowV2PriceDetailData.PriceInfoItemData> collection2 = new ArrayList<SellNowV2PriceDetailData.PriceInfoItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(PRICE_INFO_ITEM_DATA_MAPPER.parse(jsonParser));
        }
        instance.priceDataList = collection2;
      } else {
        instance.priceDataList = null;
      }
    } else if ("double_list_desc".equals(fieldName)) {
      instance.priceListDesc = jsonParser.getValueAsString(null);
    } else if ("double_end_list".equals(fieldName)) {
      // One object, not a list, read with the same mapper as the list_double elements; a null or
      // non-object value leaves the field null.
      instance.priceListIncomeData = PRICE_INFO_ITEM_DATA_MAPPER.parse(jsonParser);
    } else if ("double_list_title".equals(fieldName)) {
      instance.priceListTitle = jsonParser.getValueAsString(null);
    } else if ("price_tips".equals(fieldName)) {
      instance.priceTips = jsonParser.getValueAsString(null);
    } else if ("real_income".equals(fieldName)) {
      // Numeric text such as "12.5" becomes 12.5 and a JSON null becomes 0.0.
      instance.realIncome = jsonParser.getValueAsDouble();
    } else if ("sale_price".equals(fieldName)) {
      instance.salePrice = jsonParser.getValueAsString(null);
    } else if ("sale_price_desc".equals(fieldName)) {
      instance.salePriceDesc = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SellNowV2PriceDetailData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the fields go into an object the caller has already opened, as
    // the parent call below relies on.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<SkuSellInfo.Fee> lslist1 = object.feeList;
    // A null list leaves the key out, while an empty list writes [].
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("list_single");
      jsonGenerator.writeStartArray();

      // Null elements are skipped, so a list of fee, null, fee is written as an array of two
      // objects.
      for (SkuSellInfo.Fee element1 : lslist1) {
        if (element1 != null) {
          FEE_MAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    String lslistStyle2 = object.listStyle;
    if (lslistStyle2 != null) {
      jsonGenerator.writeStringField("list_style", lslistStyle2);
    }

    List<SellNowV2PriceDetailData.PriceInfoItemData> lslist3 = object.priceDataList;
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("list_double");
      jsonGenerator.writeStartArray();

      for (SellNowV2PriceDetailData.PriceInfoItemData element3 : lslist3) {
        if (element3 != null) {
          PRICE_INFO_ITEM_DATA_MAPPER.serialize(element3, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    String lspriceListDesc4 = object.priceListDesc;
    if (lspriceListDesc4 != null) {
      jsonGenerator.writeStringField("double_list_desc", lspriceListDesc4);
    }

    if (object.priceListIncomeData != null) {
      jsonGenerator.writeFieldName("double_end_list");
      PRICE_INFO_ITEM_DATA_MAPPER.serialize(object.priceListIncomeData, jsonGenerator, true);
    }

    String lspriceListTitle5 = object.priceListTitle;
    if (lspriceListTitle5 != null) {
      jsonGenerator.writeStringField("double_list_title", lspriceListTitle5);
    }

    String lspriceTips6 = object.priceTips;
    if (lspriceTips6 != null) {
      jsonGenerator.writeStringField("price_tips", lspriceTips6);
    }

    // Always written, because a double cannot be null; an unset value appears as 0.0.
    jsonGenerator.writeNumberField("real_income", object.realIncome);
    String lssalePrice7 = object.salePrice;
    if (lssalePrice7 != null) {
      jsonGenerator.writeStringField("sale_price", lssalePrice7);
    }

    String lssalePriceDesc8 = object.salePriceDesc;
    if (lssalePriceDesc8 != null) {
      jsonGenerator.writeStringField("sale_price_desc", lssalePriceDesc8);
    }

    String lssize9 = object.size;
    if (lssize9 != null) {
      jsonGenerator.writeStringField("size", lssize9);
    }

    String lssizeId10 = object.sizeId;
    if (lssizeId10 != null) {
      jsonGenerator.writeStringField("size_id", lssizeId10);
    }

    // Runs before writeEndObject so the inherited fields land inside the same JSON object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
