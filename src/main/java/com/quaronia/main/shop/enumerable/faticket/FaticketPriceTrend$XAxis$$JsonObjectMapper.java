/*
 * Maps an x-axis entry between JSON and FaticketPriceTrend.XAxis; only the "value" string is read
 * and written.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FaticketPriceTrend$XAxis$$JsonObjectMapper extends JsonMapper<FaticketPriceTrend.XAxis> {
  @Override
  public FaticketPriceTrend.XAxis parse(JsonParser jsonParser) throws IOException {
    FaticketPriceTrend.XAxis instance = new FaticketPriceTrend.XAxis();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null element inside the x_axis array reaches this branch and returns null, and the
    // enclosing list keeps that null.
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
  public void parseField(FaticketPriceTrend.XAxis instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every key except "value" is ignored. If such a key held an object or array, the skipChildren
    // call in parse passes over it.
    if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FaticketPriceTrend.XAxis object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null value is left out, so the object is written as {} and reads back with value null.
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
