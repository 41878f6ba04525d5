/*
 * Reads and writes one timeline entry, a JSON object whose "story" key holds a story cell passed
 * to the StoryCell.Pojo mapper; other keys are read past and dropped.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryCellTimeLine$StoryCellItemEntity$$JsonObjectMapper extends JsonMapper<StoryCellTimeLine.StoryCellItemEntity> {
  private static final JsonMapper<StoryCell.Pojo> pojoMapper = LoganSquare.mapperFor(StoryCell.Pojo.class);
  
  @Override
  public StoryCellTimeLine.StoryCellItemEntity parse(JsonParser jsonParser) throws IOException {
    StoryCellTimeLine.StoryCellItemEntity instance = new StoryCellTimeLine.StoryCellItemEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object entry, such as null in the timeline array, yields null, which the timeline
    // mapper adds to its list as is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of any key parseField ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(StoryCellTimeLine.StoryCellItemEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("story".equals(fieldName)) {
      instance.story = pojoMapper.parse(jsonParser);
    }
  }
  
  @Override
  public void serialize(StoryCellTimeLine.StoryCellItemEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null story omits the key, writing an empty JSON object for that entry.
    if (object.story != null) {
      jsonGenerator.writeFieldName("story");
      pojoMapper.serialize(object.story, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
