/*
 * Maps a SettingSecondCard to and from JSON. It reads three strings directly and builds itemList
 * by parsing each array element with the SettingCardItem mapper. parse drives parseField one key
 * at a time and skips values it does not handle. serialize writes color, list, sub_title and title
 * in that order, leaving out null fields and null list elements.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuSetting$SettingSecondCard$$JsonObjectMapper extends JsonMapper<SkuSetting.SettingSecondCard> {
  /**
   * Fetched once from LoganSquare at class load and shared by parsing and writing of every item.
   */
  private static final JsonMapper<SkuSetting.SettingCardItem> com_quaronia_main_data_enumerable_SkuSetting_SettingCardItem__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSetting.SettingCardItem.class);

  @Override
  public SkuSetting.SettingSecondCard parse(JsonParser jsonParser) throws IOException {
    SkuSetting.SettingSecondCard instance = new SkuSetting.SettingSecondCard();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value and lets parseField consume it. The loop
    // stops at the object's END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSetting.SettingSecondCard instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSetting.SettingCardItem> collection1 = new ArrayList<SkuSetting.SettingCardItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Every element is parsed in turn. A JSON null element becomes a null entry, so
          // [{"title":"a"}, null] gives two entries.
          collection1.add(com_quaronia_main_data_enumerable_SkuSetting_SettingCardItem__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.itemList = collection1;
      } else {
        // A non-array "list", such as JSON null, sets itemList to null instead of keeping a
        // previous list.
        instance.itemList = null;
      }
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuSetting.SettingSecondCard object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }

    List<SkuSetting.SettingCardItem> lkey1 = object.itemList;
    // When itemList is null the "list" key is omitted. When it is empty, "list":[] is written.
    if (lkey1 != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuSetting.SettingCardItem item1 : lkey1) {
        // Null entries are skipped, so the two-entry example above writes back as a single-element
        // array.
        if (item1 != null) {
          com_quaronia_main_data_enumerable_SkuSetting_SettingCardItem__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.subTitle != null) {
      jsonGenerator.writeStringField("sub_title", object.subTitle);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
