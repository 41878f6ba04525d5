/*
 * Reads and writes ButtonInfo as JSON for LoganSquare, mapping the snake_case keys bg_color,
 * jump_url, text, text_color and type to the matching string fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ButtonInfo$$JsonObjectMapper extends JsonMapper<ButtonInfo> {
  @Override
  public ButtonInfo parse(JsonParser jsonParser) throws IOException {
    ButtonInfo instance = new ButtonInfo();
    // A parser that has not started yet has no current token, so one is read first. Anything other
    // than an object is skipped and yields null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass moves onto a key, then onto its value. skipChildren afterwards passes over a
    // nested object or array so the loop lands on the next key. Unknown keys are ignored.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ButtonInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      // getValueAsString turns numbers and booleans into text and gives null for a JSON null or a
      // nested value.
      instance.bgColor = jsonParser.getValueAsString((String) null);
    } else if ("jump_url".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString((String) null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString((String) null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ButtonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an object it opened itself. Null
    // fields are left out rather than written as null.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
    if (object.jumpUrl != null) {
      jsonGenerator.writeStringField("jump_url", object.jumpUrl);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.textColor != null) {
      jsonGenerator.writeStringField("text_color", object.textColor);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
