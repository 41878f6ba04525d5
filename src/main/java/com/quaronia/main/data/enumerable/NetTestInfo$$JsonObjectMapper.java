/*
 * Reads and writes NetTestInfo responses. parseField handles the data array itself, building items
 * element by element with the nested item mapper. It passes every other field name to the
 * BaseResponsePojo mapper, so inherited fields are filled on the same object. serialize writes
 * data first, then asks the base mapper to append its fields without opening a new object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class NetTestInfo$$JsonObjectMapper extends JsonMapper<NetTestInfo> {
  private static final JsonMapper<BaseResponsePojo> baseResponsePojoMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<NetTestInfo.NetTestItemInfo> netTestItemInfoMapper = LoganSquare.mapperFor(NetTestInfo.NetTestItemInfo.class);

  @Override
  public NetTestInfo parse(JsonParser jsonParser) throws IOException {
    NetTestInfo object = new NetTestInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and returns null instead of an empty response.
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
  public void parseField(NetTestInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Only an array fills items, and a JSON null or any other value sets items to null. Elements
      // that are not objects parse to null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NetTestInfo.NetTestItemInfo> collection = new ArrayList<NetTestInfo.NetTestItemInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(netTestItemInfoMapper.parse(jsonParser));
        }
        object.items = collection;
      } else {
        object.items = null;
      }
    } else {
      // The base mapper's parseField receives this subclass object, so fields declared on
      // BaseResponsePojo are set directly on it.
      baseResponsePojoMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NetTestInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<NetTestInfo.NetTestItemInfo> lsitems = object.items;
    if (lsitems != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (NetTestInfo.NetTestItemInfo lsitemsElement : lsitems) {
        // Null entries are left out of the written array.
        if (lsitemsElement != null) {
          netTestItemInfoMapper.serialize(lsitemsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the base fields inside the object opened above instead of nesting a
    // second object.
    baseResponsePojoMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
