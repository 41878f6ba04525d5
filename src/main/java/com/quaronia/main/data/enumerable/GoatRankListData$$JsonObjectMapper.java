/*
 * Maps a ranking page between JSON and GoatRankListData, which extends BaseRespData. parseField
 * handles list, nextkey and version itself and passes every other key to BaseRespData's mapper, so
 * shared response fields land in the inherited members. List elements are parsed one by one by the
 * GoatRankItemData mapper. serialize writes this class's keys first and then lets the parent
 * mapper append its fields inside the same object.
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

public final class GoatRankListData$$JsonObjectMapper extends JsonMapper<GoatRankListData> {
  /**
   * Used for keys this class does not declare and for writing the inherited fields.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<GoatRankItemData> COM_NICE_MAIN_DATA_ENUMERABLE_GOATRANKITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoatRankItemData.class);

  @Override
  public GoatRankListData parse(JsonParser jsonParser) throws IOException {
    GoatRankListData instance = new GoatRankListData();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoatRankListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Only an array fills the list; a null or any other value sets it to null, while [] gives an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<GoatRankItemData> list = new ArrayList<GoatRankItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element, including a null or non-object one, goes through the item mapper; those
          // come back null and are added as null entries, so [{...}, null] gives a list of size 2.
          GoatRankItemData item = COM_NICE_MAIN_DATA_ENUMERABLE_GOATRANKITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);

          list.add(item);
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GoatRankListData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    java.util.List<GoatRankItemData> lslist = object.list;
    if (lslist != null) {
      generator.writeFieldName("list");
      generator.writeStartArray();
      for (GoatRankItemData lsItem : lslist) {
        // Null entries are left out of the output array, so the list above would write one
        // element.
        if (lsItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_GOATRANKITEMDATA__JSONOBJECTMAPPER.serialize(lsItem, generator, true);
        }
      }
      generator.writeEndArray();
    }

    if (object.nextKey != null) {
      generator.writeStringField("nextkey", object.nextKey);
    }

    if (object.version != null) {
      generator.writeStringField("version", object.version);
    }

    // false stops the parent from opening or closing an object of its own, keeping its fields in
    // the one already started here.
    parentObjectMapper.serialize(object, generator, false);

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
