/*
 * Reads and writes the story timeline page as JSON for LoganSquare. The "timeline" key is handled
 * here as an array of item entities, each read or written through the item mapper. Every other key
 * goes to the mapper of the parent BaseNextKeyListPojo, so inherited fields are filled on the same
 * object. serialize writes the timeline and then asks the parent mapper to add its fields inside
 * the same JSON object.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryCellTimeLine$$JsonObjectMapper extends JsonMapper<StoryCellTimeLine> {
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<StoryCellTimeLine.StoryCellItemEntity> itemEntityMapper = LoganSquare.mapperFor(StoryCellTimeLine.StoryCellItemEntity.class);
  
  @Override
  public StoryCellTimeLine parse(JsonParser jsonParser) throws IOException {
    StoryCellTimeLine instance = new StoryCellTimeLine();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each key's value is parsed in place and any unread nested value is skipped, so the loop
    // resumes at the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(StoryCellTimeLine instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("timeline".equals(fieldName)) {
      // A non-array value such as null sets timeline to null; non-object elements become null
      // entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StoryCellTimeLine.StoryCellItemEntity> entities = new ArrayList<StoryCellTimeLine.StoryCellItemEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          entities.add(itemEntityMapper.parse(jsonParser));
        }
        instance.timeline = entities;
      } else {
        instance.timeline = null;
      }
    } else {
      baseMapper.parseField((BaseNextKeyListPojo) instance, fieldName, jsonParser);
    }
  }
  
  @Override
  public void serialize(StoryCellTimeLine object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<StoryCellTimeLine.StoryCellItemEntity> timeline = object.timeline;
    if (timeline != null) {
      jsonGenerator.writeFieldName("timeline");
      jsonGenerator.writeStartArray();
      for (StoryCellTimeLine.StoryCellItemEntity entity : timeline) {
        // Null entries are dropped on output.
        if (entity != null) {
          itemEntityMapper.serialize(entity, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false stops the parent mapper from opening and closing its own object, so its keys join this
    // one.
    baseMapper.serialize((BaseNextKeyListPojo) object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
