/*
 * Maps a search response between JSON and GoatSearchData, a BaseRespData subtype. parseField takes
 * list, nextkey and default_search, storing the last in searchHint, and hands other keys to
 * BaseRespData's mapper. List elements are parsed by the GoodInfo mapper from the shop package.
 * serialize writes these keys, then the parent's fields inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GoatSearchData$$JsonObjectMapper extends JsonMapper<GoatSearchData> {
  /**
   * Both mappers are fetched once and reused by every parse and serialize call.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);

  @Override
  public GoatSearchData parse(JsonParser jsonParser) throws IOException {
    GoatSearchData instance = new GoatSearchData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Unknown keys are not dropped here: they reach the parent mapper through parseField, and any
    // nested value it leaves is skipped afterwards.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoatSearchData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // An empty array gives an empty list and a non-array value gives null, so callers must check
      // list before iterating.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<GoodInfo> list = new ArrayList<GoodInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the GoodInfo mapper returns for each element, null included, is added
          // unchecked.
          GoodInfo item = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);

          list.add(item);
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("default_search".equals(fieldName)) {
      instance.searchHint = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GoatSearchData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    java.util.List<GoodInfo> lslist = object.list;
    if (lslist != null) {
      generator.writeFieldName("list");
      generator.writeStartArray();
      for (GoodInfo lsItem : lslist) {
        // Null elements are skipped, so they do not appear in the written array.
        if (lsItem != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(lsItem, generator, true);
        }
      }
      generator.writeEndArray();
    }

    if (object.nextKey != null) {
      generator.writeStringField("nextkey", object.nextKey);
    }

    if (object.searchHint != null) {
      generator.writeStringField("default_search", object.searchHint);
    }

    // Written with false so the parent's fields go into this object rather than a new one.
    parentObjectMapper.serialize(object, generator, false);

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
