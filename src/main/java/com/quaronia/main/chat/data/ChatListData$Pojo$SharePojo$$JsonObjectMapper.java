/*
 * Maps a shared item's info (share_url, id, pic_url, price and name) to and from
 * ChatListData.Pojo.SharePojo. It is reached through the share_info key of a chat list entry.
 * parse fills the fields through parseField. serialize writes the id every time and writes each
 * string only when it is non-null.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatListData$Pojo$SharePojo$$JsonObjectMapper extends JsonMapper<ChatListData.Pojo.SharePojo> {
  @Override
  public ChatListData.Pojo.SharePojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.Pojo.SharePojo instance = new ChatListData.Pojo.SharePojo();
    // Advances only a parser that has no current token yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object share_info such as null returns null. fromPojo then leaves shareName and
    // shareUrl unset.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes object or array values that sit under keys this mapper ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatListData.Pojo.SharePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("share_url".equals(fieldName)) {
      instance.shareUrl = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id is a long. A JSON null or non-numeric text gives 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // price is kept as a string exactly as sent, with no conversion to a number, so "9.90" keeps
      // its trailing zero.
      instance.price = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatListData.Pojo.SharePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslocal = object.shareUrl;
    if (lslocal != null) {
      jsonGenerator.writeStringField("share_url", lslocal);
    }
    // The id is written even when unset, so an empty SharePojo serializes as {"id":0}.
    jsonGenerator.writeNumberField("id", object.id);

    String lslocal3 = object.picUrl;
    if (lslocal3 != null) {
      jsonGenerator.writeStringField("pic_url", lslocal3);
    }

    String lslocal4 = object.price;
    if (lslocal4 != null) {
      jsonGenerator.writeStringField("price", lslocal4);
    }

    String lslocal5 = object.name;
    if (lslocal5 != null) {
      jsonGenerator.writeStringField("name", lslocal5);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
