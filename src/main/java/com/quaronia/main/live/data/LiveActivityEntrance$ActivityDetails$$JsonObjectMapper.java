/*
 * Maps one ActivityDetails element to and from a JSON object with four string keys for its text
 * and styling. Unknown keys are ignored on read, and null fields are left out on write.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveActivityEntrance$ActivityDetails$$JsonObjectMapper extends JsonMapper<LiveActivityEntrance.ActivityDetails> {
  @Override
  public LiveActivityEntrance.ActivityDetails parse(JsonParser jsonParser) throws IOException {
    LiveActivityEntrance.ActivityDetails instance = new LiveActivityEntrance.ActivityDetails();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // When this runs for an array element that is null or a plain value, it returns null, and
      // the array loop stores that null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array under an unknown key, or under a string key that held one,
      // so the next nextToken reads a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveActivityEntrance.ActivityDetails instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("background_color".equals(fieldName)) {
      instance.backgroundColor = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("font_size".equals(fieldName)) {
      // Stored as text, so a number such as 14 becomes "14".
      instance.fontSize = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveActivityEntrance.ActivityDetails object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // The list mapper passes true, so each array element gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backgroundColor != null) {
      jsonGenerator.writeStringField("background_color", object.backgroundColor);
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.fontSize != null) {
      jsonGenerator.writeStringField("font_size", object.fontSize);
    }
    if (object.textColor != null) {
      jsonGenerator.writeStringField("text_color", object.textColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
