/*
 * Maps SHSkuTips to and from JSON under three string keys, going through the getters and setters
 * because its fields are private. Keys other than content, cover_url and is_show are ignored,
 * since there is no base mapper to pass them to. Null values are left out when writing.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SHSkuTips$$JsonObjectMapper extends JsonMapper<SHSkuTips> {

  @Override
  public SHSkuTips parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SHSkuTips instance = new SHSkuTips();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null rather than an empty SHSkuTips.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array found under an ignored key so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SHSkuTips instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.setContent(jsonParser.getValueAsString(null));
    } else if ("cover_url".equals(fieldName)) {
      instance.setCoverUrl(jsonParser.getValueAsString(null));
    } else if ("is_show".equals(fieldName)) {
      // is_show stays text: a JSON true or 1 arrives as "true" or "1", and JSON null or an object
      // gives null.
      instance.setIsShow(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SHSkuTips object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The getter is called for the check and again for the value; both return the same field.
    if (object.getContent() != null) {
      jsonGenerator.writeStringField("content", object.getContent());
    }

    if (object.getCoverUrl() != null) {
      jsonGenerator.writeStringField("cover_url", object.getCoverUrl());
    }

    if (object.getIsShow() != null) {
      jsonGenerator.writeStringField("is_show", object.getIsShow());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
