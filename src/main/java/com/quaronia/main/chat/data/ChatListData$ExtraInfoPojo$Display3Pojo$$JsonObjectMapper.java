package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps Display3Pojo. is_verified and enable_multi_line are kept as strings, not booleans or
 * numbers.
 */
public final class ChatListData$ExtraInfoPojo$Display3Pojo$$JsonObjectMapper extends JsonMapper<ChatListData.ExtraInfoPojo.Display3Pojo> {
  @Override
  public ChatListData.ExtraInfoPojo.Display3Pojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.ExtraInfoPojo.Display3Pojo instance = new ChatListData.ExtraInfoPojo.Display3Pojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not an object gives null, so display3 stays absent on the parent.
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
  public void parseField(ChatListData.ExtraInfoPojo.Display3Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored. A repeated key keeps the last value.
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.C0(null);
    } else if ("enable_multi_line".equals(fieldName)) {
      instance.enableMultiLine = jsonParser.C0(null);
    } else if ("is_verified".equals(fieldName)) {
      instance.isVerified = jsonParser.C0(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.C0(null);
    } else if ("pic_link".equals(fieldName)) {
      instance.picLink = jsonParser.C0(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.C0(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(ChatListData.ExtraInfoPojo.Display3Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Null fields are omitted. Key order here differs from the order in toJson, which does not
    // matter for a JSON object.
    String lslocal = object.description;
    if (lslocal != null) {
      jsonGenerator.q1("description", lslocal);
    }

    String lslocal2 = object.enableMultiLine;
    if (lslocal2 != null) {
      jsonGenerator.q1("enable_multi_line", lslocal2);
    }

    String lslocal3 = object.isVerified;
    if (lslocal3 != null) {
      jsonGenerator.q1("is_verified", lslocal3);
    }

    String lslocal4 = object.link;
    if (lslocal4 != null) {
      jsonGenerator.q1("link", lslocal4);
    }

    String lslocal5 = object.picLink;
    if (lslocal5 != null) {
      jsonGenerator.q1("pic_link", lslocal5);
    }

    String lslocal6 = object.icon;
    if (lslocal6 != null) {
      jsonGenerator.q1("icon", lslocal6);
    }

    String lslocal7 = object.title;
    if (lslocal7 != null) {
      jsonGenerator.q1("title", lslocal7);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
