/*
 * Converts ShowListPojo to and from JSON. The show array is accepted under either "shows" or
 * "data", and each element goes through the shared Show.Pojo mapper, while every other key is
 * handed to the BaseNextKeyListPojo mapper. serialize always writes the array under "shows" and
 * then adds the base fields to the same object.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShowListPojo$$JsonObjectMapper extends JsonMapper<ShowListPojo> {
  private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListPojoMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<Show.Pojo> showPojoMapper = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public ShowListPojo parse(JsonParser jsonParser) throws IOException {
    // The new instance starts with an empty shows list, so a response that has neither key parses
    // to an empty list rather than null.
    ShowListPojo instance = new ShowListPojo();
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
  public void parseField(ShowListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // If both keys appear, the one read last replaces the list read from the other.
    if ("shows".equals(fieldName) || "data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection1 = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Show.Pojo show = showPojoMapper.parse(jsonParser);
          collection1.add(show);
        }
        instance.shows = collection1;
      } else {
        // A non-array value such as null overrides the empty default with null.
        instance.shows = null;
      }
    } else {
      baseNextKeyListPojoMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShowListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Show.Pojo> lslocalshows = object.shows;
    if (lslocalshows != null) {
      // Only this key is written, so a list read from "data" is written back as "shows".
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo show : lslocalshows) {
        if (show != null) {
          showPojoMapper.serialize(show, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Called with writeStartAndEnd false so the base fields join this object.
    baseNextKeyListPojoMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
