/*
 * Converts StoryResourceResponsePojo to and from JSON for LoganSquare over Jackson's streaming
 * parser and generator. parse walks one object and hands each field to parseField, which acts only
 * on "LensFilter"; serialize writes that key back as an array, and each element in either
 * direction goes through the shared LensInfo mapper.
 */
package com.quaronia.main.storyeditor.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.nicestory.filter.bean.LensInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryResourceResponsePojo$$JsonObjectMapper extends JsonMapper<StoryResourceResponsePojo> {
  private static final JsonMapper<LensInfo> lensInfoMapper = LoganSquare.mapperFor(LensInfo.class);

  @Override
  public StoryResourceResponsePojo parse(JsonParser jsonParser) throws IOException {
    StoryResourceResponsePojo instance = new StoryResourceResponsePojo();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, is skipped whole and yields null
    // instead of an empty instance.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.currentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever the field value still holds, such as nested objects under unknown keys, so
      // the loop reaches the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(StoryResourceResponsePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<LensInfo> lArray = object.lensFilters;
    // A null list writes no key at all, and null elements are dropped rather than written as JSON
    // null.
    if (lArray != null) {
      jsonGenerator.writeFieldName("LensFilter");
      jsonGenerator.writeStartArray();

      for (LensInfo lensInfo : lArray) {
        if (lensInfo != null) {
          lensInfoMapper.serialize(lensInfo, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(StoryResourceResponsePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("LensFilter".equals(fieldName)) {
      // Any non-array value, JSON null included, clears the list; array elements are added even
      // when the mapper returns null for them.
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<LensInfo> collection1 = new ArrayList<LensInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LensInfo item1 = lensInfoMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.lensFilters = collection1;
      } else {
        instance.lensFilters = null;
      }
    }
  }
}
