/*
 * Converts the discovery page's JSON object into DiscoverPageData.Pojo and back. parse hands each
 * key to parseField, which keeps channel_style and nextkey as strings. It passes live_entrance,
 * shows and story to their own mappers, each of which returns null for a non-object value.
 * serialize writes each non-null field and has those nested objects written by the same mappers,
 * each with its own braces.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class DiscoverPageData$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverPageData.Pojo> {
  private static final JsonMapper<DiscoverStory.Pojo> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERSTORY_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverStory.Pojo.class);
  private static final JsonMapper<DiscoverLiveEntrance> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERLIVEENTRANCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverLiveEntrance.class);
  private static final JsonMapper<DiscoverShows.Pojo> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERSHOWS_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverShows.Pojo.class);

  public DiscoverPageData.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverPageData.Pojo instance = new DiscoverPageData.Pojo();
    // Advance only when the parser has produced no token yet, so this works both at the start of a
    // stream and on a nested value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and the whole result is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever parseField left unread, which matters for unknown keys whose values are
      // objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DiscoverPageData.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel_style".equals(fieldName)) {
      instance.channelStyle = jsonParser.getValueAsString(null);
    }
    else if ("live_entrance".equals(fieldName)) {
      // The nested mapper stops on its END_OBJECT, so the skipChildren that follows has nothing
      // left to skip.
      instance.liveEntrance = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERLIVEENTRANCE__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("shows".equals(fieldName)) {
      instance.shows = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERSHOWS_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("story".equals(fieldName)) {
      instance.story = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERSTORY_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("nextkey".equals(fieldName)) {
      // The JSON key is nextkey, all lowercase.
      instance.nextKey = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(DiscoverPageData.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.channelStyle != null) {
      jsonGenerator.writeStringField("channel_style", object.channelStyle);
    }
    if (object.liveEntrance != null) {
      // The field name goes out first; the nested serialize then opens and closes its own object.
      jsonGenerator.writeFieldName("live_entrance");
      COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERLIVEENTRANCE__JSONOBJECTMAPPER.serialize(object.liveEntrance, jsonGenerator, true);
    }
    if (object.shows != null) {
      jsonGenerator.writeFieldName("shows");
      COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERSHOWS_POJO__JSONOBJECTMAPPER.serialize(object.shows, jsonGenerator, true);
    }
    if (object.story != null) {
      jsonGenerator.writeFieldName("story");
      COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERSTORY_POJO__JSONOBJECTMAPPER.serialize(object.story, jsonGenerator, true);
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
