/*
 * Maps the display2 variant, four strings (description, link, icon and title), to and from
 * ChatListData.ExtraInfoPojo.Display2Pojo. parse loops over the object's fields and hands each to
 * parseField. serialize writes the non-null fields, with or without the enclosing braces.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatListData$ExtraInfoPojo$Display2Pojo$$JsonObjectMapper extends JsonMapper<ChatListData.ExtraInfoPojo.Display2Pojo> {
  @Override
  public ChatListData.ExtraInfoPojo.Display2Pojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.ExtraInfoPojo.Display2Pojo instance = new ChatListData.ExtraInfoPojo.Display2Pojo();
    // Advances only a parser that has not yet read a token. A nested call arrives already on
    // START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, including JSON null, yields null and consumes that value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes object or array values under unknown keys, so the next nextToken reaches a field
      // name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatListData.ExtraInfoPojo.Display2Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // All four values go through getValueAsString(null), so a numeric icon such as 5 becomes "5"
    // and a JSON null clears the field.
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatListData.ExtraInfoPojo.Display2Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each null string is skipped, so a Display2Pojo with nothing set serializes as {}.
    String lslocal = object.description;
    if (lslocal != null) {
      jsonGenerator.writeStringField("description", lslocal);
    }

    String lslocal2 = object.link;
    if (lslocal2 != null) {
      jsonGenerator.writeStringField("link", lslocal2);
    }

    String lslocal3 = object.icon;
    if (lslocal3 != null) {
      jsonGenerator.writeStringField("icon", lslocal3);
    }

    String lslocal4 = object.title;
    if (lslocal4 != null) {
      jsonGenerator.writeStringField("title", lslocal4);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
