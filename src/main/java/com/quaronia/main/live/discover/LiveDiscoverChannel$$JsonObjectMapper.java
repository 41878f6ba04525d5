/*
 * Reads and writes LiveDiscoverChannel as JSON through LoganSquare. parse walks the fields of one
 * JSON object and hands each one to parseField, which fills channels from the "channel" array by
 * delegating every element to the LiveDiscoverChannelItem mapper. serialize writes the same list
 * back under "channel". Keys other than "channel" are skipped, so input with extra fields still
 * parses.
 */
package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class LiveDiscoverChannel$$JsonObjectMapper extends JsonMapper<LiveDiscoverChannel> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<LiveDiscoverChannelItem> COM_NICE_MAIN_LIVE_DISCOVER_LIVEDISCOVERCHANNELITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveDiscoverChannelItem.class);

  @Override
  public LiveDiscoverChannel parse(JsonParser jsonParser) throws IOException {
    LiveDiscoverChannel instance = new LiveDiscoverChannel();
    // A parser that has not yet been advanced has no current token, so it is moved to the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as an array or a JSON null, is skipped whole and parse returns null,
    // so callers must handle a null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Advances from the field name to its value, so parseField sees START_ARRAY or a scalar
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any nested object or array value that parseField did not consume, such as an
      // unknown key holding an object. After a consumed array the parser sits on END_ARRAY, so
      // nothing more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveDiscoverChannel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel".equals(fieldName)) {
      // A value that is not an array, such as null or a string, sets channels to null instead of
      // failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveDiscoverChannelItem> collection1 = new ArrayList<LiveDiscoverChannelItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back as null from the item mapper and is still
          // added, so the list can hold nulls.
          LiveDiscoverChannelItem item1 = COM_NICE_MAIN_LIVE_DISCOVER_LIVEDISCOVERCHANNELITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.channels = collection1;
      } else {
        instance.channels = null;
      }
    }
  }

  @Override
  public void serialize(LiveDiscoverChannel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<LiveDiscoverChannelItem> lslist = object.channels;
    // A null list leaves out the "channel" key entirely. An empty list writes "channel": [].
    if (lslist != null) {
      jsonGenerator.writeFieldName("channel");
      jsonGenerator.writeStartArray();

      for (LiveDiscoverChannelItem lslistItem : lslist) {
        // Null elements are dropped, so a list [a, null, b] is written as two entries.
        if (lslistItem != null) {
          COM_NICE_MAIN_LIVE_DISCOVER_LIVEDISCOVERCHANNELITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
