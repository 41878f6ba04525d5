/*
 * Moves TagShowsPojoV3 to and from JSON with the Jackson streaming API. parse loops over an
 * object's keys, and parseField fills channelStyle and nextKey from strings and builds shows by
 * running every "shows" element through the Show.Pojo mapper. serialize writes "channel_style",
 * "nextkey" and "shows" in that order and skips nulls.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TagShowsPojoV3$$JsonObjectMapper extends JsonMapper<TagShowsPojoV3> {
  /**
   * Looked up once when the class loads and reused for each show in both directions.
   */
  private static final JsonMapper<Show.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  @Override 
  public TagShowsPojoV3 parse(JsonParser jsonParser) throws IOException {
    TagShowsPojoV3 instance = new TagShowsPojoV3();
    if (jsonParser.getCurrentToken() == null) {
      // Advances a fresh parser onto its first token; a parser handed in mid-stream is already on
      // the value.
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input is skipped in full and null returned.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values of keys that parseField does not know, keeping the loop on key tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(TagShowsPojoV3 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel_style".equals(fieldName)) {
      instance.channelStyle = jsonParser.getValueAsString(null);
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("shows".equals(fieldName)) {
      // A JSON null or any other non-array value sets shows to null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection1 = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Show.Pojo mapped1 = COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.shows = collection1;
      } else {
        instance.shows = null;
      }
    }
  }

  @Override 
  public void serialize(TagShowsPojoV3 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.channelStyle != null) {
      jsonGenerator.writeStringField("channel_style", object.channelStyle);
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    // field = "shows"
    List<Show.Pojo> shows2 = object.shows;
    // A null list omits the key altogether.
    if (shows2 != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo shows1 : shows2) {
        // Null shows are dropped from the output array.
        if (shows1 != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(shows1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
