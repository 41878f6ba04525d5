package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the group_info object. id is long, and the other fields are strings.
 */
public final class ChatListData$Pojo$ChatPojo$$JsonObjectMapper extends JsonMapper<ChatListData.Pojo.ChatPojo> {
  @Override
  public ChatListData.Pojo.ChatPojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.Pojo.ChatPojo instance = new ChatListData.Pojo.ChatPojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not an object gives null. fromPojo reads groupInfo for group chats without a
    // null check.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(ChatListData.Pojo.ChatPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The key groupAnnoucement keeps this exact spelling and must match the incoming JSON.
    if ("groupAnnoucement".equals(fieldName)) {
      instance.groupAnnouncement = jsonParser.C0(null);
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.C0(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.z0();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.C0(null);
    } else if ("role".equals(fieldName)) {
      instance.role = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(ChatListData.Pojo.ChatPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    String lslocal = object.groupAnnouncement;
    if (lslocal != null) {
      jsonGenerator.q1("groupAnnoucement", lslocal);
    }

    String lslocal2 = object.avatar;
    if (lslocal2 != null) {
      jsonGenerator.q1("avatar", lslocal2);
    }
    // id is always written, even when 0, while null strings are skipped.
    jsonGenerator.M0("id", object.id);

    String lslocal4 = object.name;
    if (lslocal4 != null) {
      jsonGenerator.q1("name", lslocal4);
    }

    String lslocal5 = object.role;
    if (lslocal5 != null) {
      jsonGenerator.q1("role", lslocal5);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
