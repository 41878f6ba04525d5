/*
 * Converts SkuBuySize.SizePriceDesc, the entry type of a size cell's desc_new list, between JSON
 * and the object. It handles four string keys and the integer keys width and height, and writes
 * each field back under the key it was read from.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBuySize$SizePriceDesc$$JsonObjectMapper extends JsonMapper<SkuBuySize.SizePriceDesc> {
  /**
   * Returns null for anything but a JSON object, so a desc_new array that contains null yields a
   * null entry in the list.
   */
  @Override
  public SkuBuySize.SizePriceDesc parse(JsonParser jsonParser) throws IOException {
    SkuBuySize.SizePriceDesc instance = new SkuBuySize.SizePriceDesc();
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
  public void parseField(SkuBuySize.SizePriceDesc instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each key sets one field. Unknown keys are left for the skip in the parse loop.
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("height".equals(fieldName)) {
      // getValueAsInt gives 0 for a null or non-numeric height or width, and parses numeric
      // strings such as "16" to 16.
      instance.height = jsonParser.getValueAsInt();
    } else if ("special_icon_url".equals(fieldName)) {
      // This is the field that isImage and hasSpecialIcon test. An empty string read here counts
      // the same as a missing one.
      instance.specialIconUrl = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    } else if ("font_color".equals(fieldName)) {
      instance.fontColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBuySize.SizePriceDesc object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Strings are left out when null instead of being written as JSON null.
    if (object.bgColor != null) {
      generator.writeStringField("bg_color", object.bgColor);
    }
    if (object.content != null) {
      generator.writeStringField("content", object.content);
    }
    // height and width are written on every call, with 0 when they were missing on input.
    generator.writeNumberField("height", object.height);
    if (object.specialIconUrl != null) {
      generator.writeStringField("special_icon_url", object.specialIconUrl);
    }
    generator.writeNumberField("width", object.width);
    if (object.fontColor != null) {
      generator.writeStringField("font_color", object.fontColor);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
