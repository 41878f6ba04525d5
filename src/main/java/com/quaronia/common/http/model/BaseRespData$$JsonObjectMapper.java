/*
 * Maps BaseRespData, which keeps no JSON fields. parse accepts an object and steps over each
 * field's value, returning an empty instance, or null for non-object input. serialize writes only
 * the braces, and only when asked. parseField does nothing, so subclass mappers can hand their
 * unknown fields and their serialization here with no effect.
 */
package com.quaronia.common.http.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseRespData$$JsonObjectMapper extends JsonMapper<BaseRespData> {

  @Override
  public BaseRespData parse(JsonParser jsonParser) throws IOException {
    BaseRespData instance = new BaseRespData();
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
      // parseField reads nothing, so this skipChildren is what steps past nested objects and
      // arrays.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(BaseRespData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(BaseRespData instance, String fieldName, JsonParser jsonParser) throws IOException {
  }
}
