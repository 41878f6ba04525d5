/*
 * Converts LivePrivacy to and from JSON as a LoganSquare mapper. parse walks one object and lets
 * parseField set text and value, ignoring other keys, and serialize writes them back. Non-object
 * input parses to null.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LivePrivacy$$JsonObjectMapper extends JsonMapper<LivePrivacy> {

  @Override
  public LivePrivacy parse(JsonParser jsonParser) throws IOException {
    LivePrivacy instance = new LivePrivacy();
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
  public void parseField(LivePrivacy instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      // getValueAsInt yields 0 for null or non-numeric input, which isPublic then treats as not
      // public.
      instance.value = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(LivePrivacy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    // value is primitive and always written, while text is left out when null, so it parses back
    // as null rather than an empty string.
    jsonGenerator.writeNumberField("value", object.value);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
