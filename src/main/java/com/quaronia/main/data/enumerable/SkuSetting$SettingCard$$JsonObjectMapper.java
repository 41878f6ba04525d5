/*
 * Maps a SettingCard to and from JSON, nesting a SettingTip object and a list of SettingSecondCard
 * objects. It parses those through their own mappers. parseField handles four keys itself and
 * passes every other key to the BaseRespData mapper, so fields inherited from BaseRespData are
 * filled from the same JSON object. serialize writes this class's keys first and then lets the
 * parent mapper append its fields inside the same braces.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuSetting$SettingCard$$JsonObjectMapper extends JsonMapper<SkuSetting.SettingCard> {
  /**
   * Handles the fields SettingCard inherits from BaseRespData, for both parsing and writing.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);  
  private static final JsonMapper<SkuSetting.SettingTip> com_quaronia_main_data_enumerable_SkuSetting_SettingTip__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSetting.SettingTip.class);
  private static final JsonMapper<SkuSetting.SettingSecondCard> com_quaronia_main_data_enumerable_SkuSetting_SettingSecondCard__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSetting.SettingSecondCard.class);

  @Override
  public SkuSetting.SettingCard parse(JsonParser jsonParser) throws IOException {
    SkuSetting.SettingCard instance = new SkuSetting.SettingCard();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume, which keeps the loop on
      // field-name tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSetting.SettingCard instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSetting.SettingSecondCard> collection1 = new ArrayList<SkuSetting.SettingSecondCard>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is added to the list as null, because the nested parse returns
          // null for any non-object token.
          collection1.add(com_quaronia_main_data_enumerable_SkuSetting_SettingSecondCard__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.secondCardList = collection1;
      } else {
        // A "list" value that is not an array, JSON null included, sets secondCardList to null.
        instance.secondCardList = null;
      }
    } else if ("sub_title".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null, object or array, and the text form for
      // numbers and booleans.
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("tip".equals(fieldName)) {
      // A JSON null "tip" leaves tip as null. An object is parsed fully, so the parser ends on its
      // END_OBJECT.
      instance.tip = com_quaronia_main_data_enumerable_SkuSetting_SettingTip__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      // Any key not matched above goes to the parent mapper, including keys the parent may itself
      // ignore.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuSetting.SettingCard object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<SkuSetting.SettingSecondCard> lkey1 = object.secondCardList;
    if (lkey1 != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuSetting.SettingSecondCard item1 : lkey1) {
        // Null elements are dropped here, so a parsed list holding nulls writes back shorter.
        if (item1 != null) {
          com_quaronia_main_data_enumerable_SkuSetting_SettingSecondCard__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.subTitle != null) {
      jsonGenerator.writeStringField("sub_title", object.subTitle);
    }

    if (object.tip != null) {
      jsonGenerator.writeFieldName("tip");
      com_quaronia_main_data_enumerable_SkuSetting_SettingTip__JSONOBJECTMAPPER.serialize(object.tip, jsonGenerator, true);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Passing false writes the parent's fields into this object without a second set of braces. It
    // must run before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
