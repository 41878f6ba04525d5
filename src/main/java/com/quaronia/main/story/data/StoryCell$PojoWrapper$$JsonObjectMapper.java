/*
 * Reads and writes the JSON wrapper whose one recognized key, "story", holds a story cell, passing
 * that inner object to the StoryCell.Pojo mapper. parse follows the same key loop as that mapper
 * and skips every other key.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryCell$PojoWrapper$$JsonObjectMapper extends JsonMapper<StoryCell.PojoWrapper> {
  private static final JsonMapper<StoryCell.Pojo> pojoMapper = LoganSquare.mapperFor(StoryCell.Pojo.class);
  
  @Override
  public StoryCell.PojoWrapper parse(JsonParser jsonParser) throws IOException {
    StoryCell.PojoWrapper instance = new StoryCell.PojoWrapper();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value yields null rather than an empty wrapper.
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
  public void parseField(StoryCell.PojoWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only this key is stored; the value of any other key is skipped by parse afterwards.
    if ("story".equals(fieldName)) {
      instance.story = pojoMapper.parse(jsonParser);
    }
  }
  
  @Override
  public void serialize(StoryCell.PojoWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null story omits the key, so an empty wrapper is written as an empty JSON object.
    if (object.story != null) {
      jsonGenerator.writeFieldName("story");
      pojoMapper.serialize(object.story, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
