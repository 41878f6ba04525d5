/*
 * Reads and writes TagDetailBanner as JSON with the fields click_url, pic_url and proportion. It
 * uses the same object loop as the other mappers here.
 */
package com.quaronia.main.tagdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TagDetailBanner$$JsonObjectMapper extends JsonMapper<TagDetailBanner> {
  @Override
  public TagDetailBanner parse(JsonParser jsonParser) throws IOException {
    TagDetailBanner instance = new TagDetailBanner();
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
  public void parseField(TagDetailBanner instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("proportion".equals(fieldName)) {
      // Numbers and numeric text both become a float, so "proportion": "1.5" gives 1.5f. A value
      // that cannot be read as a number, such as null, gives 0.
      instance.proportion = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(TagDetailBanner object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null urls are left out of the output entirely rather than written as JSON null.
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    // Written even when never set, so a banner without proportion serializes as 0.0 and parses
    // back to that same value.
    jsonGenerator.writeNumberField("proportion", object.proportion);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
