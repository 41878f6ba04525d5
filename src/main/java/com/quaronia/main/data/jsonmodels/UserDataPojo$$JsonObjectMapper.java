/*
 * LoganSquare mapper that reads and writes UserDataPojo. parse walks one JSON object token by
 * token. The "data" field goes to the Entity mapper, and every other name goes to the
 * BaseResponsePojo mapper's parseField. serialize writes "data" first and then the parent's fields
 * into the same object.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;

public final class UserDataPojo$$JsonObjectMapper extends JsonMapper<UserDataPojo> {
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);

  private static final JsonMapper<UserDataPojo.Entity> COM_NICE_MAIN_DATA_JSONMODELS_USERDATAPOJO_ENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserDataPojo.Entity.class);

  @Override
  public final UserDataPojo parse(JsonParser jsonParser) throws IOException {
    UserDataPojo instance = new UserDataPojo();
    // A parser that has not been advanced yet is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as null or an array, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, so unknown objects or arrays do not
      // throw the loop off its field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(UserDataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.entity = COM_NICE_MAIN_DATA_JSONMODELS_USERDATAPOJO_ENTITY__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public final void serialize(UserDataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null entity leaves "data" out entirely.
    if (object.entity != null) {
      jsonGenerator.writeFieldName("data");
      COM_NICE_MAIN_DATA_JSONMODELS_USERDATAPOJO_ENTITY__JSONOBJECTMAPPER.serialize(object.entity, jsonGenerator, true);
    }

    // false makes the parent write its fields into this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
