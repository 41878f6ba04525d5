/*
 * Maps a UserLiveTimeline.LiveDiscoverItemEntity to and from JSON, with only the live and replay
 * fields, both passed through the shared Live.Pojo mapper. parse loops over the keys and skips
 * every other key, including any "cards" array. serialize writes each field only when it is
 * non-null.
 */
package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.live.data.Live;

import java.io.IOException;

public final class UserLiveTimeline$LiveDiscoverItemEntity$$JsonObjectMapper extends JsonMapper<UserLiveTimeline.LiveDiscoverItemEntity> {
  private static final JsonMapper<Live.Pojo> COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);

  @Override
  public UserLiveTimeline.LiveDiscoverItemEntity parse(JsonParser jsonParser) throws IOException {
    UserLiveTimeline.LiveDiscoverItemEntity instance = new UserLiveTimeline.LiveDiscoverItemEntity();
    // A fresh parser is advanced to its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object entry yields null, and the timeline list stores that null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the value so the Live.Pojo mapper starts at the object's opening brace.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values of ignored keys, for example a "cards" array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserLiveTimeline.LiveDiscoverItemEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("live".equals(fieldName)) {
      // JSON null makes the Live.Pojo mapper return null, leaving live null.
      instance.live = COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("replay".equals(fieldName)) {
      instance.replay = COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(UserLiveTimeline.LiveDiscoverItemEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets the caller write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Missing fields leave out their keys, so an entry with neither field is written as {}.
    if (object.live != null) {
      jsonGenerator.writeFieldName("live");
      COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.live, jsonGenerator, true);
    }
    if (object.replay != null) {
      jsonGenerator.writeFieldName("replay");
      COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.replay, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
