/*
 * Maps a y-axis entry between JSON and FaticketPriceTrend.YAxis, handling the single "value"
 * string in both directions.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FaticketPriceTrend$YAxis$$JsonObjectMapper extends JsonMapper<FaticketPriceTrend.YAxis> {
  @Override
  public FaticketPriceTrend.YAxis parse(JsonParser jsonParser) throws IOException {
    FaticketPriceTrend.YAxis instance = new FaticketPriceTrend.YAxis();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, for example a JSON null in the y_axis array, gives null, and that null
    // is stored in the list.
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
  public void parseField(FaticketPriceTrend.YAxis instance, String fieldName, JsonParser jsonParser) throws IOException {
    // No other key is stored. A nested object or array under an unknown key is passed over by
    // parse's skipChildren call.
    if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FaticketPriceTrend.YAxis object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // When value is null the key is omitted and an empty object is written.
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
