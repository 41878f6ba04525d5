package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

/**
 * Handles the JSON keys of SizeItemInfo. isExpandAllBtn has no key, so it stays false on every
 * parsed instance.
 */
public final class TransferGoodsOrderItemBean$SizeItemInfo$$JsonObjectMapper extends JsonMapper<TransferGoodsOrderItemBean.SizeItemInfo> {
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public TransferGoodsOrderItemBean.SizeItemInfo parse(JsonParser jsonParser) throws IOException {
    TransferGoodsOrderItemBean.SizeItemInfo instance = new TransferGoodsOrderItemBean.SizeItemInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object entry gives null here, and the size_list loop of the enclosing mapper keeps
    // that null in the list.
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
  public void parseField(TransferGoodsOrderItemBean.SizeItemInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and are case-sensitive. A key not listed here falls through with no
    // effect.
    if ("diff_price".equals(fieldName)) {
      instance.diffPrice = jsonParser.getValueAsString(null);
    } else if ("du_price".equals(fieldName)) {
      instance.duPrice = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("is_special_size".equals(fieldName)) {
      // is_special_size goes through YesNoConverter, and the result is unboxed into the primitive
      // field. If the key is absent, the field keeps its default of false.
      instance.isSpecialSize = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("price_color".equals(fieldName)) {
      instance.priceColor = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_color".equals(fieldName)) {
      instance.sizeColor = jsonParser.getValueAsString(null);
    } else if ("storage_price".equals(fieldName)) {
      instance.storagePrice = jsonParser.getValueAsString(null);
    } else if ("under_price".equals(fieldName)) {
      instance.underPrice = jsonParser.getValueAsString(null);
    } else if ("under_price_color".equals(fieldName)) {
      instance.underPriceColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TransferGoodsOrderItemBean.SizeItemInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each string is written only when it is non-null. An absent key on parse also leaves the
    // field null, so null round-trips as a missing key.
    String str = object.diffPrice;
    if (str != null) {
      jsonGenerator.writeStringField("diff_price", str);
    }

    String str2 = object.duPrice;
    if (str2 != null) {
      jsonGenerator.writeStringField("du_price", str2);
    }

    String str3 = object.id;
    if (str3 != null) {
      jsonGenerator.writeStringField("id", str3);
    }

    // Written unconditionally because a primitive boolean has no null state. A false value is
    // still emitted through the converter.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isSpecialSize, "is_special_size", true, jsonGenerator);
    String str4 = object.link;
    if (str4 != null) {
      jsonGenerator.writeStringField("link", str4);
    }

    String str5 = object.price;
    if (str5 != null) {
      jsonGenerator.writeStringField("price", str5);
    }

    String str6 = object.priceColor;
    if (str6 != null) {
      jsonGenerator.writeStringField("price_color", str6);
    }

    String str7 = object.size;
    if (str7 != null) {
      jsonGenerator.writeStringField("size", str7);
    }

    String str8 = object.sizeColor;
    if (str8 != null) {
      jsonGenerator.writeStringField("size_color", str8);
    }

    String str9 = object.storagePrice;
    if (str9 != null) {
      jsonGenerator.writeStringField("storage_price", str9);
    }

    String str10 = object.underPrice;
    if (str10 != null) {
      jsonGenerator.writeStringField("under_price", str10);
    }

    String str11 = object.underPriceColor;
    if (str11 != null) {
      jsonGenerator.writeStringField("under_price_color", str11);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
