/*
 * Reads and writes a LiveRetryStrategy as a flat JSON object holding two frame-rate floats. parse
 * walks the keys, and parseField assigns the two known ones and ignores the rest.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveRetryStrategy$$JsonObjectMapper extends JsonMapper<LiveRetryStrategy> {
  @Override
  public LiveRetryStrategy parse(JsonParser jsonParser) throws IOException {
    LiveRetryStrategy instance = new LiveRetryStrategy();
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
  public void parseField(LiveRetryStrategy instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("min_audio_fps".equals(fieldName)) {
      // Jackson's getValueAsDouble converts a numeric string such as "12.5" and returns 0 for null
      // or values it cannot convert; the cast to float may drop precision.
      instance.minAudioFps = (float) jsonParser.getValueAsDouble();
    } else if ("min_video_fps".equals(fieldName)) {
      instance.minVideoFps = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(LiveRetryStrategy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Both values are primitives, so they are always written, including a 0 left over from a
    // missing key.
    jsonGenerator.writeNumberField("min_audio_fps", object.minAudioFps);
    jsonGenerator.writeNumberField("min_video_fps", object.minVideoFps);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
