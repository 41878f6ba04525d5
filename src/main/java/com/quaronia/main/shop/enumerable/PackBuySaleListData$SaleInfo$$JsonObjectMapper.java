/*
 * Reads and writes PackBuySaleListData.SaleInfo, a JSON object with desc and status strings and
 * two long values, last_time and start_time. parseField stores the four known keys and ignores the
 * rest. serialize writes the strings only when non-null and always writes both longs. The
 * remainingTime property has no key here, so it is neither read nor written.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PackBuySaleListData$SaleInfo$$JsonObjectMapper extends JsonMapper<PackBuySaleListData.SaleInfo> {

  @Override
  public PackBuySaleListData.SaleInfo parse(JsonParser jsonParser) throws IOException {
    PackBuySaleListData.SaleInfo instance = new PackBuySaleListData.SaleInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object sale_info yields null, which ListItem.setSaleInfo stores.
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
  public void serialize(PackBuySaleListData.SaleInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDesc() != null) {
      jsonGenerator.writeStringField("desc", object.getDesc());
    }
    // Both times are primitive longs, so they are written even when unset, as 0.
    jsonGenerator.writeNumberField("last_time", object.getLastTime());
    jsonGenerator.writeNumberField("start_time", object.getStartTime());
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(PackBuySaleListData.SaleInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      object.setDesc(jsonParser.getValueAsString(null));
    } else if ("last_time".equals(fieldName)) {
      object.setLastTime(jsonParser.getValueAsLong());
    } else if ("start_time".equals(fieldName)) {
      object.setStartTime(jsonParser.getValueAsLong());
    } else if ("status".equals(fieldName)) {
      object.setStatus(jsonParser.getValueAsString(null));
    }
  }
}
