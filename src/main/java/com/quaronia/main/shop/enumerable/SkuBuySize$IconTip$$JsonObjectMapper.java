/*
 * Converts SkuBuySize.IconTip between JSON and the object, with five string keys and the integer
 * keys "width" and "height". parse walks one JSON object and hands each key to parseField.
 * serialize writes the same keys back.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBuySize$IconTip$$JsonObjectMapper extends JsonMapper<SkuBuySize.IconTip> {
  /**
   * The walk is the same as in the other mappers here: it positions on the first token, returns
   * null for a non-object value, and otherwise fills one instance key by key.
   */
  @Override
  public SkuBuySize.IconTip parse(JsonParser jsonParser) throws IOException {
    SkuBuySize.IconTip instance = new SkuBuySize.IconTip();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuBuySize.IconTip instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are tested in this order and only the first match is taken. A key that matches none
    // falls through to the skip in parse.
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("height".equals(fieldName)) {
      // getValueAsInt also parses numeric strings and returns 0 when there is no usable number.
      // For example, "height":"24" gives 24, while "height":null or "height":"auto" gives 0.
      instance.height = jsonParser.getValueAsInt();
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SkuBuySize.IconTip object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Strings are written only when non-null, so a missing colour is left out of the output rather
    // than written as JSON null.
    if (object.bgColor != null) {
      generator.writeStringField("bg_color", object.bgColor);
    }
    if (object.clickUrl != null) {
      generator.writeStringField("click_url", object.clickUrl);
    }
    // Ints are always written, even when 0. A missing key and an explicit 0 therefore serialize
    // the same way.
    generator.writeNumberField("height", object.height);
    if (object.icon != null) {
      generator.writeStringField("icon", object.icon);
    }
    if (object.text != null) {
      generator.writeStringField("text", object.text);
    }
    if (object.textColor != null) {
      generator.writeStringField("text_color", object.textColor);
    }
    generator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
