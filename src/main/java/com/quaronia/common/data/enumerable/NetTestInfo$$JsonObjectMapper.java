/*
 * Reads and writes NetTestInfo, whose own key is data, an array of NetTestItemInfo objects. Every
 * other key is passed to the BaseResponsePojo mapper, so inherited response fields are handled
 * there. parse drives a field loop that calls parseField for each key; serialize writes data first
 * and then appends the base fields into the same object.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NetTestInfo$$JsonObjectMapper extends JsonMapper<NetTestInfo> {
  /**
   * Both helper mappers are looked up once when the class loads and are reused for every parse and
   * serialize call.
   */
  private static final JsonMapper<BaseResponsePojo> baseResponsePojoMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<NetTestInfo.NetTestItemInfo> netTestItemInfoMapper = LoganSquare.mapperFor(NetTestInfo.NetTestItemInfo.class);

  public NetTestInfo parse(JsonParser jsonParser) throws IOException {
    NetTestInfo instance = new NetTestInfo();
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

  public void parseField(NetTestInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Anything other than an array, including JSON null, sets data to null; an empty array gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NetTestInfo.NetTestItemInfo> collection1 = new ArrayList<NetTestInfo.NetTestItemInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed by the item mapper, which returns null for a non-object element
          // such as null, so the list can contain null entries.
          NetTestInfo.NetTestItemInfo mapped1 = netTestItemInfoMapper.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    } else {
      // Keys other than data go to the base mapper, which decides which inherited fields they
      // fill.
      baseResponsePojoMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(NetTestInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<NetTestInfo.NetTestItemInfo> collection = object.data;
    if (collection != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (NetTestInfo.NetTestItemInfo element : collection) {
        // Null elements are skipped on output, so a list [a, null, b] is written as two objects.
        if (element != null) {
          netTestItemInfoMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false stops the base mapper from opening a second object, so its fields land inside
    // the object already started here.
    baseResponsePojoMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
