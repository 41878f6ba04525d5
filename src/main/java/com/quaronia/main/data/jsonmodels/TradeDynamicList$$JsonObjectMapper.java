/*
 * Converts a TradeDynamicList to and from JSON. parse checks that the value is an object and
 * passes each field to parseField. parseField fills list, title and sub_title and sends every
 * other key to the BaseNextKeyListPojo mapper. serialize writes the same three keys and then has
 * that base mapper add its fields inside the same object.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.TradeDynamic;

import java.io.IOException;

public final class TradeDynamicList$$JsonObjectMapper extends JsonMapper<TradeDynamicList> {
  private static final JsonMapper<com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo> COM_NICE_COMMON_DATA_JSONPOJO_BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo.class);
  private static final JsonMapper<TradeDynamic> COM_NICE_MAIN_DATA_ENUMERABLE_TRADEDYNAMIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(TradeDynamic.class);

  @Override
  public TradeDynamicList parse(JsonParser jsonParser) throws IOException {
    TradeDynamicList instance = new TradeDynamicList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null, not an empty list object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any object or array that parseField left unread, so the loop resumes at the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TradeDynamicList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A null or any value that is not an array sets list to null, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<TradeDynamic> collection = new java.util.ArrayList<TradeDynamic>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes to the TradeDynamic mapper as it stands, and whatever that mapper
          // returns is added with no null check.
          TradeDynamic item = COM_NICE_MAIN_DATA_ENUMERABLE_TRADEDYNAMIC__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.list = collection;
      } else {
        instance.list = null;
      }
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
        // Keys other than list, title and sub_title fill the fields inherited from
        // BaseNextKeyListPojo through its mapper.
        COM_NICE_COMMON_DATA_JSONPOJO_BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TradeDynamicList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<TradeDynamic> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (TradeDynamic lslistItem : lslist) {
        // Null entries are dropped, so the written array can be shorter than list.
        if (lslistItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_TRADEDYNAMIC__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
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
    // false keeps the base fields inside the object opened above.
    COM_NICE_COMMON_DATA_JSONPOJO_BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
