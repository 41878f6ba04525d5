package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.ane;
import unnamed.ang;
import unnamed.ani;

/**
 * Unwraps input of the form {"story": {...}}; other keys are ignored.
 */
public final class StoryCell$PojoWrapper$$JsonObjectMapper extends JsonMapper<StoryCell.PojoWrapper> {
  private static final JsonMapper<StoryCell.Pojo> pojoMapper = LoganSquare.mapperFor(StoryCell.Pojo.class);
  
  @Override
  public StoryCell.PojoWrapper parse(ang jsonParser) throws IOException {
    StoryCell.PojoWrapper instance = new StoryCell.PojoWrapper();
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
  public void parseField(StoryCell.PojoWrapper instance, String fieldName, ang jsonParser) throws IOException {
    if ("story".equals(fieldName)) {
      instance.story = pojoMapper.parse(jsonParser);
    }
  }
  
  @Override
  public void serialize(StoryCell.PojoWrapper object, ane jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // A null story writes no key, giving an empty object that parses back with story null.
    if (object.story != null) {
      jsonGenerator.a("story");
      pojoMapper.serialize(object.story, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
