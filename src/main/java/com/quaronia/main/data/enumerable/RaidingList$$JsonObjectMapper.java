/*
 * Reads and writes a RaidingList, a page of RaidingItem entries plus a nextkey. parse scans the
 * object. parseField builds list by running each array element through the RaidingItem mapper,
 * stores nextkey, and sends every other name to the BaseRespData mapper. serialize writes list and
 * nextkey, then the parent's fields in the same object.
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

public final class RaidingList$$JsonObjectMapper extends JsonMapper<RaidingList> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * Fetched once and used in both directions, so every element follows RaidingItem's own mapping
   * rules, including its BaseRespData fields.
   */
  private static final JsonMapper<RaidingList.RaidingItem> COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGLIST_RAIDINGITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RaidingList.RaidingItem.class);

  @Override
  public RaidingList parse(JsonParser jsonParser) throws IOException {
    RaidingList instance = new RaidingList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object top-level value such as JSON null returns null after being skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned on field names after a field whose nested value was not consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RaidingList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A missing or non-array list ends up null, while [] gives an empty ArrayList.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RaidingList.RaidingItem> collection = new ArrayList<RaidingList.RaidingItem>();
        // The item mapper starts on each element's first token and leaves the parser on that
        // element's last token, so this nextToken reaches the next element or the array's end. A
        // non-object element makes the item mapper return null, and that null is added.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RaidingList.RaidingItem result = COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGLIST_RAIDINGITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(result);
        }
        instance.list = collection;
      } else {
        instance.list = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else {
      // Remaining names, including those declared on BaseRespData, are handed to the parent
      // mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RaidingList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RaidingList.RaidingItem> items = object.list;
    // A null list writes no list key at all, and null elements are dropped from the array.
    if (items != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (RaidingList.RaidingItem item : items) {
        if (item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGLIST_RAIDINGITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    // false makes the parent write into this object instead of opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
