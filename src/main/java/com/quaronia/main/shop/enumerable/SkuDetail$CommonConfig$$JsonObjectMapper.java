/*
 * Maps a configuration object made of six string fields to and from JSON, one JSON key per field.
 * parse opens one object and feeds every key to parseField; serialize writes the non-null fields
 * back. The ContentConfig mapper reuses this mapper for three of its nested configs.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetail$CommonConfig$$JsonObjectMapper extends JsonMapper<SkuDetail.CommonConfig> {
  @Override
  public SkuDetail.CommonConfig parse(JsonParser jsonParser) throws IOException {
    SkuDetail.CommonConfig instance = new SkuDetail.CommonConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // If a key repeats, each occurrence is assigned in turn, so the last value wins.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this skip, an object value under an unknown key would leave the parser inside it
      // and the next getCurrentName would read a nested key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.CommonConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key matching is exact and case-sensitive, so "Title" or "add " fall through and are ignored.
    if ("add".equals(fieldName)) {
      instance.add = jsonParser.getValueAsString(null);
    } else if ("add_new_hint".equals(fieldName)) {
      instance.addNewHint = jsonParser.getValueAsString(null);
    } else if ("empty_add_content".equals(fieldName)) {
      instance.emptyAddContent = jsonParser.getValueAsString(null);
    } else if ("empty_add_title".equals(fieldName)) {
      instance.emptyAddTitle = jsonParser.getValueAsString(null);
    } else if ("show_all_content".equals(fieldName)) {
      instance.showAllContent = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.CommonConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // ContentConfig calls this with true when writing a nested value, after it has already written
    // the field name.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.add != null) {
      jsonGenerator.writeStringField("add", object.add);
    }
    if (object.addNewHint != null) {
      jsonGenerator.writeStringField("add_new_hint", object.addNewHint);
    }
    if (object.emptyAddContent != null) {
      jsonGenerator.writeStringField("empty_add_content", object.emptyAddContent);
    }
    if (object.emptyAddTitle != null) {
      jsonGenerator.writeStringField("empty_add_title", object.emptyAddTitle);
    }
    if (object.showAllContent != null) {
      jsonGenerator.writeStringField("show_all_content", object.showAllContent);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
