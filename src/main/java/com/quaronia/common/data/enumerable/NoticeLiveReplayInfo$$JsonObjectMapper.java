package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NoticeLiveReplayInfo$$JsonObjectMapper extends JsonMapper<NoticeLiveReplayInfo> {
  public NoticeLiveReplayInfo parse(JsonParser jsonParser) throws IOException {
    NoticeLiveReplayInfo instance = new NoticeLiveReplayInfo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input returns null.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  public void parseField(NoticeLiveReplayInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // id is read as a long to match liveId.
      instance.liveId = jsonParser.z0();
    } else if ("playback_url".equals(fieldName)) {
      instance.liveRePlayUrl = jsonParser.C0(null);
    } else if ("pic_210_url".equals(fieldName)) {
      instance.picUrl = jsonParser.C0(null);
    }
  }

  public void serialize(NoticeLiveReplayInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // id is always written, so a missing id reads and writes back as 0.
    jsonGenerator.M0("id", object.liveId);
    // URLs are left out when null; other names are ignored on parse.
    if (object.liveRePlayUrl != null) {
      jsonGenerator.q1("playback_url", object.liveRePlayUrl);
    }
    if (object.picUrl != null) {
      jsonGenerator.q1("pic_210_url", object.picUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
