/*
 * Converts ChatGroupResponsePojo to and from JSON, covering its "data" object and the fields it
 * inherits from BaseResponsePojo. parse steps through the object's fields and hands each one to
 * parseField, which fills data itself and passes every other name to the base mapper. serialize
 * writes data and then the base fields into one object.
 */
package com.quaronia.main.chat.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.chat.data.ChatGroup;

import java.io.IOException;

public final class ChatGroupResponsePojo$$JsonObjectMapper extends JsonMapper<ChatGroupResponsePojo> {
  private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  private static final JsonMapper<ChatGroup.Pojo> COM_NICE_MAIN_CHAT_DATA_CHATGROUP_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatGroup.Pojo.class);

  @Override
  public ChatGroupResponsePojo parse(JsonParser jsonParser) throws IOException {
    ChatGroupResponsePojo instance = new ChatGroupResponsePojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a number, is skipped and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField did not consume, so the loop's next token
      // is the following field name; after a scalar value this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatGroupResponsePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_NICE_MAIN_CHAT_DATA_CHATGROUP_POJO__JSONOBJECTMAPPER.parse(jsonParser);
      return;
    }
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(ChatGroupResponsePojo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.data != null) {
      generator.writeFieldName("data");
      COM_NICE_MAIN_CHAT_DATA_CHATGROUP_POJO__JSONOBJECTMAPPER.serialize(object.data, generator, true);
    }
    // Passing false makes the base mapper add its fields to the object already opened here instead
    // of starting a nested one.
    parentObjectMapper.serialize(object, generator, false);

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
