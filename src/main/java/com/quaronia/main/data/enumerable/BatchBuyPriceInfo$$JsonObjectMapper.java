/*
 * Reads and writes the three string keys of BatchBuyPriceInfo: cell, price and unit. The goods and
 * deal-record mappers call parse with the parser already placed on a price_info value.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchBuyPriceInfo$$JsonObjectMapper extends JsonMapper<BatchBuyPriceInfo> {
  @Override
  public BatchBuyPriceInfo parse(JsonParser jsonParser) throws IOException {
    BatchBuyPriceInfo instance = new BatchBuyPriceInfo();
    // A fresh parser is moved to its first token. A non-object value, such as "price_info": null,
    // gives null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any object or array value under an unknown key so that the loop keeps reading
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyPriceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each value is read as text, so "price": 9.9 is stored as "9.9". A null, object or array
    // value gives null.
    if ("cell".equals(fieldName)) {
      instance.cell = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyPriceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so an empty instance is written as {}.
    if (object.cell != null) {
      jsonGenerator.writeStringField("cell", object.cell);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.unit != null) {
      jsonGenerator.writeStringField("unit", object.unit);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
