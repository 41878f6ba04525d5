/*
 * Converts SkuBuySize.TabIcon, an icon string with integer width and height, between JSON and the
 * object. Keys not listed are skipped on input.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBuySize$TabIcon$$JsonObjectMapper extends JsonMapper<SkuBuySize.TabIcon> {
  /**
   * Returns null when the value is not an object, so Pojo.tabIcon ends up null for
   * "tab_icon":null.
   */
  @Override
  public SkuBuySize.TabIcon parse(JsonParser jsonParser) throws IOException {
    SkuBuySize.TabIcon instance = new SkuBuySize.TabIcon();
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
  public void parseField(SkuBuySize.TabIcon instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsInt gives 0 for a null or non-numeric size and parses numeric strings, so
    // "width":"40" is read as 40.
    if ("height".equals(fieldName)) {
      instance.height = jsonParser.getValueAsInt();
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SkuBuySize.TabIcon object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // width and height are written on every call, even as 0. icon is written only when non-null.
    generator.writeNumberField("height", object.height);
    if (object.icon != null) {
      generator.writeStringField("icon", object.icon);
    }
    generator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
