/*
 * Converts LiveDiscoverChannelPojo to and from JSON in the same way as the LiveDiscoverChannel
 * mapper. parse loops over the keys of one object and calls parseField, which only reacts to
 * "channel". Each element of that array is handed to the shared LiveDiscoverChannelItem mapper.
 * serialize emits the list under the same key so that parse can read it back.
 */
package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class LiveDiscoverChannelPojo$$JsonObjectMapper extends JsonMapper<LiveDiscoverChannelPojo> {
  /**
   * Fetched from LoganSquare once at class load and reused for every element.
   */
  private static final JsonMapper<LiveDiscoverChannelItem> COM_NICE_MAIN_LIVE_DISCOVER_LIVEDISCOVERCHANNELITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveDiscoverChannelItem.class);

  @Override
  public LiveDiscoverChannelPojo parse(JsonParser jsonParser) throws IOException {
    LiveDiscoverChannelPojo instance = new LiveDiscoverChannelPojo();
    // Moves a fresh parser onto its first token so the START_OBJECT test below has a token to
    // inspect.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object is skipped and the result is null. For example, the input null
    // returns null and not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps onto the value, so parseField reads the token that belongs to fieldName.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the unread nested content of keys that parseField ignored, keeping the parser
      // aligned for the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveDiscoverChannelPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel".equals(fieldName)) {
      // A JSON null or a scalar here leaves channels null rather than an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveDiscoverChannelItem> collection1 = new ArrayList<LiveDiscoverChannelItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed by the item mapper. A non-object element becomes a null entry
          // in the list.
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
  public void serialize(LiveDiscoverChannelPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the field is written, for embedding inside an object the caller controls.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<LiveDiscoverChannelItem> lslist = object.channels;
    // A null channels omits the key, so parsing the output leaves channels null again.
    if (lslist != null) {
      jsonGenerator.writeFieldName("channel");
      jsonGenerator.writeStartArray();

      for (LiveDiscoverChannelItem lslistItem : lslist) {
        // Null entries are not written, so the output can be shorter than the list.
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
