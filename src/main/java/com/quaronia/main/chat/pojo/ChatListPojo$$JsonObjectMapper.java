/*
 * Maps a chat list page to and from JSON: parse walks one object field by field, reading "lists"
 * and "additionlists" through the item mapper and handing every other key to the base class's
 * mapper, and serialize writes the two arrays before letting the base mapper add its fields to the
 * same object.
 */
package com.quaronia.main.chat.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.chat.data.ChatListData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ChatListPojo$$JsonObjectMapper extends JsonMapper<ChatListPojo> {
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<ChatListData.Pojo> listItemMapper = LoganSquare.mapperFor(ChatListData.Pojo.class);

  @Override
  public ChatListPojo parse(JsonParser jsonParser) throws IOException {
    ChatListPojo instance = new ChatListPojo();
    // A fresh parser has no current token yet, so one step is needed before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and yields
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // The value's children are skipped after parseField so that an unread nested value, such as
      // an unknown object, never leaves the loop off the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("additionlists".equals(fieldName)) {
      // A non-array value, such as null, clears the field rather than keeping an earlier list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ChatListData.Pojo> collection = new ArrayList<ChatListData.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The item mapper returns null for a non-object element, and that null is still added,
          // so [null] yields a list holding one null.
          ChatListData.Pojo result = listItemMapper.parse(jsonParser);
          collection.add(result);
        }
        instance.additionLists = collection;
      } else {
        instance.additionLists = null;
      }
    } else if ("lists".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ChatListData.Pojo> collection = new ArrayList<ChatListData.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ChatListData.Pojo result = listItemMapper.parse(jsonParser);
          collection.add(result);
        }
        instance.lists = collection;
      } else {
        instance.lists = null;
      }
    } else {
      baseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ChatListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false the caller owns the braces, as this method does when it calls the base mapper
    // below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ChatListData.Pojo> additionLists = object.additionLists;
    if (additionLists != null) {
      jsonGenerator.writeFieldName("additionlists");
      jsonGenerator.writeStartArray();
      for (ChatListData.Pojo item : additionLists) {
        // Null items are dropped, so a list parsed from [null] serializes back as [].
        if (item != null) {
          listItemMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ChatListData.Pojo> lists = object.lists;
    if (lists != null) {
      jsonGenerator.writeFieldName("lists");
      jsonGenerator.writeStartArray();
      for (ChatListData.Pojo item : lists) {
        if (item != null) {
          listItemMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    baseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
