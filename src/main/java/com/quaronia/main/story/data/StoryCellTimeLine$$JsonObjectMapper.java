package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ane;
import unnamed.ang;
import unnamed.ani;

/**
 * Keys other than timeline go to the BaseNextKeyListPojo mapper, so the base fields land on this
 * same object.
 */
public final class StoryCellTimeLine$$JsonObjectMapper extends JsonMapper<StoryCellTimeLine> {
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<StoryCellTimeLine.StoryCellItemEntity> itemEntityMapper = LoganSquare.mapperFor(StoryCellTimeLine.StoryCellItemEntity.class);
  
  @Override
  public StoryCellTimeLine parse(ang jsonParser) throws IOException {
    StoryCellTimeLine instance = new StoryCellTimeLine();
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
  public void parseField(StoryCellTimeLine instance, String fieldName, ang jsonParser) throws IOException {
    if ("timeline".equals(fieldName)) {
      // A timeline value that is not an array sets the list to null. Elements that are not objects
      // are added as null entries.
      if (jsonParser.d() == ani.START_ARRAY) {
        ArrayList<StoryCellTimeLine.StoryCellItemEntity> entities = new ArrayList<StoryCellTimeLine.StoryCellItemEntity>();
        while (jsonParser.a() != ani.END_ARRAY) {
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
  public void serialize(StoryCellTimeLine object, ane jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    List<StoryCellTimeLine.StoryCellItemEntity> timeline = object.timeline;
    if (timeline != null) {
      jsonGenerator.a("timeline");
      jsonGenerator.a();
      for (StoryCellTimeLine.StoryCellItemEntity entity : timeline) {
        if (entity != null) {
          itemEntityMapper.serialize(entity, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }
    // Passing false makes the base fields join this object instead of opening a nested one. They
    // follow the timeline array.
    baseMapper.serialize((BaseNextKeyListPojo) object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
