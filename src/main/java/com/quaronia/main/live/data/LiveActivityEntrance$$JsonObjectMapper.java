/*
 * Reads and writes LiveActivityEntrance: a string activity_id plus a details array whose elements
 * go one by one through the ActivityDetails mapper. parse loops over the object's keys, and
 * parseField fills each one. serialize writes activity_id and then the array, skipping either
 * field when it is null.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LiveActivityEntrance$$JsonObjectMapper extends JsonMapper<LiveActivityEntrance> {
  private static final JsonMapper<LiveActivityEntrance.ActivityDetails> COM_NICE_MAIN_LIVE_DATA_LIVEACTIVITYENTRANCE_ACTIVITYDETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveActivityEntrance.ActivityDetails.class);

  @Override
  public LiveActivityEntrance parse(JsonParser jsonParser) throws IOException {
    LiveActivityEntrance instance = new LiveActivityEntrance();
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
  public void parseField(LiveActivityEntrance instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("activity_id".equals(fieldName)) {
      // Read as text, so a numeric id such as 12 is stored as "12".
      instance.activityId = jsonParser.getValueAsString(null);
    } else if ("details".equals(fieldName)) {
      List<LiveActivityEntrance.ActivityDetails> collection;
      // Anything other than an array, including JSON null or a single object, leaves details null
      // rather than empty. An empty array [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        collection = new ArrayList<LiveActivityEntrance.ActivityDetails>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each call starts on an element's START_OBJECT and ends on its END_OBJECT, so the
          // loop's nextToken lands on the next element or on END_ARRAY. A null element is added to
          // the list as null.
          LiveActivityEntrance.ActivityDetails mapped = COM_NICE_MAIN_LIVE_DATA_LIVEACTIVITYENTRANCE_ACTIVITYDETAILS__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(mapped);
        }
      } else {
        collection = null;
      }
      instance.details = collection;
    }
  }

  @Override
  public void serialize(LiveActivityEntrance object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.activityId != null) {
      jsonGenerator.writeStringField("activity_id", object.activityId);
    }
    List<LiveActivityEntrance.ActivityDetails> lst = object.details;
    if (lst != null) {
      jsonGenerator.writeFieldName("details");
      jsonGenerator.writeStartArray();
      for (LiveActivityEntrance.ActivityDetails element : lst) {
        // Null entries are dropped on write, so [a, null, b] comes out as two objects.
        if (element != null) {
          COM_NICE_MAIN_LIVE_DATA_LIVEACTIVITYENTRANCE_ACTIVITYDETAILS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
