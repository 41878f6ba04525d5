/*
 * Reads and writes PackBuySaleListData.PriceInfo, whose cell, price and unit values are all
 * strings in JSON. parse walks the object's fields, parseField stores the known keys, and
 * serialize writes only the non-null values. The stored strings are later joined and styled by
 * PriceInfo.formatPrice.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PackBuySaleListData$PriceInfo$$JsonObjectMapper extends JsonMapper<PackBuySaleListData.PriceInfo> {

  @Override
  public PackBuySaleListData.PriceInfo parse(JsonParser jsonParser) throws IOException {
    PackBuySaleListData.PriceInfo instance = new PackBuySaleListData.PriceInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object price_info yields null, so a ListItem can end up with no PriceInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(PackBuySaleListData.PriceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each value is optional and is omitted when null.
    if (object.getCell() != null) {
      jsonGenerator.writeStringField("cell", object.getCell());
    }
    if (object.getPrice() != null) {
      jsonGenerator.writeStringField("price", object.getPrice());
    }
    if (object.getUnit() != null) {
      jsonGenerator.writeStringField("unit", object.getUnit());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Unknown keys are ignored here, and parse skips any nested value under them.
   */
  @Override
  public void parseField(PackBuySaleListData.PriceInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cell".equals(fieldName)) {
      object.setCell(jsonParser.getValueAsString(null));
    } else if ("price".equals(fieldName)) {
      object.setPrice(jsonParser.getValueAsString(null));
    } else if ("unit".equals(fieldName)) {
      object.setUnit(jsonParser.getValueAsString(null));
    }
  }
}
