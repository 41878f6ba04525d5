/*
 * Maps ArtistFilter.PojoList to and from JSON, where "filters" is an array of filter objects that
 * are each handed to the Pojo mapper.
 */
package com.quaronia.main.photoeditor.artist;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArtistFilter$PojoList$$JsonObjectMapper extends JsonMapper<ArtistFilter.PojoList> {
  /**
   * Looked up once and shared by every parse and serialize call.
   */
  private static final JsonMapper<ArtistFilter.Pojo> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(ArtistFilter.Pojo.class);

  @Override
  public ArtistFilter.PojoList parse(JsonParser jsonParser) throws IOException {
    ArtistFilter.PojoList instance = new ArtistFilter.PojoList();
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
  public void parseField(ArtistFilter.PojoList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filters".equals(fieldName)) {
      // Any value other than an array, JSON null included, sets filters to null rather than an
      // empty list; an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ArtistFilter.Pojo> filterList = new ArrayList<ArtistFilter.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ArtistFilter.Pojo filter;

          // An element that is not an object parses to null and is still added, so [{...}, 5]
          // gives a two-item list whose second item is null.
          filter = PARENT_OBJECT_MAPPER.parse(jsonParser);

          filterList.add(filter);
        }
        instance.filters = filterList;
      } else {
        instance.filters = null;
      }
    }
  }

  @Override
  public void serialize(ArtistFilter.PojoList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ArtistFilter.Pojo> filters = object.filters;
    // A null list leaves out the key, and null items are skipped, so a list [a, null, b] is
    // written as a two-object array.
    if (filters != null) {
      jsonGenerator.writeFieldName("filters");
      jsonGenerator.writeStartArray();
      for (ArtistFilter.Pojo filter : filters) {
        if (filter != null) {
          PARENT_OBJECT_MAPPER.serialize(filter, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
