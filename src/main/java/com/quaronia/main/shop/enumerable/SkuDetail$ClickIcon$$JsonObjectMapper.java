/*
 * Converts an object with two string fields, click_url and icon, between JSON and its object form;
 * parse reads one object and ignores other keys, and serialize writes the two back when non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetail$ClickIcon$$JsonObjectMapper extends JsonMapper<SkuDetail.ClickIcon> {
  @Override
  public SkuDetail.ClickIcon parse(JsonParser jsonParser) throws IOException {
    SkuDetail.ClickIcon instance = new SkuDetail.ClickIcon();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Once the null-token case is advanced past, a value that is still not an object is skipped
    // and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys whose value is an object or array are consumed here; after a scalar this call
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.ClickIcon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.ClickIcon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out rather than written as JSON null, so parsing the output leaves that
    // field null again.
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
