/*
 * Reads and writes a LiveStarGift.BaseValue, a JSON object holding a numerator and a denominator
 * kept as strings; any other key is ignored.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveStarGift$BaseValue$$JsonObjectMapper extends JsonMapper<LiveStarGift.BaseValue> {
  @Override
  public LiveStarGift.BaseValue parse(JsonParser jsonParser) throws IOException {
    LiveStarGift.BaseValue instance = new LiveStarGift.BaseValue();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value, such as JSON null, makes the whole value null.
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
  public void parseField(LiveStarGift.BaseValue instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("denominator".equals(fieldName)) {
      // Numbers are accepted as their text, so {"numerator": 5, "denominator": 10} gives "5" and
      // "10", and JSON null leaves the field null.
      instance.denominator = jsonParser.getValueAsString(null);
    } else if ("numerator".equals(fieldName)) {
      instance.numerator = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveStarGift.BaseValue object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslocaldenominator = object.denominator;
    // Values go out as JSON strings, so a numeric 5 read in comes back as "5"; a null field is
    // left out rather than written as null.
    if (lslocaldenominator != null) {
      jsonGenerator.writeStringField("denominator", lslocaldenominator);
    }

    String lslocalnumerator = object.numerator;
    if (lslocalnumerator != null) {
      jsonGenerator.writeStringField("numerator", lslocalnumerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
