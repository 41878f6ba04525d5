/*
 * Reads and writes TagDetailSubHeaderPojo as a flat JSON object with five string keys: "bgurl",
 * "click_url", "log_id", "sub_title" and "title". parse loops over the object's keys and passes
 * each value to parseField, which sets the field for a recognised key and ignores the rest.
 * serialize writes only the fields that are not null, in that key order.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TagDetailSubHeaderPojo$$JsonObjectMapper extends JsonMapper<TagDetailSubHeaderPojo> {
  @Override
  public TagDetailSubHeaderPojo parse(JsonParser jsonParser) throws IOException {
    TagDetailSubHeaderPojo instance = new TagDetailSubHeaderPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or array in place of the object gives null rather than an empty header.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any object or array under a key, including one under a known key, whose field
      // getValueAsString has already set to null.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagDetailSubHeaderPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bgurl".equals(fieldName)) {
      // Numbers and booleans are kept as their text, so a log_id of 42 is stored as "42".
      instance.bgUrl = jsonParser.getValueAsString(null);
    } else if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("log_id".equals(fieldName)) {
      instance.logId = jsonParser.getValueAsString(null);
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagDetailSubHeaderPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false only the fields are written, so a caller can place them
    // inside an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String string1 = object.bgUrl;
    if (string1 != null) {
      jsonGenerator.writeStringField("bgurl", string1);
    }
    String string2 = object.clickUrl;
    if (string2 != null) {
      jsonGenerator.writeStringField("click_url", string2);
    }
    String string3 = object.logId;
    if (string3 != null) {
      jsonGenerator.writeStringField("log_id", string3);
    }
    String string4 = object.subTitle;
    if (string4 != null) {
      jsonGenerator.writeStringField("sub_title", string4);
    }
    String string5 = object.title;
    if (string5 != null) {
      jsonGenerator.writeStringField("title", string5);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
