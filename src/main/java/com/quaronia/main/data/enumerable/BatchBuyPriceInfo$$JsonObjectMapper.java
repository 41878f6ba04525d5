package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the price block. It is shared by the goods info and the deal record rows.
 */
public final class BatchBuyPriceInfo$$JsonObjectMapper extends JsonMapper<BatchBuyPriceInfo> {
  @Override
  public BatchBuyPriceInfo parse(JsonParser jsonParser) throws IOException {
    BatchBuyPriceInfo instance = new BatchBuyPriceInfo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value yields null, so callers must expect a null priceInfo.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyPriceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cell".equals(fieldName)) {
      instance.cell = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // A numeric price is kept as its text, so its exact form is not rounded.
      instance.price = jsonParser.getValueAsString(null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyPriceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.cell != null) {
      jsonGenerator.writeStringField("cell", object.cell);
    }
    // Null fields are omitted, so an empty price block is written as {}.
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.unit != null) {
      jsonGenerator.writeStringField("unit", object.unit);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
