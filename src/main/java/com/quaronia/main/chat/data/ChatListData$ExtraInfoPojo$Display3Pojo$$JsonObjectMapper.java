/*
 * Maps the display3 variant, seven strings (description, enable_multi_line, is_verified, link,
 * pic_link, icon and title), to and from ChatListData.ExtraInfoPojo.Display3Pojo. parse fills a
 * new instance through parseField. serialize writes each non-null field under the same key it was
 * read from, so a parsed object survives a round trip.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatListData$ExtraInfoPojo$Display3Pojo$$JsonObjectMapper extends JsonMapper<ChatListData.ExtraInfoPojo.Display3Pojo> {
  @Override
  public ChatListData.ExtraInfoPojo.Display3Pojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.ExtraInfoPojo.Display3Pojo instance = new ChatListData.ExtraInfoPojo.Display3Pojo();
    // A parser that has not started is advanced onto its first token. One passed in by
    // ExtraInfoPojo's mapper is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null or a string returns null instead of a partly filled
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the remaining content of object or array values that parseField ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatListData.ExtraInfoPojo.Display3Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("enable_multi_line".equals(fieldName)) {
      instance.enableMultiLine = jsonParser.getValueAsString(null);
    } else if ("is_verified".equals(fieldName)) {
      instance.isVerified = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("pic_link".equals(fieldName)) {
      // The key is pic_link, unlike pic_url in the Display1 and Display5 variants; both parseField
      // and serialize must use the same spelling.
      instance.picLink = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatListData.ExtraInfoPojo.Display3Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslocal = object.description;
    if (lslocal != null) {
      jsonGenerator.writeStringField("description", lslocal);
    }

    // Stored text is written back as a JSON string, so a value read from a JSON true comes back
    // out as "true", not true.
    String lslocal2 = object.enableMultiLine;
    if (lslocal2 != null) {
      jsonGenerator.writeStringField("enable_multi_line", lslocal2);
    }

    String lslocal3 = object.isVerified;
    if (lslocal3 != null) {
      jsonGenerator.writeStringField("is_verified", lslocal3);
    }

    String lslocal4 = object.link;
    if (lslocal4 != null) {
      jsonGenerator.writeStringField("link", lslocal4);
    }

    String lslocal5 = object.picLink;
    if (lslocal5 != null) {
      jsonGenerator.writeStringField("pic_link", lslocal5);
    }

    String lslocal6 = object.icon;
    if (lslocal6 != null) {
      jsonGenerator.writeStringField("icon", lslocal6);
    }

    String lslocal7 = object.title;
    if (lslocal7 != null) {
      jsonGenerator.writeStringField("title", lslocal7);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
