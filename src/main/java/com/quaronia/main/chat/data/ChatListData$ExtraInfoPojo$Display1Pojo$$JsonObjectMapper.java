/*
 * Maps the display1 variant, three strings (description, link and pic_url), to and from
 * ChatListData.ExtraInfoPojo.Display1Pojo. parse fills the fields through parseField, and
 * serialize writes back only the strings that are non-null.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatListData$ExtraInfoPojo$Display1Pojo$$JsonObjectMapper extends JsonMapper<ChatListData.ExtraInfoPojo.Display1Pojo> {
  @Override
  public ChatListData.ExtraInfoPojo.Display1Pojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.ExtraInfoPojo.Display1Pojo instance = new ChatListData.ExtraInfoPojo.Display1Pojo();
    // Only a parser that has not started is advanced here. A parent mapper calls in with the
    // parser already on this value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, not an empty Display1Pojo, so the parent's display1 field
    // stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested containers under keys this mapper does not read, which keeps the loop aligned
      // on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatListData.ExtraInfoPojo.Display1Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key pic_url fills picUrl. Keys that match no branch are ignored.
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatListData.ExtraInfoPojo.Display1Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslocal = object.description;
    if (lslocal != null) {
      jsonGenerator.writeStringField("description", lslocal);
    }

    String lslocal2 = object.link;
    if (lslocal2 != null) {
      jsonGenerator.writeStringField("link", lslocal2);
    }

    String lslocal3 = object.picUrl;
    if (lslocal3 != null) {
      jsonGenerator.writeStringField("pic_url", lslocal3);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
