/*
 * Reads and writes the delivery_info block of SkuBuyInfo as two optional strings, arrival_date and
 * tips. parse loops over the keys of one object and passes each to parseField, which ignores
 * unknown keys. serialize writes only the strings that are non-null, so a round trip keeps absent
 * keys absent.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBuyInfo$DeliveryInfo$$JsonObjectMapper extends JsonMapper<SkuBuyInfo.DeliveryInfo> {

  @Override
  public SkuBuyInfo.DeliveryInfo parse(JsonParser jsonParser) throws IOException {
    SkuBuyInfo.DeliveryInfo instance = new SkuBuyInfo.DeliveryInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null turns the whole block into null.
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
  public void parseField(SkuBuyInfo.DeliveryInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("arrival_date".equals(fieldName)) {
        // Numbers and booleans are stored as their text; JSON null, an object or an array gives
        // null.
        instance.arrivalDate = jsonParser.getValueAsString(null);
    }else if ("tips".equals(fieldName)) {
        instance.tips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBuyInfo.DeliveryInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out instead of being written as JSON null.
    if (object.arrivalDate != null) {
        jsonGenerator.writeStringField("arrival_date", object.arrivalDate);
    }
    if (object.tips != null) {
        jsonGenerator.writeStringField("tips", object.tips);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
