/*
 * Reads and writes ChatPhotoData.Photo as a JSON object with the keys id, pic and pic_url. It uses
 * the same token walk as the other chat photo mappers. parse returns null when the value is not an
 * object. serialize always writes id and leaves out pic and pic_url when they are null.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatPhotoData$Photo$$JsonObjectMapper extends JsonMapper<ChatPhotoData.Photo> {
  @Override
  public ChatPhotoData.Photo parse(JsonParser jsonParser) throws IOException {
    ChatPhotoData.Photo instance = new ChatPhotoData.Photo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null under photo gives a null photo, which the parent's serialize then omits.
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
  public void parseField(ChatPhotoData.Photo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys are ignored here and then skipped by parse.
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatPhotoData.Photo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is a primitive, so a photo whose id was never set still writes "id":0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
