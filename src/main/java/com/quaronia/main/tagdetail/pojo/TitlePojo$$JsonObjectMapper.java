/*
 * Converts TitlePojo to and from a flat JSON object of three string keys, "txt", "bgcolor" and
 * "click_action". parse walks the keys, and parseField copies each value as text. serialize writes
 * each key only when its field is non-null.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TitlePojo$$JsonObjectMapper extends JsonMapper<TitlePojo> {
  @Override 
  public TitlePojo parse(JsonParser jsonParser) throws IOException {
    TitlePojo instance = new TitlePojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, is skipped and yields null instead of an empty
    // TitlePojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values of unknown keys, so that nextToken lands on the next key or
      // on END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(TitlePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bgcolor".equals(fieldName)) {
      // getValueAsString(null) gives text for strings, numbers and booleans, and null for JSON
      // null, objects or arrays.
      instance.bgcolor = jsonParser.getValueAsString(null);
    } else if ("click_action".equals(fieldName)) {
      instance.clickAction = jsonParser.getValueAsString(null);
    } else if ("txt".equals(fieldName)) {
      instance.txt = jsonParser.getValueAsString(null);
    }
  }

  @Override 
  public void serialize(TitlePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgcolor != null) {
      jsonGenerator.writeStringField("bgcolor", object.bgcolor);
    }
    if (object.clickAction != null) {
      jsonGenerator.writeStringField("click_action", object.clickAction);
    }
    if (object.txt != null) {
      jsonGenerator.writeStringField("txt", object.txt);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
