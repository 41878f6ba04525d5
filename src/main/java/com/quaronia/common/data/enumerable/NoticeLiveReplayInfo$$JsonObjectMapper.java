/*
 * Reads and writes NoticeLiveReplayInfo as a JSON object with the keys id, playback_url and
 * pic_210_url. parse loops over the fields and hands each to parseField, which ignores unknown
 * keys; serialize writes the fields back in that same order.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NoticeLiveReplayInfo$$JsonObjectMapper extends JsonMapper<NoticeLiveReplayInfo> {
  public NoticeLiveReplayInfo parse(JsonParser jsonParser) throws IOException {
    NoticeLiveReplayInfo instance = new NoticeLiveReplayInfo();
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

  public void parseField(NoticeLiveReplayInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong returns 0 for null or non-numeric text, so a missing or unreadable id
      // leaves liveId at 0.
      instance.liveId = jsonParser.getValueAsLong();
    } else if ("playback_url".equals(fieldName)) {
      instance.liveRePlayUrl = jsonParser.getValueAsString(null);
    } else if ("pic_210_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(NoticeLiveReplayInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // liveId is a primitive and is always written, even when it is 0, while the two URLs are
    // written only when non-null.
    jsonGenerator.writeNumberField("id", object.liveId);
    if (object.liveRePlayUrl != null) {
      jsonGenerator.writeStringField("playback_url", object.liveRePlayUrl);
    }
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_210_url", object.picUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
