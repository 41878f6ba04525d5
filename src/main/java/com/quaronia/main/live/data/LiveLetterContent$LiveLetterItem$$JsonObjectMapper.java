/*
 * Converts one letter item between JSON and LiveLetterItem, reading and writing only content and
 * id. parse checks for an object and hands each field to parseField, and serialize writes the two
 * fields back. flag never appears in JSON.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveLetterContent$LiveLetterItem$$JsonObjectMapper extends JsonMapper<LiveLetterContent.LiveLetterItem> {

  @Override
  public LiveLetterContent.LiveLetterItem parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    LiveLetterContent.LiveLetterItem instance = new LiveLetterContent.LiveLetterItem();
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
  public void parseField(LiveLetterContent.LiveLetterItem instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // A null or nested value gives null, and a number is kept as its text.
      instance.content = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // A value that can't be read as an int, such as null or "abc", gives 0. A numeric string
      // such as "7" gives 7.
      instance.id = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(LiveLetterContent.LiveLetterItem object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }

    // id is a primitive, so it is always written, as 0 if never set; content is left out when
    // null.
    jsonGenerator.writeNumberField("id", object.id);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
