/*
 * Converts ReigsterHistoryRequest to and from JSON through its getter and setter for the next-page
 * key. parse hands each key to parseField, which sets only nextkey. serialize writes the key back
 * when it is not null.
 */
package com.quaronia.main.shop.snkrshistoryregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Writes the request's one field, "nextkey", as its body.
 */
public final class ReigsterHistoryRequest$$JsonObjectMapper extends JsonMapper<ReigsterHistoryRequest> {

  @Override
  public ReigsterHistoryRequest parse(JsonParser jsonParser) throws IOException {
    ReigsterHistoryRequest instance = new ReigsterHistoryRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A body that is not an object, e.g. null, gives null instead of a request.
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
  public void parseField(ReigsterHistoryRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      // A JSON null sets the key to null, and a number is set as its text.
      instance.setNextKey(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ReigsterHistoryRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null key is left out, so the body is {} when writeStartAndEnd is true.
    if (object.getNextKey() != null) {
      jsonGenerator.writeStringField("nextkey", object.getNextKey());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
