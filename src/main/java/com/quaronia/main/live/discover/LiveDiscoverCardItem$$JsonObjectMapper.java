package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveDiscoverCardItem$$JsonObjectMapper
    extends JsonMapper<LiveDiscoverCardItem> {

  /**
   * Returns null instead of an instance when the input is not a JSON object, so callers must check
   * the result. Otherwise fields are read in a loop until END_OBJECT.
   */
  @Override
  public LiveDiscoverCardItem parse(JsonParser jsonParser) throws IOException {
    LiveDiscoverCardItem _instance = new LiveDiscoverCardItem();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(_instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return _instance;
  }

  @Override
  public void parseField(LiveDiscoverCardItem obj,
      String fieldName,
      JsonParser jsonParser)
      throws IOException {
  }

  @Override
  public void serialize(LiveDiscoverCardItem obj,
      JsonGenerator jsonGenerator,
      boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
