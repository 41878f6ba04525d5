/*
 * Maps the display4 variant, six strings (link, icon, pic1, pic2, pic3 and title), to and from
 * ChatListData.ExtraInfoPojo.Display4Pojo. parse iterates the object's fields through parseField.
 * serialize emits the non-null fields in a fixed order.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatListData$ExtraInfoPojo$Display4Pojo$$JsonObjectMapper extends JsonMapper<ChatListData.ExtraInfoPojo.Display4Pojo> {
  @Override
  public ChatListData.ExtraInfoPojo.Display4Pojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.ExtraInfoPojo.Display4Pojo instance = new ChatListData.ExtraInfoPojo.Display4Pojo();
    // A fresh parser is moved to its first token. Inside a parent mapper the current token is
    // already set, so this step is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any non-object value after consuming it, so the parent's display4 stays
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under keys that parseField does not handle.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatListData.ExtraInfoPojo.Display4Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // pic1, pic2 and pic3 are three separate fields, not a list. A JSON array under any of these
    // keys gives null, because getValueAsString returns the default for non-scalar values.
    if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("pic1".equals(fieldName)) {
      instance.pic1 = jsonParser.getValueAsString(null);
    } else if ("pic2".equals(fieldName)) {
      instance.pic2 = jsonParser.getValueAsString(null);
    } else if ("pic3".equals(fieldName)) {
      instance.pic3 = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatListData.ExtraInfoPojo.Display4Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslocal = object.link;
    if (lslocal != null) {
      jsonGenerator.writeStringField("link", lslocal);
    }

    String lslocal2 = object.icon;
    if (lslocal2 != null) {
      jsonGenerator.writeStringField("icon", lslocal2);
    }

    // A missing picture, such as pic2 never set, is simply left out, and the keys for pic1 and
    // pic3 are still written.
    String lslocal3 = object.pic1;
    if (lslocal3 != null) {
      jsonGenerator.writeStringField("pic1", lslocal3);
    }

    String lslocal4 = object.pic2;
    if (lslocal4 != null) {
      jsonGenerator.writeStringField("pic2", lslocal4);
    }

    String lslocal5 = object.pic3;
    if (lslocal5 != null) {
      jsonGenerator.writeStringField("pic3", lslocal5);
    }

    String lslocal6 = object.title;
    if (lslocal6 != null) {
      jsonGenerator.writeStringField("title", lslocal6);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
