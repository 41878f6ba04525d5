/*
 * Converts the code/msg/data response envelope to and from JSON, and handles data with a mapper
 * for the type argument that the constructor resolves. parse loops over the fields of one object:
 * code is read as an int, msg as a string and data through dataMapper. Other names are ignored and
 * their nested values skipped. serialize always writes code, and writes data and msg only when
 * they are non-null.
 */
package com.quaronia.common.http.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HttpResult$$JsonObjectMapper<T extends BaseRespData> extends JsonMapper<HttpResult<T>> {
  private final JsonMapper<T> dataMapper;

  /**
   * The mapper is put into typeMap before dataMapper is resolved, so a lookup of the same type
   * inside mapperFor can reuse it.
   */
  public HttpResult$$JsonObjectMapper(ParameterizedType parameterizedType, ParameterizedType dataType, SimpleArrayMap<ParameterizedType, JsonMapper> typeMap) {
    typeMap.put(parameterizedType, this);
    this.dataMapper = LoganSquare.mapperFor(dataType, typeMap);
  }

  @Override
  public HttpResult<T> parse(JsonParser jsonParser) throws IOException {
    HttpResult<T> instance = new HttpResult<T>();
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
  public void parseField(HttpResult<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsInt also parses numeric strings, so "200" gives 200, while non-numeric text
      // gives 0.
      instance.setCode(jsonParser.getValueAsInt());
    } else if ("data".equals(fieldName)) {
      // A JSON null or other non-object data value leaves data null, because the shown mappers
      // return null for it.
      instance.setData(dataMapper.parse(jsonParser));
    } else if ("msg".equals(fieldName)) {
      instance.setMsg(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(HttpResult<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // code is always written, even when it is still 0.
    jsonGenerator.writeNumberField("code", object.getCode());
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      dataMapper.serialize(object.getData(), jsonGenerator, true);
    }
    if (object.getMsg() != null) {
      jsonGenerator.writeStringField("msg", object.getMsg());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
