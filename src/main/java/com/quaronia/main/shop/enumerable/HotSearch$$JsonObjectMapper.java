/*
 * Converts HotSearch to and from JSON for LoganSquare. parseField fills hotKeys from the
 * "hot_keys" array, one HotKey per element through the HotKey mapper, and searchTips from
 * "search_tips". Any other key goes to the mapper of the base class BaseRespData. serialize writes
 * these two keys, then lets the base mapper add its keys into the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HotSearch$$JsonObjectMapper extends JsonMapper<HotSearch> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<HotSearch.HotKey> COM_NICE_MAIN_SHOP_ENUMERABLE_HOTSEARCH_HOTKEY__JSONOBJECTMAPPER = LoganSquare.mapperFor(HotSearch.HotKey.class);

  @Override
  public HotSearch parse(JsonParser jsonParser) throws IOException {
    HotSearch instance = new HotSearch();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object yields null rather than an empty HotSearch.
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
  public void parseField(HotSearch instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hot_keys".equals(fieldName)) {
      // A non-array value such as null clears hotKeys. Within an array, a non-object element is
      // added as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HotSearch.HotKey> collection1 = new ArrayList<HotSearch.HotKey>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          HotSearch.HotKey item1;
          item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_HOTSEARCH_HOTKEY__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.hotKeys = collection1;
      } else {
        instance.hotKeys = null;
      }
    } else if ("search_tips".equals(fieldName)) {
      instance.searchTips = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HotSearch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<HotSearch.HotKey> lhotKeys = object.hotKeys;
    if (lhotKeys != null) {
      jsonGenerator.writeFieldName("hot_keys");
      jsonGenerator.writeStartArray();
      for (HotSearch.HotKey lhotKeysElement : lhotKeys) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (lhotKeysElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_HOTSEARCH_HOTKEY__JSONOBJECTMAPPER.serialize(lhotKeysElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.searchTips != null) {
      jsonGenerator.writeStringField("search_tips", object.searchTips);
    }
    // Passing false stops the base mapper from writing its own braces, so its keys join this
    // object. It must run before the closing writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
