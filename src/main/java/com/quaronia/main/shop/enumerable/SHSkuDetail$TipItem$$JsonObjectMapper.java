/*
 * Maps SHSkuDetail.TipItem, a styled tip with text, colors and a font size, to and from JSON.
 * parse reads one object through parseField, and serialize writes back every field that is not
 * null. All five values are kept as strings.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SHSkuDetail$TipItem$$JsonObjectMapper extends JsonMapper<SHSkuDetail.TipItem> {
  /**
   * Returns null for a non-object value, so a null element in "tips_list" becomes a null entry in
   * SHSkuDetail.tipsList.
   */
  @Override
  public SHSkuDetail.TipItem parse(JsonParser jsonParser) throws IOException {
    SHSkuDetail.TipItem instance = new SHSkuDetail.TipItem();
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
  public void parseField(SHSkuDetail.TipItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Colors are stored as given, without any check; TipItem.createBackground parses them later. A
    // numeric font_size such as 12 is kept as the text "12".
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("border_color".equals(fieldName)) {
      instance.borderColor = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("font_size".equals(fieldName)) {
      instance.fontSize = jsonParser.getValueAsString(null);
    } else if ("font_color".equals(fieldName)) {
      instance.fontColor = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Null fields are left out, so an item parsed from {} serializes back to {}.
   */
  @Override
  public void serialize(SHSkuDetail.TipItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
    if (object.borderColor != null) {
      jsonGenerator.writeStringField("border_color", object.borderColor);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.fontSize != null) {
      jsonGenerator.writeStringField("font_size", object.fontSize);
    }
    if (object.fontColor != null) {
      jsonGenerator.writeStringField("font_color", object.fontColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
