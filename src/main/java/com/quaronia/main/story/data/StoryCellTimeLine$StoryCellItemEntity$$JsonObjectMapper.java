package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.ane;
import unnamed.ang;
import unnamed.ani;

/**
 * Only the story key is read, and a value that is not an object yields null instead of an entity.
 */
public final class StoryCellTimeLine$StoryCellItemEntity$$JsonObjectMapper extends JsonMapper<StoryCellTimeLine.StoryCellItemEntity> {
  private static final JsonMapper<StoryCell.Pojo> pojoMapper = LoganSquare.mapperFor(StoryCell.Pojo.class);
  
  @Override
  public StoryCellTimeLine.StoryCellItemEntity parse(ang jsonParser) throws IOException {
    StoryCellTimeLine.StoryCellItemEntity instance = new StoryCellTimeLine.StoryCellItemEntity();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    if (jsonParser.d() != ani.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != ani.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }
  
  @Override
  public void parseField(StoryCellTimeLine.StoryCellItemEntity instance, String fieldName, ang jsonParser) throws IOException {
    if ("story".equals(fieldName)) {
      instance.story = pojoMapper.parse(jsonParser);
    }
  }
  
  @Override
  public void serialize(StoryCellTimeLine.StoryCellItemEntity object, ane jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // A null story writes no key, so the entity serializes as an empty object and parses back with
    // story null, which toStoryScene skips.
    if (object.story != null) {
      jsonGenerator.a("story");
      pojoMapper.serialize(object.story, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
