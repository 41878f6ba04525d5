/*
 * Maps SkuDiscoverChannel.Icons, with its "checked" and "unchecked" strings, to and from JSON.
 * parse advances to the object, returns null for anything else, and feeds each key to parseField.
 * serialize writes each string that is not null, adding braces only when writeStartAndEnd is set.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public final class SkuDiscoverChannel$Icons$$JsonObjectMapper extends JsonMapper<SkuDiscoverChannel.Icons> {
  @Override
  public SkuDiscoverChannel.Icons parse(JsonParser jsonParser) throws IOException {
    SkuDiscoverChannel.Icons instance = new SkuDiscoverChannel.Icons();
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
      // Unknown keys with object or array values are skipped here so the loop resumes at the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDiscoverChannel.Icons instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("checked".equals(fieldName)) {
      // Scalars are stored as text and JSON null gives null, so a "checked": null entry leaves
      // checked null; keys other than these two are ignored.
      instance.checked = jsonParser.getValueAsString(null);
    } else if ("unchecked".equals(fieldName)) {
      instance.unchecked = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverChannel.Icons object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.checked != null) {
      jsonGenerator.writeStringField("checked", object.checked);
    }

    if (object.unchecked != null) {
      jsonGenerator.writeStringField("unchecked", object.unchecked);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
