/*
 * Maps a group chat's info object (name, avatar, id, role and a group announcement) to and from
 * ChatListData.Pojo.ChatPojo. It is reached through the group_info key of a chat list entry. parse
 * reads the fields through parseField, and serialize writes the non-null strings and always writes
 * the id.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatListData$Pojo$ChatPojo$$JsonObjectMapper extends JsonMapper<ChatListData.Pojo.ChatPojo> {
  @Override
  public ChatListData.Pojo.ChatPojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.Pojo.ChatPojo instance = new ChatListData.Pojo.ChatPojo();
    // Only a parser with no current token is advanced. When the parent mapper calls in, the parser
    // is already on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object group_info such as null yields null, which leaves Pojo.groupInfo null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under keys not listed in parseField.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatListData.Pojo.ChatPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The key is matched exactly as spelled here, groupAnnoucement, and fills groupAnnouncement.
    // serialize writes the same spelling, so a round trip keeps the value.
    if ("groupAnnoucement".equals(fieldName)) {
      instance.groupAnnouncement = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id is read as long. A JSON null or non-numeric text gives 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("role".equals(fieldName)) {
      instance.role = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatListData.Pojo.ChatPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslocal = object.groupAnnouncement;
    if (lslocal != null) {
      jsonGenerator.writeStringField("groupAnnoucement", lslocal);
    }

    String lslocal2 = object.avatar;
    if (lslocal2 != null) {
      jsonGenerator.writeStringField("avatar", lslocal2);
    }
    jsonGenerator.writeNumberField("id", object.id);

    String lslocal4 = object.name;
    if (lslocal4 != null) {
      jsonGenerator.writeStringField("name", lslocal4);
    }

    // role is stored and written as the raw string from the payload, with no check of its value.
    String lslocal5 = object.role;
    if (lslocal5 != null) {
      jsonGenerator.writeStringField("role", lslocal5);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
