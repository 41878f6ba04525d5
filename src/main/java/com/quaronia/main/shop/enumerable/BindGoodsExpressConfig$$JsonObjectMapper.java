/*
 * Reads and writes the binding configuration: two integer counts and a list of tabs. parse moves
 * onto the object, loops over its keys calling parseField, and skips nested values that were not
 * read. Tab elements go through the tab mapper in the static field. serialize always writes both
 * counts, followed by the tab array when it is present.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BindGoodsExpressConfig$$JsonObjectMapper extends JsonMapper<BindGoodsExpressConfig> {
  /**
   * Tab mapper fetched from the LoganSquare registry once per class load.
   */
  private static final JsonMapper<BindGoodsExpressConfig.TabBean> TABBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BindGoodsExpressConfig.TabBean.class);

  @Override
  public BindGoodsExpressConfig parse(JsonParser jsonParser) throws IOException {
    BindGoodsExpressConfig instance = new BindGoodsExpressConfig();
    // Moves a fresh parser onto its first token; a parser that is already positioned is not
    // advanced.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // For {"bind_nums":2,"x":[1,2],"tab":[]} the "x" array is passed over by skipChildren and tab
    // becomes an empty list.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BindGoodsExpressConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bind_max_num".equals(fieldName)) {
      // getValueAsInt yields 0 for null or values it cannot convert, so a missing count and a bad
      // count both read as 0.
      instance.bindMaxNum = jsonParser.getValueAsInt();
    } else if ("bind_nums".equals(fieldName)) {
      instance.bindNums = jsonParser.getValueAsInt();
    } else if ("tab".equals(fieldName)) {
      // A non-array tab value, including null, sets tab to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BindGoodsExpressConfig.TabBean> collection1 = new ArrayList<BindGoodsExpressConfig.TabBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BindGoodsExpressConfig.TabBean collection1_item = TABBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.tab = collection1;
      } else {
        instance.tab = null;
      }
    }
  }

  @Override
  public void serialize(BindGoodsExpressConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Both counts are written even when they are 0, so reading the output back restores the same
    // ints.
    jsonGenerator.writeNumberField("bind_max_num", object.bindMaxNum);
    jsonGenerator.writeNumberField("bind_nums", object.bindNums);

    java.util.List<BindGoodsExpressConfig.TabBean> lslistTab = object.tab;
    if (lslistTab != null) {
      jsonGenerator.writeFieldName("tab");
      jsonGenerator.writeStartArray();
      // Null tabs are dropped from the written array.
      for (BindGoodsExpressConfig.TabBean lslistTabElement : lslistTab) {
        if (lslistTabElement != null) {
          TABBEAN__JSONOBJECTMAPPER.serialize(lslistTabElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
