/*
 * Converts DiscoverVideoDetail.Pojo to and from JSON. nextkey is a plain string, and timeline is
 * an array whose elements are handed one by one to the mapper LoganSquare supplies for Show.Pojo.
 * parse loops over the object's keys calling parseField, and serialize writes nextkey followed by
 * the array.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DiscoverVideoDetail$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverVideoDetail.Pojo> {
  /**
   * Looked up once when the class loads, then shared by parsing and serializing of every timeline
   * entry.
   */
  private static final JsonMapper<Show.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);
  @Override
  public DiscoverVideoDetail.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverVideoDetail.Pojo instance = new DiscoverVideoDetail.Pojo();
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
  public void parseField(DiscoverVideoDetail.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("timeline".equals(fieldName)) {
      // A JSON array becomes a new list. Any other value, including null or an object, sets
      // timeline to null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection = new ArrayList<Show.Pojo>();
        // Each nextToken puts the parser on an element's first token, and the Show.Pojo mapper
        // then reads through to that element's end. A non-object element makes that mapper return
        // null, so [{...}, null] gives two entries, the second one null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.timeline = collection;
      } else {
        instance.timeline = null;
      }
    }
  }

  @Override
  public void serialize(DiscoverVideoDetail.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null nextKey is left out. A null timeline leaves out the key entirely, while an empty list
    // writes an empty array.
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    List<Show.Pojo> lslocaltimeline = object.timeline;
    if (lslocaltimeline != null) {
      jsonGenerator.writeFieldName("timeline");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so the two-entry list [{...}, null] is written back as a
      // one-element array.
      for (Show.Pojo timelinePojo : lslocaltimeline) {
        if (timelinePojo != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(timelinePojo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
