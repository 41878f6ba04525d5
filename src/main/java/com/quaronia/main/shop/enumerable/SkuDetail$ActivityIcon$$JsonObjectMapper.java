/*
 * Maps an activity icon between JSON and its object form. parse steps through one JSON object and
 * passes each value to parseField, which accepts several alternative key names for some fields;
 * serialize writes every field back under one canonical key only, so aliases are normalized on a
 * round trip.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetail$ActivityIcon$$JsonObjectMapper extends JsonMapper<SkuDetail.ActivityIcon> {
  @Override
  public SkuDetail.ActivityIcon parse(JsonParser jsonParser) throws IOException {
    SkuDetail.ActivityIcon instance = new SkuDetail.ActivityIcon();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null; skipChildren consumes an array value so the caller's parser
    // stays in step.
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
  public void parseField(SkuDetail.ActivityIcon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("border_color".equals(fieldName)) {
      instance.borderColor = jsonParser.getValueAsString(null);
    } else if ("click_url".equals(fieldName) || "url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("height".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "48" into 48 and falls back to 0 for values
      // it cannot convert, such as null or an object.
      instance.height = jsonParser.getValueAsInt();
    } else if ("icon".equals(fieldName) || "img_url".equals(fieldName) || "pic".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName) || "desc".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName) || "font_color".equals(fieldName )) {
      instance.textColor = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SkuDetail.ActivityIcon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller add these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
    if (object.borderColor != null) {
      jsonGenerator.writeStringField("border_color", object.borderColor);
    }
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    // height and width are ints and are always written, as 0 if absent from the input, while null
    // strings are left out entirely.
    jsonGenerator.writeNumberField("height", object.height);
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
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
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
