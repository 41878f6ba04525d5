/*
 * Turns a ResaleRequest into a JSON object with nextkey and type, and back again. Both fields are
 * private, so it goes through the getters and setters.
 */
package com.quaronia.main.shop.myniceresale.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResaleRequest$$JsonObjectMapper extends JsonMapper<ResaleRequest> {
  @Override
  public ResaleRequest parse(JsonParser jsonParser) throws IOException {
    ResaleRequest instance = new ResaleRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null.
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
  public void parseField(ResaleRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      // A JSON null or a non-scalar value reaches the setter as null.
      instance.setNextkey(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
  }

  /**
   * With writeStartAndEnd false, only the two fields are written, for embedding in an object the
   * caller already opened.
   */
  @Override
  public void serialize(ResaleRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only null values are left out, so an empty string is still written as the key with an empty
    // value.
    if (object.getNextkey() != null) {
      jsonGenerator.writeStringField("nextkey", object.getNextkey());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
