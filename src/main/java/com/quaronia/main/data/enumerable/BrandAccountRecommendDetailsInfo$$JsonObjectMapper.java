/*
 * Reads and writes BrandAccountRecommendDetailsInfo as JSON with Jackson's streaming API, in the
 * LoganSquare mapper form. The object holds a next-key string and a list of show objects. Each
 * show is handed to the Show.Pojo mapper, which is fetched once when this class loads and is
 * shared by parse and serialize.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BrandAccountRecommendDetailsInfo$$JsonObjectMapper extends JsonMapper<BrandAccountRecommendDetailsInfo> {
  private static final JsonMapper<Show.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public BrandAccountRecommendDetailsInfo parse(JsonParser jsonParser) throws IOException {
    BrandAccountRecommendDetailsInfo instance = new BrandAccountRecommendDetailsInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, after skipChildren has moved past a whole array so the
    // caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field jumps over values that parseField ignored, such as an object
    // under an unknown key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrandAccountRecommendDetailsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("shows".equals(fieldName)) {
      // A missing or non-array "shows" value gives null, not an empty list; a JSON null element
      // inside the array is added as null, because the Show.Pojo mapper returns null for it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.showPojoList = collection;
      } else {
        instance.showPojoList = null;
      }
    }
  }

  @Override
  public void serialize(BrandAccountRecommendDetailsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out, and null list elements are skipped, so a list [a, null] is written
    // as a one-element array.
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }

    List<Show.Pojo> lslist = object.showPojoList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo lsElement : lslist) {
        if (lsElement != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
