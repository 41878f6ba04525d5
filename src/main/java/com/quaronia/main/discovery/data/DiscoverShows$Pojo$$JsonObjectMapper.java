/*
 * Parses and writes DiscoverShows.Pojo, a titled list of Show.Pojo items kept under the JSON key
 * content. parseField builds that list element by element through the shared Show.Pojo mapper, and
 * serialize mirrors it, writing content and title only when non-null.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class DiscoverShows$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverShows.Pojo> {
  private static final JsonMapper<Show.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  public DiscoverShows.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverShows.Pojo instance = new DiscoverShows.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null after the value is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values parseField did not consume, such as an object under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DiscoverShows.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // Any value other than an array sets contents to null; [] gives an empty list, and
      // non-object elements are stored as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Show.Pojo> collection1 = new java.util.ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.contents = collection1;
      } else {
        instance.contents = null;
      }
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(DiscoverShows.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<Show.Pojo> lslocalcontentsList = object.contents;
    if (lslocalcontentsList != null) {
      jsonGenerator.writeFieldName("content");
      jsonGenerator.writeStartArray();
      for (Show.Pojo lslocalcontents : lslocalcontentsList) {
        // Null entries are dropped on write, so [a, null, b] is written as two elements.
        if (lslocalcontents != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(lslocalcontents, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
