/*
 * Reads and writes ChatPhotoData.Tag, the entries of a message's taglists array. parse loops over
 * an object's keys, and parseField fills the matching member. It hands sender_info to the shared
 * SenderInfo mapper and is_read to a YesNoConverter. serialize always writes the primitive fields,
 * including both coordinates, and omits content, sender_info and type when they are null. The
 * direction member has no key here and is neither read nor written.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class ChatPhotoData$Tag$$JsonObjectMapper extends JsonMapper<ChatPhotoData.Tag> {
  private static final JsonMapper<ChatPhotoData.SenderInfo> senderInfoMapper = LoganSquare.mapperFor(ChatPhotoData.SenderInfo.class);
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public ChatPhotoData.Tag parse(JsonParser jsonParser) throws IOException {
    ChatPhotoData.Tag instance = new ChatPhotoData.Tag();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // The message mapper calls this once per array element, so a null element returns null here
    // and becomes a null entry in the tags list.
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
  public void parseField(ChatPhotoData.Tag instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key not listed below changes nothing; parse's skipChildren then passes over its value.
    if ("cid".equals(fieldName)) {
      instance.cid = jsonParser.getValueAsLong();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("ctime".equals(fieldName)) {
      instance.ctime = jsonParser.getValueAsLong();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_read".equals(fieldName)) {
      instance.isRead = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("pic_x".equals(fieldName)) {
      // A tag's coordinates are floats, unlike the message's string pic_x. getValueAsDouble also
      // parses numeric strings, so "0.25" becomes 0.25f, and a value that is not numeric becomes
      // 0.
      instance.picX = (float) jsonParser.getValueAsDouble();
    } else if ("pic_y".equals(fieldName)) {
      instance.picY = (float) jsonParser.getValueAsDouble();
    } else if ("sender".equals(fieldName)) {
      instance.sender = jsonParser.getValueAsLong();
    } else if ("sender_info".equals(fieldName)) {
      instance.senderInfo = senderInfoMapper.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatPhotoData.Tag object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("cid", object.cid);
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeNumberField("ctime", object.ctime);
    jsonGenerator.writeNumberField("id", object.id);
    yesNoConverter.serialize(Boolean.valueOf(object.isRead), "is_read", true, jsonGenerator);
    // Written even when unset, so a tag without coordinates serializes as pic_x 0.0 and pic_y 0.0.
    jsonGenerator.writeNumberField("pic_x", object.picX);
    jsonGenerator.writeNumberField("pic_y", object.picY);
    jsonGenerator.writeNumberField("sender", object.sender);
    if (object.senderInfo != null) {
      jsonGenerator.writeFieldName("sender_info");
      senderInfoMapper.serialize(object.senderInfo, jsonGenerator, true);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
