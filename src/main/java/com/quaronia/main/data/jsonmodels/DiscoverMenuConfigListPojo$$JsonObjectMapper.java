/*
 * Reads and writes the menu configuration response with LoganSquare over Jackson's streaming
 * parser and generator. parse walks the object's keys and hands each one to parseField. The "data"
 * key goes to the nested DataEntity mapper, and every other key goes to the BaseResponsePojo
 * mapper, so inherited fields come from the same JSON object.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverMenuConfigListPojo$$JsonObjectMapper extends JsonMapper<DiscoverMenuConfigListPojo> {
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<DiscoverMenuConfigListPojo.DataEntity> COM_NICE_MAIN_DATA_JSONMODELS_DISCOVERMENUCONFIGLISTPOJO_DATAENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverMenuConfigListPojo.DataEntity.class);


  @Override
  public DiscoverMenuConfigListPojo parse(JsonParser jsonParser) throws IOException {
    DiscoverMenuConfigListPojo instance = new DiscoverMenuConfigListPojo();
    // A parser that has not been started has no current token yet, so it is moved once onto the
    // first token of the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped as a whole and
    // gives null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves onto its value and lets parseField consume it. skipChildren
    // then drops any object or array left unread, so an unknown nested value cannot throw the loop
    // off.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverMenuConfigListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_NICE_MAIN_DATA_JSONMODELS_DISCOVERMENUCONFIGLISTPOJO_DATAENTITY__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DiscoverMenuConfigListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_NICE_MAIN_DATA_JSONMODELS_DISCOVERMENUCONFIGLISTPOJO_DATAENTITY__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // Inherited fields are written with writeStartAndEnd false so they go inside the same object
    // as "data" instead of opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
