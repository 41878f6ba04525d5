/*
 * Maps a RankListV2, an int "index" plus a "list" array of RankListData, between JSON and the
 * object. parseField reads the index directly and builds the list by running the RankListData
 * mapper once per array element. serialize always writes the index but writes the array only when
 * the list is non-null. The JSON key "list" fills the field items and is written back from it.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuDiscoverHeaderData$RankListV2$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.RankListV2> {
  /**
   * Resolved once at class initialization. Every element of "list" passes through this mapper in
   * both directions.
   */
  private static final JsonMapper<SkuDiscoverHeaderData.RankListData> RANKLISTDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.RankListData.class);

  @Override
  public SkuDiscoverHeaderData.RankListV2 parse(JsonParser jsonParser) throws IOException {
    SkuDiscoverHeaderData.RankListV2 object = new SkuDiscoverHeaderData.RankListV2();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(SkuDiscoverHeaderData.RankListV2 object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("index".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot be read as an int, e.g. JSON null. A
      // numeric string such as "3" is parsed to 3.
      object.index = jsonParser.getValueAsInt();
    } else if ("list".equals(fieldName)) {
      // Anything other than an array, including JSON null, leaves items null instead of an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDiscoverHeaderData.RankListData> collection4 = new ArrayList<SkuDiscoverHeaderData.RankListData>();
        // The loop exits on the array's END_ARRAY, so the skipChildren call in parse finds the
        // value already finished.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDiscoverHeaderData.RankListData item4 = RANKLISTDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection4.add(item4);
        }
        object.items = collection4;
      } else {
        object.items = null;
      }
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.RankListV2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // index is a primitive, so it is written every time, 0 included, unlike the null-guarded list.
    jsonGenerator.writeNumberField("index", object.index);
    List<SkuDiscoverHeaderData.RankListData> lslice = object.items;
    if (lslice != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuDiscoverHeaderData.RankListData lvalue4 : lslice) {
        // Null elements are dropped, so a three-entry list with one null is written as a
        // two-element array.
        if (lvalue4 != null) {
          RANKLISTDATA__JSONOBJECTMAPPER.serialize(lvalue4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
