/*
 * Converts the top_info_tips block of SkuBuyInfo: three strings, bg_color, content and font_color.
 * parse checks for an object and passes each key to parseField, which fills only these three.
 * serialize writes back those that are non-null. Color values are copied as text with no format
 * check.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBuyInfo$TopInfoTips$$JsonObjectMapper extends JsonMapper<SkuBuyInfo.TopInfoTips> {

  @Override
  public SkuBuyInfo.TopInfoTips parse(JsonParser jsonParser) throws IOException {
    SkuBuyInfo.TopInfoTips instance = new SkuBuyInfo.TopInfoTips();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // If top_info_tips is null or not an object, the parent's topInfoTips stays null.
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
  public void parseField(SkuBuyInfo.TopInfoTips instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
        // bg_color is stored as received; a numeric value becomes its text, such as 0 giving "0".
        instance.bgColor = jsonParser.getValueAsString(null);
    }else if ("content".equals(fieldName)) {
        instance.content = jsonParser.getValueAsString(null);
    }else if ("font_color".equals(fieldName)) {
        instance.fontColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBuyInfo.TopInfoTips object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so an empty TopInfoTips serializes as an empty object.
    if (object.bgColor != null) {
        jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
    if (object.content != null) {
        jsonGenerator.writeStringField("content", object.content);
    }
    if (object.fontColor != null) {
        jsonGenerator.writeStringField("font_color", object.fontColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
