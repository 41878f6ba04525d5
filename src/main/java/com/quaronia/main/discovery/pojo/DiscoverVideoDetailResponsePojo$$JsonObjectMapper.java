/*
 * Converts DiscoverVideoDetailResponsePojo to and from JSON with LoganSquare on top of Jackson's
 * streaming parser and generator. parse walks the fields of one JSON object and hands each one to
 * parseField. parseField reads "data" with the nested detail mapper and passes any other name to
 * the base response mapper. serialize writes "data" first and then lets the base mapper add its
 * own fields inside the same object.
 */
package com.quaronia.main.discovery.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.discovery.data.DiscoverVideoDetail;

import java.io.IOException;

public final class DiscoverVideoDetailResponsePojo$$JsonObjectMapper extends JsonMapper<DiscoverVideoDetailResponsePojo> {
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<DiscoverVideoDetail.Pojo> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERVIDEODETAIL_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverVideoDetail.Pojo.class);
  
  @Override
  public final DiscoverVideoDetailResponsePojo parse(JsonParser jsonParser) throws IOException {
    DiscoverVideoDetailResponsePojo instance = new DiscoverVideoDetailResponsePojo();
    // When parse is called before any token has been read, it advances to the first token so the
    // object check below sees real input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, is skipped as a whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume, so the loop resumes at
      // the next field name. After a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public final void parseField(DiscoverVideoDetailResponsePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERVIDEODETAIL_POJO__JSONOBJECTMAPPER.parse(jsonParser);
      
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }
  
  @Override
  public final void serialize(DiscoverVideoDetailResponsePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data field is left out rather than written as a JSON null.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERVIDEODETAIL_POJO__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
      
    }
    // Passing false makes the base fields land inside this object without a second pair of braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
