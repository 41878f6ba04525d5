/*
 * Maps TransferGoodsOrderItemBean.SizeItemInfo to and from JSON with the same streaming pattern as
 * the outer mapper, which calls it for each size_list entry. parse reads each key and lets
 * parseField store it. Eleven keys map to plain string fields, and is_special_size goes through a
 * YesNoConverter in both directions. serialize leaves out null strings but always hands the
 * boolean to the converter.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class TransferGoodsOrderItemBean$SizeItemInfo$$JsonObjectMapper extends JsonMapper<TransferGoodsOrderItemBean.SizeItemInfo> {
  /**
   * One converter instance is shared by every parse and serialize call.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public TransferGoodsOrderItemBean.SizeItemInfo parse(JsonParser jsonParser) throws IOException {
    TransferGoodsOrderItemBean.SizeItemInfo instance = new TransferGoodsOrderItemBean.SizeItemInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When a size_list element is an array or a JSON null, this returns null, and the outer mapper
    // adds that null to its list unchanged.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Keys that parseField does not match are ignored, and skipChildren then steps over their
    // objects or arrays.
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
    if ("diff_price".equals(fieldName)) {
      // Prices are kept as text rather than parsed as numbers: a numeric 199.5 is stored as
      // "199.5", and a JSON null leaves the field null.
      instance.diffPrice = jsonParser.getValueAsString(null);
    } else if ("du_price".equals(fieldName)) {
      instance.duPrice = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("is_special_size".equals(fieldName)) {
      // The converter's result is unboxed into the primitive field, so when the key is absent
      // isSpecialSize keeps its default of false.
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

  /**
   * isExpandAllBtn is neither read nor written here, so it is lost in a JSON round trip.
   */
  @Override
  public void serialize(TransferGoodsOrderItemBean.SizeItemInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out rather than written as JSON null, so a parsed "diff_price": null
    // does not come back on output.
    String diffPrice = object.diffPrice;
    if (diffPrice != null) {
      jsonGenerator.writeStringField("diff_price", diffPrice);
    }

    String duPrice = object.duPrice;
    if (duPrice != null) {
      jsonGenerator.writeStringField("du_price", duPrice);
    }

    String id = object.id;
    if (id != null) {
      jsonGenerator.writeStringField("id", id);
    }

    // isSpecialSize is a primitive, so there is no null check; the converter gets the key on every
    // call, false included.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isSpecialSize, "is_special_size", true, jsonGenerator);
    String link = object.link;
    if (link != null) {
      jsonGenerator.writeStringField("link", link);
    }

    String price = object.price;
    if (price != null) {
      jsonGenerator.writeStringField("price", price);
    }

    String priceColor = object.priceColor;
    if (priceColor != null) {
      jsonGenerator.writeStringField("price_color", priceColor);
    }

    String size = object.size;
    if (size != null) {
      jsonGenerator.writeStringField("size", size);
    }

    String sizeColor = object.sizeColor;
    if (sizeColor != null) {
      jsonGenerator.writeStringField("size_color", sizeColor);
    }

    String storagePrice = object.storagePrice;
    if (storagePrice != null) {
      jsonGenerator.writeStringField("storage_price", storagePrice);
    }

    String underPrice = object.underPrice;
    if (underPrice != null) {
      jsonGenerator.writeStringField("under_price", underPrice);
    }

    String underPriceColor = object.underPriceColor;
    if (underPriceColor != null) {
      jsonGenerator.writeStringField("under_price_color", underPriceColor);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
