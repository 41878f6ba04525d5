/*
 * Reads and writes SnkrsGotUserData as JSON with LoganSquare on top of Jackson's streaming parser.
 * parse walks the object's fields and hands each to parseField. parseField fills items from the
 * "list" array and passes every other key to the parent class's mapper. serialize writes "list"
 * and then the parent's fields into the same object.
 */
package com.quaronia.main.shop.snkrsgotuser.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsGotUserData$$JsonObjectMapper extends JsonMapper<SnkrsGotUserData> {
  /**
   * Looked up once and shared by every call.
   */
  private static final JsonMapper<SnkrsGotUserData.SnkrsGotUserItem> SNKRSGOTUSERDATA_SNKRSGOTUSERITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsGotUserData.SnkrsGotUserItem.class);
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  @Override
  public SnkrsGotUserData parse(JsonParser jsonParser) throws IOException {
    SnkrsGotUserData instance = new SnkrsGotUserData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value the field handler left unread, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SnkrsGotUserData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SnkrsGotUserData.SnkrsGotUserItem> list = new ArrayList<SnkrsGotUserData.SnkrsGotUserItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects come back as null and are still added.
          SnkrsGotUserData.SnkrsGotUserItem item = SNKRSGOTUSERDATA_SNKRSGOTUSERITEM__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.items = list;
      } else {
        // A non-array value, such as null, clears the list.
        instance.items = null;
      }
    }
    else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SnkrsGotUserData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SnkrsGotUserData.SnkrsGotUserItem> lislist = object.items;
    if (lislist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SnkrsGotUserData.SnkrsGotUserItem lisItem : lislist) {
        if (lisItem != null) {
          SNKRSGOTUSERDATA_SNKRSGOTUSERITEM__JSONOBJECTMAPPER.serialize(lisItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false keeps the parent's fields inside this object instead of opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
