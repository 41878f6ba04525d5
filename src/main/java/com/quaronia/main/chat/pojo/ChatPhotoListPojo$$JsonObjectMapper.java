/*
 * Maps a chat photo page to and from JSON: parse reads one object field by field, filling "lists"
 * through the photo mapper, the "mid" and "unread_msg_count" integers directly, and other keys
 * through the base class's mapper; serialize writes these fields and then the base fields into the
 * same object.
 */
package com.quaronia.main.chat.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.chat.data.ChatPhotoData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ChatPhotoListPojo$$JsonObjectMapper extends JsonMapper<ChatPhotoListPojo> {
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<ChatPhotoData> photoMapper = LoganSquare.mapperFor(ChatPhotoData.class);

  @Override
  public ChatPhotoListPojo parse(JsonParser jsonParser) throws IOException {
    ChatPhotoListPojo instance = new ChatPhotoListPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField left unread, so the next loop step lands on a field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatPhotoListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lists".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ChatPhotoData> collection = new ArrayList<ChatPhotoData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element parses to null and is still added to the list.
          ChatPhotoData result = photoMapper.parse(jsonParser);
          collection.add(result);
        }
        instance.lists = collection;
      } else {
        instance.lists = null;
      }
    } else if ("mid".equals(fieldName)) {
      // getValueAsInt converts where it can and falls back to 0, so "mid":"42" gives 42 and
      // "mid":null gives 0.
      instance.messageId = jsonParser.getValueAsInt();
    } else if ("unread_msg_count".equals(fieldName)) {
      instance.unreadMsgCount = jsonParser.getValueAsInt();
    } else {
      baseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ChatPhotoListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ChatPhotoData> lists = object.lists;
    if (lists != null) {
      jsonGenerator.writeFieldName("lists");
      jsonGenerator.writeStartArray();
      for (ChatPhotoData photo : lists) {
        // Null photos are skipped, so serialized arrays hold only objects.
        if (photo != null) {
          photoMapper.serialize(photo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Both counts are always written, even at the default 0, unlike the list, which is omitted
    // when null.
    jsonGenerator.writeNumberField("mid", object.messageId);
    jsonGenerator.writeNumberField("unread_msg_count", object.unreadMsgCount);
    baseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
