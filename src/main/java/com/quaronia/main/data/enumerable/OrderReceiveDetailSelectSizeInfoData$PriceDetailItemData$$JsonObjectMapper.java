/*
 * Reads and writes one price detail row, made of a title and a description, as a flat JSON object
 * with no superclass fields. parse drives the key loop, and parseField stores the two known
 * strings and drops any other key.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderReceiveDetailSelectSizeInfoData$PriceDetailItemData$$JsonObjectMapper extends JsonMapper<OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData> {
  @Override
  public OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData parse(JsonParser jsonParser) throws IOException {
    OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData instance = new OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Returns null for a JSON null row; the list mapper still stores that null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value under an unknown key so the loop stays on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or for an object or array, and gives the
      // text of numbers and booleans.
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderReceiveDetailSelectSizeInfoData.PriceDetailItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted, so a row parsed from an object without desc is written back
    // without that key.
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
