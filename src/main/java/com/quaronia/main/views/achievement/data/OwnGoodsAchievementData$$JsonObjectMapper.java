/*
 * Converts OwnGoodsAchievementData to and from JSON with Jackson's streaming API. parse walks the
 * outer object and passes each field to parseField, which sets code and hands "data" to the
 * DataEntity mapper. serialize writes the same two fields back.
 */
package com.quaronia.main.views.achievement.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class OwnGoodsAchievementData$$JsonObjectMapper extends JsonMapper<OwnGoodsAchievementData> {
  private static final JsonMapper<OwnGoodsAchievementData.DataEntity> COM_NICE_MAIN_VIEWS_ACHIEVEMENT_DATA_OWNGOODSACHIEVEMENTDATA_DATAENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(OwnGoodsAchievementData.DataEntity.class);

  @Override
  public OwnGoodsAchievementData parse(JsonParser jsonParser) throws IOException {
    OwnGoodsAchievementData instance = new OwnGoodsAchievementData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and yields null instead of an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField leaves unknown object or array values unread, so this skips them. For
      // {"code":1,"x":{"a":2}} the parser jumps past "x" before it reads the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OwnGoodsAchievementData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A null or non-numeric value gives 0.
      instance.code = jsonParser.getValueAsInt(0);
    } else if ("data".equals(fieldName)) {
      instance.data = COM_NICE_MAIN_VIEWS_ACHIEVEMENT_DATA_OWNGOODSACHIEVEMENTDATA_DATAENTITY__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(OwnGoodsAchievementData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("code", object.code);
    // code is always written, even when it is 0. A null data is left out rather than written as
    // JSON null.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_NICE_MAIN_VIEWS_ACHIEVEMENT_DATA_OWNGOODSACHIEVEMENTDATA_DATAENTITY__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
