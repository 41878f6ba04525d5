/*
 * Reads and writes SkuCommentEntity.ContentConfig, an object of two strings, in the same streaming
 * pattern as the other mappers. parse returns null for a non-object value and ignores unknown
 * keys, and serialize leaves out null strings.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuCommentEntity$ContentConfig$$JsonObjectMapper extends JsonMapper<SkuCommentEntity.ContentConfig> {

  @Override
  public SkuCommentEntity.ContentConfig parse(JsonParser jsonParser) throws IOException {
    SkuCommentEntity.ContentConfig instance = new SkuCommentEntity.ContentConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For example, "content_config": null or a string value gives a null config.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over nested objects or arrays under unknown keys so the loop stays on key positions.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuCommentEntity.ContentConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A JSON null or a non-scalar value leaves either string null.
    if ("empty_add_title".equals(fieldName)) {
      instance.emptyAddTitle = jsonParser.getValueAsString(null);
    } else if ("num_add_content".equals(fieldName)) {
      instance.numAddContent = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuCommentEntity.ContentConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.emptyAddTitle != null) {
      jsonGenerator.writeStringField("empty_add_title", object.emptyAddTitle);
    }
    if (object.numAddContent != null) {
      jsonGenerator.writeStringField("num_add_content", object.numAddContent);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
