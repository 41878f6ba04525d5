/*
 * Maps ChatPhotoData.SenderInfo to and from a JSON object with the string keys avatar, name and
 * id. Both the message mapper and the tag mapper reach it through LoganSquare. Every member is a
 * nullable string: parse leaves missing keys null and stores null for object or array values.
 * serialize omits null members, so an empty instance round-trips as {}.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatPhotoData$SenderInfo$$JsonObjectMapper extends JsonMapper<ChatPhotoData.SenderInfo> {
  @Override
  public ChatPhotoData.SenderInfo parse(JsonParser jsonParser) throws IOException {
    ChatPhotoData.SenderInfo instance = new ChatPhotoData.SenderInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatPhotoData.SenderInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id is read as a string, so a numeric id such as 17 becomes "17" and is written back
      // quoted.
      instance.id = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatPhotoData.SenderInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
