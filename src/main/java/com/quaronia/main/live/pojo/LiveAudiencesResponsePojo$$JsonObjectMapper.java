/*
 * Converts LiveAudiencesResponsePojo, a wrapper around one audiences array of LiveUser.Pojo
 * entries, to and from JSON. parse steps through the top-level object and gives each key to
 * parseField. Only audiences is read; every other key is ignored and its value skipped. serialize
 * writes the audiences array back, using the shared LiveUser.Pojo mapper for each entry.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.live.view.data.LiveUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LiveAudiencesResponsePojo$$JsonObjectMapper extends JsonMapper<LiveAudiencesResponsePojo> {
  private static final JsonMapper<LiveUser.Pojo> liveUserPojoMapper = LoganSquare.mapperFor(LiveUser.Pojo.class);

  @Override
  public LiveAudiencesResponsePojo parse(JsonParser jsonParser) throws IOException {
    LiveAudiencesResponsePojo instance = new LiveAudiencesResponsePojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // For an ignored key whose value is an object or array, parseField does nothing. skipChildren
    // then jumps past the whole value, so the next pass starts at the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveAudiencesResponsePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("audiences".equals(fieldName)) {
      // A value of null sets the field to null, while [] sets it to an empty list. Callers can
      // therefore tell an absent or null array from an empty one.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveUser.Pojo> collection0 = new ArrayList<LiveUser.Pojo>();
        // Each element is parsed from its own START_OBJECT. The element parse leaves the parser on
        // that element's closing token, so nextToken reaches either the next element or END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection0.add(liveUserPojoMapper.parse(jsonParser));
        }
        instance.audiences = collection0;
      } else {
        instance.audiences = null;
      }
    }
  }

  @Override
  public void serialize(LiveAudiencesResponsePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<LiveUser.Pojo> lslist = object.audiences;
    // A null list writes nothing, not even the key. Null entries in a non-null list are skipped.
    if (lslist != null) {
      jsonGenerator.writeFieldName("audiences");
      jsonGenerator.writeStartArray();
      for (LiveUser.Pojo lslistItem : lslist){
        if (lslistItem != null) {
          liveUserPojoMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
