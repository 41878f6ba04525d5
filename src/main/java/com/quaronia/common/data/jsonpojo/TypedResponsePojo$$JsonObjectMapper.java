/*
 * Maps the generic TypedResponsePojo<T>: "data" is read and written by a mapper for T, found from
 * the type parameter at construction, and every other field goes to the shared BaseResponsePojo
 * mapper. parse runs the same field loop as the base mapper, so msg and code land in the inherited
 * fields through the base parseField.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TypedResponsePojo$$JsonObjectMapper<T> extends JsonMapper<TypedResponsePojo<T>> {
    /**
     * Shared by every instance, since the base fields do not depend on T.
     */
    private static final JsonMapper<BaseResponsePojo> baseResponseMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
    private final JsonMapper<T> dataMapper;
    public TypedResponsePojo$$JsonObjectMapper(ParameterizedType<TypedResponsePojo<T>> type,
                               ParameterizedType<T> dataType,
                               SimpleArrayMap<ParameterizedType, JsonMapper> typeParameters) {
        // Registered before the lookup below, so a lookup of this same type while dataMapper is
        // being built finds this instance.
        typeParameters.put(type, this);
        dataMapper = LoganSquare.mapperFor(dataType, typeParameters);
    }

  @Override
  public TypedResponsePojo<T> parse(JsonParser jsonParser) throws IOException {
    TypedResponsePojo<T> instance = new TypedResponsePojo<T>();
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
  public void parseField(TypedResponsePojo<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A data value that is not an object is skipped by an object mapper for T and stored as
      // null.
      instance.data = dataMapper.parse(jsonParser);
    } else {
      // Names other than "msg" and "code" are dropped by the base mapper.
      baseResponseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

    @Override
    public void serialize(TypedResponsePojo<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
          jsonGenerator.writeStartObject();
      }

      if (object.data != null) {
          jsonGenerator.writeFieldName("data");
          // true wraps the payload in its own braces under the "data" key.
          dataMapper.serialize(object.data, jsonGenerator, true);
      }

      // false stops the base mapper from opening a second object, so msg and code go into this one
      // after data.
      baseResponseMapper.serialize(object, jsonGenerator, false);

      if (writeStartAndEnd) {
          jsonGenerator.writeEndObject();
      }
    }
}
