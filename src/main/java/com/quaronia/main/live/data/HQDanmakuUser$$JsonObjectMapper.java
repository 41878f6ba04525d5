/*
 * Converts HQDanmakuUser objects to and from JSON for LoganSquare, working on a streaming Jackson
 * parser and generator. parse walks one JSON object token by token and hands each key to
 * parseField, which fills the matching public field; keys it does not know are ignored. serialize
 * writes the same five keys back, leaving out null strings but always writing uid.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class HQDanmakuUser$$JsonObjectMapper extends JsonMapper<HQDanmakuUser> {

  @Override
  public HQDanmakuUser parse(JsonParser jsonParser) throws IOException {
    HQDanmakuUser instance = new HQDanmakuUser();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // on the object is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as null or an array, is skipped whole and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField reads a value, skipChildren steps over any nested object or array it did
      // not consume, keeping the loop aligned on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HQDanmakuUser instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("user_avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString((String) null);
    } else if ("user_name".equals(fieldName)) {
      instance.userName = jsonParser.getValueAsString((String) null);
    } else if ("money_award".equals(fieldName)) {
      instance.moneyAward = jsonParser.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("uid".equals(fieldName)) {
      // getValueAsLong gives 0 for a value it cannot read as a number, so a non-numeric uid leaves
      // userId at 0.
      instance.userId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(HQDanmakuUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller embed these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("user_avatar", object.avatar);
    }
    if (object.userName != null) {
      jsonGenerator.writeStringField("user_name", object.userName);
    }
    if (object.moneyAward != null) {
      jsonGenerator.writeStringField("money_award", object.moneyAward);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    // userId is a primitive with no null state, so uid is written every time, even as 0.
    jsonGenerator.writeNumberField("uid", object.userId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
