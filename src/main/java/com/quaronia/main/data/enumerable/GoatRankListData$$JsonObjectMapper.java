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

public final class GoatRankListData$$JsonObjectMapper extends JsonMapper<GoatRankListData> {
  /**
   * Base-class mapper. It receives every key not handled here and writes its fields into the same
   * object.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<GoatRankItemData> COM_NICE_MAIN_DATA_ENUMERABLE_GOATRANKITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoatRankItemData.class);

  @Override
  public GoatRankListData parse(JsonParser jsonParser) throws IOException {
    GoatRankListData instance = new GoatRankListData();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(GoatRankListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Only an array builds a list. Null or any other value leaves list null, and an empty array
      // gives an empty list.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        List<GoatRankItemData> list = new ArrayList<GoatRankItemData>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          // An element that is not an object returns null and is still added, so list may hold
          // nulls.
          GoatRankItemData item = COM_NICE_MAIN_DATA_ENUMERABLE_GOATRANKITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);

          list.add(item);
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.C0(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.C0(null);
    } else {
      // Delegating lets BaseRespData fields fill in the same single pass.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GoatRankListData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.j1();
    }

    java.util.List<GoatRankItemData> lslist = object.list;
    if (lslist != null) {
      generator.x0("list");
      generator.f1();
      for (GoatRankItemData lsItem : lslist) {
        // Null entries are skipped, so the written array can be shorter than list.
        if (lsItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_GOATRANKITEMDATA__JSONOBJECTMAPPER.serialize(lsItem, generator, true);
        }
      }
      generator.t0();
    }

    if (object.nextKey != null) {
      generator.q1("nextkey", object.nextKey);
    }

    if (object.version != null) {
      generator.q1("version", object.version);
    }

    // false places parent fields inside this object, after list, nextkey and version, without
    // extra braces.
    parentObjectMapper.serialize(object, generator, false);

    if (writeStartAndEnd) {
      generator.u0();
    }
  }
}
