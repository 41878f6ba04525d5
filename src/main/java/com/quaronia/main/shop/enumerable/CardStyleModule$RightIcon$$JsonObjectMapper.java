/*
 * Reads and writes the two-string object found under right_icon in CardStyleModule JSON. parse
 * accepts only an object and returns null otherwise. It fills bg_url and text_color through
 * parseField, ignores other names and uses skipChildren to step past their nested values.
 * serialize writes each string only when it is non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardStyleModule$RightIcon$$JsonObjectMapper extends JsonMapper<CardStyleModule.RightIcon> {
  @Override
  public CardStyleModule.RightIcon parse(JsonParser parser) throws IOException {
    CardStyleModule.RightIcon instance = new CardStyleModule.RightIcon();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Returning null here is what gives CardStyleModule a null rightIcon when right_icon is JSON
    // null.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardStyleModule.RightIcon instance, String fieldName, JsonParser parser) throws IOException {
    if ("bg_url".equals(fieldName)) {
      instance.bgUrl = parser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = parser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CardStyleModule.RightIcon object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // CardStyleModule passes true, so the icon gets its own braces after the right_icon field
    // name.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    String bgUrl = object.bgUrl;
    if (bgUrl != null) {
      generator.writeStringField("bg_url", bgUrl);
    }

    String textColor = object.textColor;
    if (textColor != null) {
      generator.writeStringField("text_color", textColor);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
