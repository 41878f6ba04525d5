/*
 * Converts StoryPublishConfig.VideoConfig to and from a flat JSON object whose five values are all
 * kept as strings. parse loops over the fields and lets parseField copy the known keys and drop
 * the rest. serialize writes each non-null field under the same key it is read from.
 */
package com.quaronia.main.storyeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryPublishConfig$VideoConfig$$JsonObjectMapper extends JsonMapper<StoryPublishConfig.VideoConfig> {

  @Override
  public StoryPublishConfig.VideoConfig parse(JsonParser jsonReader) throws IOException {
    StoryPublishConfig.VideoConfig object = new StoryPublishConfig.VideoConfig();
    if (jsonReader.currentToken() == null) {
      jsonReader.nextToken();
    }
    // A non-object value, such as null, is skipped and gives null, which leaves the parent's
    // videoConfig null.
    if (jsonReader.currentToken() != JsonToken.START_OBJECT) {
      jsonReader.skipChildren();
      return null;
    }
    while (jsonReader.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonReader.currentName();
      jsonReader.nextToken();
      parseField(object, fieldName, jsonReader);
      // Skips a nested object or array under a key that parseField does not know, so the loop goes
      // on at the next field name.
      jsonReader.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(StoryPublishConfig.VideoConfig object, String fieldName, JsonParser jsonReader) throws IOException {
    if ("bitrate".equals(fieldName)) {
      // getValueAsString with a null default turns a JSON number into text, so 800 becomes "800",
      // and gives null for a null, an object or an array.
      object.bitrate = jsonReader.getValueAsString((String) null);
    }
    else if ("framerate".equals(fieldName)) {
      object.frameRate = jsonReader.getValueAsString((String) null);
    }
    else if ("kframeInterval".equals(fieldName)) {
      object.keyFrameInterval = jsonReader.getValueAsString((String) null);
    }
    else if ("resolution_hight".equals(fieldName)) {
      // The key must be spelled the same here, in serialize and in the field annotation, or a
      // written value will not read back.
      object.resolutionHeight = jsonReader.getValueAsString((String) null);
    }
    else if ("resolution_width".equals(fieldName)) {
      object.resolutionWidth = jsonReader.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(StoryPublishConfig.VideoConfig object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonWriter.writeStartObject();
    }
    // Null fields are left out, so parsing the output gives null for them again.
    if (object.bitrate != null) {
      jsonWriter.writeStringField("bitrate", object.bitrate);
    }
    if (object.frameRate != null) {
      jsonWriter.writeStringField("framerate", object.frameRate);
    }
    if (object.keyFrameInterval != null) {
      jsonWriter.writeStringField("kframeInterval", object.keyFrameInterval);
    }
    if (object.resolutionHeight != null) {
      jsonWriter.writeStringField("resolution_hight", object.resolutionHeight);
    }
    if (object.resolutionWidth != null) {
      jsonWriter.writeStringField("resolution_width", object.resolutionWidth);
    }
    if (writeStartAndEnd) {
      jsonWriter.writeEndObject();
    }
  }
}
