package com.quaronia.main.views.achievement.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.sv;
import unnamed.sy;
import unnamed.tb;

/**
 * LoganSquare mapper for OwnGoodsAchievementData; reads and writes the keys "code" and "data".
 */
public final class OwnGoodsAchievementData$$JsonObjectMapper extends JsonMapper<OwnGoodsAchievementData> {
  private static final JsonMapper<OwnGoodsAchievementData.DataEntity> COM_NICE_MAIN_VIEWS_ACHIEVEMENT_DATA_OWNGOODSACHIEVEMENTDATA_DATAENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(OwnGoodsAchievementData.DataEntity.class);

  @Override
  public OwnGoodsAchievementData parse(sy jsonParser) throws IOException {
    OwnGoodsAchievementData instance = new OwnGoodsAchievementData();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // A value that is not an object yields null instead of an instance.
    if (jsonParser.c() != tb.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Every field up to END_OBJECT is handed to parseField by name.
    while (jsonParser.a() != tb.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(OwnGoodsAchievementData instance, String fieldName, sy jsonParser) throws IOException {
    // Unknown names are ignored; a missing "code" leaves 0.
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.a(0);
    } else if ("data".equals(fieldName)) {
      instance.data = COM_NICE_MAIN_VIEWS_ACHIEVEMENT_DATA_OWNGOODSACHIEVEMENTDATA_DATAENTITY__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(OwnGoodsAchievementData object, sv jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // "code" is always written; "data" is left out entirely when null.
    jsonGenerator.a("code", object.code);
    if (object.data != null) {
      jsonGenerator.a("data");
      COM_NICE_MAIN_VIEWS_ACHIEVEMENT_DATA_OWNGOODSACHIEVEMENTDATA_DATAENTITY__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
