/*
 * Reads and writes LiveTagPoJo as JSON for LoganSquare; all six fields are strings under
 * snake_case keys. parse reads a single object and hands each key to parseField. serialize writes
 * back only the non-null fields, so a key that was missing when read stays missing when written.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveTagPoJo$$JsonObjectMapper extends JsonMapper<LiveTagPoJo> {
  @Override
  public LiveTagPoJo parse(JsonParser jsonParser) throws IOException {
    LiveTagPoJo instance = new LiveTagPoJo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and yields null, not an empty tag.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass moves from a key to its value; skipChildren then steps past any nested structure
    // so the loop lands on the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveTagPoJo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored, and a JSON null or nested value leaves the field null.
    if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("extra_title".equals(fieldName)) {
      instance.extraTitle = jsonParser.getValueAsString(null);
    } else if ("extra_subtitle".equals(fieldName)) {
      instance.extraSubtitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveTagPoJo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller writes the braces and these fields go into its
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out rather than written as JSON null.
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.extraTitle != null) {
      jsonGenerator.writeStringField("extra_title", object.extraTitle);
    }
    if (object.extraSubtitle != null) {
      jsonGenerator.writeStringField("extra_subtitle", object.extraSubtitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
