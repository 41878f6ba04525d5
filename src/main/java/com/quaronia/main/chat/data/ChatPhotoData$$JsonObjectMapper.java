/*
 * Converts ChatPhotoData to and from JSON with Jackson's streaming API. parse walks one object's
 * keys and hands each to parseField, which fills the matching member and passes photo, sender_info
 * and taglists values to the Photo, SenderInfo and Tag mappers. serialize writes the same keys
 * back: it always emits the primitive fields and omits null strings, objects and lists. The nested
 * mappers sit in static fields shared by all calls, and is_read goes through a shared
 * YesNoConverter in both directions.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ChatPhotoData$$JsonObjectMapper extends JsonMapper<ChatPhotoData> {
  /**
   * Resolved through LoganSquare once, when the class initializes, so every nested parse and
   * serialize reuses the same mapper.
   */
  private static final JsonMapper<ChatPhotoData.Photo> photoMapper = LoganSquare.mapperFor(ChatPhotoData.Photo.class);
  private static final JsonMapper<ChatPhotoData.Tag> tagMapper = LoganSquare.mapperFor(ChatPhotoData.Tag.class);
  private static final JsonMapper<ChatPhotoData.SenderInfo> senderInfoMapper = LoganSquare.mapperFor(ChatPhotoData.SenderInfo.class);
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public ChatPhotoData parse(JsonParser jsonParser) throws IOException {
    ChatPhotoData instance = new ChatPhotoData();
    // A parser that has not been advanced has no current token. Stepping once lets parse accept
    // both a fresh parser and one that an enclosing mapper has already placed on the object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // parseField reads each value. skipChildren then jumps over any object or array under a key
    // parseField ignores, so the next pass lands on a field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatPhotoData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed fall through every branch and leave the instance unchanged. getValueAsLong
    // coerces numeric strings and returns 0 otherwise, so "cid":"42" gives 42 and "cid":null gives
    // 0.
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
    } else if ("photo".equals(fieldName)) {
      instance.photo = photoMapper.parse(jsonParser);
    } else if ("pic_x".equals(fieldName)) {
      instance.picX = jsonParser.getValueAsString(null);
    } else if ("pic_y".equals(fieldName)) {
      instance.picY = jsonParser.getValueAsString(null);
    } else if ("sender".equals(fieldName)) {
      instance.sender = jsonParser.getValueAsLong();
    } else if ("sender_info".equals(fieldName)) {
      instance.senderInfo = senderInfoMapper.parse(jsonParser);
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsLong();
    } else if ("taglists".equals(fieldName)) {
      // A taglists value that is not an array, including JSON null, replaces the initial empty
      // list with null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ChatPhotoData.Tag> collection100 = new ArrayList<ChatPhotoData.Tag>();
        // An element that is not an object parses to null and is still added, so the list can hold
        // nulls.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ChatPhotoData.Tag item100 = tagMapper.parse(jsonParser);
          collection100.add(item100);
        }
        instance.tags = collection100;
      } else {
        instance.tags = null;
      }
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatPhotoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the fields, into an object the caller has already opened.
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
    if (object.photo != null) {
      jsonGenerator.writeFieldName("photo");
      photoMapper.serialize(object.photo, jsonGenerator, true);
    }
    if (object.picX != null) {
      jsonGenerator.writeStringField("pic_x", object.picX);
    }
    if (object.picY != null) {
      jsonGenerator.writeStringField("pic_y", object.picY);
    }
    jsonGenerator.writeNumberField("sender", object.sender);
    if (object.senderInfo != null) {
      jsonGenerator.writeFieldName("sender_info");
      senderInfoMapper.serialize(object.senderInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("sid", object.sid);
    List<ChatPhotoData.Tag> lista = object.tags;
    if (lista != null) {
      jsonGenerator.writeFieldName("taglists");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so three tags with one null serialize as a two-element array.
      for (ChatPhotoData.Tag tag : lista) {
        if (tag != null) {
          tagMapper.serialize(tag, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
