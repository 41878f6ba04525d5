/*
 * Maps DiscoverData.LiveEntrance, a count string plus a list of Live.Pojo, to and from JSON. parse
 * reads the object field by field through parseField, and each list element goes through the
 * shared Live.Pojo mapper. serialize writes count and list back, skipping each one when it is
 * null.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.live.data.Live;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DiscoverData$LiveEntrance$$JsonObjectMapper extends JsonMapper<DiscoverData.LiveEntrance> {
  private static final JsonMapper<Live.Pojo> PUBLICAPI_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);

  @Override
  public DiscoverData.LiveEntrance parse(JsonParser jsonParser) throws IOException {
    DiscoverData.LiveEntrance instance = new DiscoverData.LiveEntrance();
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
  public void parseField(DiscoverData.LiveEntrance instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // count is kept as text: a numeric count such as 12 is read as "12", and JSON null gives
      // null.
      instance.count = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // A non-array value sets list to null, which listSize reports as -1. An empty array gives an
      // empty list and a size of 0.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Live.Pojo> collection1 = new ArrayList<Live.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Live.Pojo item1;
          // An element that is not an object comes back null and is still stored.
          item1 = PUBLICAPI_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(DiscoverData.LiveEntrance object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lccount = object.count;
    if (lccount != null) {
      jsonGenerator.writeStringField("count", lccount);
    }
    List<Live.Pojo> lclist1 = object.list;
    if (lclist1 != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      // Null elements are skipped when writing, so the written array can be shorter than the list.
      for (Live.Pojo element1 : lclist1) {
        if (element1 != null) {
          PUBLICAPI_LIVE_POJO__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
