/*
 * Reads and writes a title object with three string fields, matching each JSON key exactly;
 * unknown keys are skipped and null fields are left out when writing.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetail$ActivityTitle$$JsonObjectMapper extends JsonMapper<SkuDetail.ActivityTitle> {
  @Override
  public SkuDetail.ActivityTitle parse(JsonParser jsonParser) throws IOException {
    SkuDetail.ActivityTitle instance = new SkuDetail.ActivityTitle();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null and an array both produce null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned when an unexpected key carries an object or array value by skipping
      // that value whole.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.ActivityTitle instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string, the text form of a number or boolean,
      // and null for JSON null, objects and arrays.
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("font_color".equals(fieldName)) {
      instance.fontColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.ActivityTitle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.fontColor != null) {
      jsonGenerator.writeStringField("font_color", object.fontColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
