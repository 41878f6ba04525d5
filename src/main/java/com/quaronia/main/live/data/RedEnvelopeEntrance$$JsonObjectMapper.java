/*
 * Converts RedEnvelopeEntrance to and from JSON with four keys: two integers (amount and
 * count_down) and two strings (icon and tips). parse checks that the value is an object and sends
 * each key to parseField, which ignores unknown keys. serialize always writes the integers but
 * omits null strings. redEnvelopeId is not mapped.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RedEnvelopeEntrance$$JsonObjectMapper extends JsonMapper<RedEnvelopeEntrance> {
  @Override
  public RedEnvelopeEntrance parse(JsonParser jsonParser) throws IOException {
    RedEnvelopeEntrance instance = new RedEnvelopeEntrance();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any non-object value yields null instead of an empty entrance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested value under an unknown key, so the next token is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RedEnvelopeEntrance instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.getIntValue();
    } else if ("count_down".equals(fieldName)) {
      instance.countDown = jsonParser.getIntValue();
    } else if ("icon".equals(fieldName)) {
      // getValueAsString(null) stores null for JSON null or non-scalar values.
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RedEnvelopeEntrance object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both integers are written every time, so a missing key round-trips as 0.
    jsonGenerator.writeNumberField("amount", object.amount);
    jsonGenerator.writeNumberField("count_down", object.countDown);
    // Null strings are omitted rather than written as JSON null.
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
