/*
 * Parses and writes DiscoverVideoEntranceResponsePojo, a response whose "data" key holds a
 * DiscoverVideoEntrance.Pojo while its other keys belong to BaseResponsePojo. parseField handles
 * "data" itself and passes every other key to the BaseResponsePojo mapper. serialize writes "data"
 * first and then lets that mapper add its own fields to the same object.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;

public final class DiscoverVideoEntranceResponsePojo$$JsonObjectMapper extends JsonMapper<DiscoverVideoEntranceResponsePojo> {
  /**
   * The superclass mapper is reused, so keys declared on BaseResponsePojo are read and written
   * without being listed here.
   */
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<DiscoverVideoEntrance.Pojo> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERVIDEOENTRANCE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverVideoEntrance.Pojo.class);
  @Override
  public DiscoverVideoEntranceResponsePojo parse(JsonParser jsonParser) throws IOException {
    DiscoverVideoEntranceResponsePojo instance = new DiscoverVideoEntranceResponsePojo();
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
  public void parseField(DiscoverVideoEntranceResponsePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The nested mapper reads the whole value. If that value is not an object, the mapper
      // returns null and entrance is left null.
      instance.entrance = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERVIDEOENTRANCE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DiscoverVideoEntranceResponsePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.entrance != null) {
      jsonGenerator.writeFieldName("data");
      COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERVIDEOENTRANCE_POJO__JSONOBJECTMAPPER.serialize(object.entrance, jsonGenerator, true);
    }
    // Passing false keeps the base mapper from opening and closing an object of its own, so its
    // fields join the object already open.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
