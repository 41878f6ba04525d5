/*
 * Reads and writes the JSON form of LiveManagerInfo: count, help_url, online_count and the list of
 * managers. parse walks the object's fields and lets parseField fill each one, passing every array
 * element to the shared LiveManager mapper. serialize writes each non-null field back under the
 * same name, with the managers as a JSON array.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LiveManagerInfo$$JsonObjectMapper extends JsonMapper<LiveManagerInfo> {
  private static final JsonMapper<LiveManagerInfo.LiveManager> COM_NICE_MAIN_LIVE_DATA_LIVEMANAGERINFO_LIVEMANAGER__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveManagerInfo.LiveManager.class);

  @Override
  public LiveManagerInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    LiveManagerInfo instance = new LiveManagerInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object returns null instead of an empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // The value of an unknown field is skipped whole when it is an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveManagerInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // count is kept as text, so a numeric 12 in JSON becomes "12" and is written back as the
      // string "12".
      instance.count = jsonParser.getValueAsString(null);
    } else if ("help_url".equals(fieldName)) {
      instance.helpUrl = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // When "list" holds anything other than an array, managers is set to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveManagerInfo.LiveManager> collection1 = new ArrayList<LiveManagerInfo.LiveManager>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back as null and stays in the list, so the
          // list's size matches the array's length.
          collection1.add(COM_NICE_MAIN_LIVE_DATA_LIVEMANAGERINFO_LIVEMANAGER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.managers = collection1;
      } else {
        instance.managers = null;
      }
    } else if ("online_count".equals(fieldName)) {
      instance.onlineCount = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveManagerInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.count != null) {
      jsonGenerator.writeStringField("count", object.count);
    }

    if (object.helpUrl != null) {
      jsonGenerator.writeStringField("help_url", object.helpUrl);
    }

    List<LiveManagerInfo.LiveManager> list = object.managers;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (LiveManagerInfo.LiveManager item1 : list) {
        // Null entries are skipped on output, so a list that contains nulls writes a shorter
        // array.
        if (item1 != null) {
          COM_NICE_MAIN_LIVE_DATA_LIVEMANAGERINFO_LIVEMANAGER__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.onlineCount != null) {
      jsonGenerator.writeStringField("online_count", object.onlineCount);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
