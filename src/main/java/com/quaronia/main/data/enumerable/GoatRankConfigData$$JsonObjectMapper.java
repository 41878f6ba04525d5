/*
 * Reads and writes GoatRankConfigData as a JSON object made of the "title" and "default_search"
 * strings, a "tab_list" array of TabBean objects, and whatever keys BaseRespData handles. parse
 * loops over the object's keys and routes each through parseField. parseField uses the TabBean
 * mapper for array elements and passes unknown keys to the BaseRespData mapper. serialize writes
 * this class's non-null fields first and the parent's keys last, all within one object.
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

public final class GoatRankConfigData$$JsonObjectMapper extends JsonMapper<GoatRankConfigData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper =
      LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<GoatRankConfigData.TabBean> COM_NICE_MAIN_DATA_ENUMERABLE_GOATRANKCONFIGDATA_TABBEAN__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(GoatRankConfigData.TabBean.class);

  @Override
  public GoatRankConfigData parse(JsonParser jsonParser) throws IOException {
    GoatRankConfigData instance = new GoatRankConfigData();
    // Only a parser that has not yet read anything is advanced. Nested calls arrive already
    // positioned on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // skipChildren consumes an array value whole and does nothing for a scalar such as null. The
      // caller gets null in either case.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoatRankConfigData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("default_search".equals(fieldName)) {
      instance.defaultSearchHint = jsonParser.getValueAsString(null);
    } else if ("tab_list".equals(fieldName)) {
      // Example: "tab_list": null or "tab_list": "x" sets tabList to null, while [] gives an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GoatRankConfigData.TabBean> collection1 = new ArrayList<GoatRankConfigData.TabBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GoatRankConfigData.TabBean collection1Item = COM_NICE_MAIN_DATA_ENUMERABLE_GOATRANKCONFIGDATA_TABBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          // An element that is not an object, such as a bare string, becomes a null TabBean in the
          // list.
          collection1.add(collection1Item);
        }
        instance.tabList = collection1;
      } else {
        instance.tabList = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      // Every key not matched above, including unknown ones, is passed to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GoatRankConfigData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.defaultSearchHint != null) {
      jsonGenerator.writeStringField("default_search", object.defaultSearchHint);
    }
    List<GoatRankConfigData.TabBean> lstabList = object.tabList;
    if (lstabList != null) {
      jsonGenerator.writeFieldName("tab_list");
      jsonGenerator.writeStartArray();
      for (GoatRankConfigData.TabBean lstabListItem : lstabList) {
        // Null entries are skipped, so a list [tab, null] is written as a one-element array.
        if (lstabListItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_GOATRANKCONFIGDATA_TABBEAN__JSONOBJECTMAPPER.serialize(lstabListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Called with false so the parent adds its keys into this same object. Moving this call after
    // writeEndObject would place those keys outside it.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
