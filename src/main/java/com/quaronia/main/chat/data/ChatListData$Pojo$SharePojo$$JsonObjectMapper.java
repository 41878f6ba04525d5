package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the share_info object. price is kept as a string.
 */
public final class ChatListData$Pojo$SharePojo$$JsonObjectMapper extends JsonMapper<ChatListData.Pojo.SharePojo> {
  @Override
  public ChatListData.Pojo.SharePojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.Pojo.SharePojo instance = new ChatListData.Pojo.SharePojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not an object gives null, and fromPojo then leaves shareName and shareUrl
    // null.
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
  public void parseField(ChatListData.Pojo.SharePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored. A repeated key keeps the last value.
    if ("share_url".equals(fieldName)) {
      instance.shareUrl = jsonParser.C0(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.z0();
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.C0(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.C0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(ChatListData.Pojo.SharePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    String lslocal = object.shareUrl;
    if (lslocal != null) {
      jsonGenerator.q1("share_url", lslocal);
    }
    // id is always written, even when 0. The string fields are written only when non-null.
    jsonGenerator.M0("id", object.id);

    String lslocal3 = object.picUrl;
    if (lslocal3 != null) {
      jsonGenerator.q1("pic_url", lslocal3);
    }

    String lslocal4 = object.price;
    if (lslocal4 != null) {
      jsonGenerator.q1("price", lslocal4);
    }

    String lslocal5 = object.name;
    if (lslocal5 != null) {
      jsonGenerator.q1("name", lslocal5);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
