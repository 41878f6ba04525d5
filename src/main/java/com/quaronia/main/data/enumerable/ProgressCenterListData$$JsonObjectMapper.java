/*
 * Reads and writes ProgressCenterListData as JSON through Jackson's streaming parser and
 * generator. parse walks the keys of one object and hands each value to parseField, which fills
 * "tip" and "list" itself and passes any other key to the base-class mapper. Each list element
 * goes through the ItemData mapper. serialize writes the same two keys, then lets the base-class
 * mapper add its fields inside the same braces.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProgressCenterListData$$JsonObjectMapper extends JsonMapper<ProgressCenterListData> {
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<ProgressCenterListData.ItemData> COM_NICE_MAIN_DATA_ENUMERABLE_PROGRESSCENTERLISTDATA_ITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProgressCenterListData.ItemData.class);

  @Override
  public ProgressCenterListData parse(JsonParser jsonParser) throws IOException {
    ProgressCenterListData instance = new ProgressCenterListData();
    // Only a top-level call starts before the first token is read; nested calls arrive already on
    // START_OBJECT, so this does not move them.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null gives null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, so the loop lands on the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProgressCenterListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tip".equals(fieldName)) {
      instance.emptyTips = jsonParser.getValueAsString((String) null);
    }
    else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProgressCenterListData.ItemData> items = new ArrayList<ProgressCenterListData.ItemData>();
        // An element that is not an object parses to null and is still added, so [{}, null] gives
        // two entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProgressCenterListData.ItemData item = COM_NICE_MAIN_DATA_ENUMERABLE_PROGRESSCENTERLISTDATA_ITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          items.add(item);
        }
        instance.list = items;
      }
      else {
        // A "list" value that is not an array, such as null, clears the field.
        instance.list = null;
      }
    }
    else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProgressCenterListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.emptyTips != null) {
      jsonGenerator.writeStringField("tip", object.emptyTips);
    }

    List<ProgressCenterListData.ItemData> list = object.list;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ProgressCenterListData.ItemData item : list) {
        if (item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_PROGRESSCENTERLISTDATA_ITEMDATA__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false because this method already owns the braces; the base fields follow "tip" and "list".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
