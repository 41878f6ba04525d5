/*
 * Reads and writes the JSON form of a shared live item, mapping snake_case keys onto
 * LiveShare.Pojo fields. parse walks one object token by token and hands each key to parseField.
 * parseField stores scalars directly and passes the live_info and user_info subobjects to the two
 * nested mappers held in static fields. serialize writes the same keys back in a fixed order. The
 * parser must sit before or on the object's opening brace when parse is called.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.live.data.Live;

import java.io.IOException;

public final class LiveShare$Pojo$$JsonObjectMapper extends JsonMapper<LiveShare.Pojo> {
  /**
   * Both nested mappers are looked up once when the class loads and are shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<Live.Pojo> liveInfoMapper = LoganSquare.mapperFor(Live.Pojo.class);
  private static final JsonMapper<LiveShare.Pojo.UserPojo> userInfoMapper = LoganSquare.mapperFor(LiveShare.Pojo.UserPojo.class);

  @Override
  public LiveShare.Pojo parse(JsonParser jsonParser) throws IOException {
    LiveShare.Pojo object = new LiveShare.Pojo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a
    // START_OBJECT, as when called from an outer mapper, is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any non-object value, such as JSON null, yields null; skipChildren also steps past a whole
      // array so the caller's stream stays aligned.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // After parseField the cursor sits on the value; for an unknown key whose value is an object
      // or array this skips to its closing token, while after a nested mapper the cursor is
      // already on END_OBJECT and nothing more is skipped.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(LiveShare.Pojo object, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through untouched and a repeated key overwrites the earlier value.
    // getValueAsLong yields 0 when the value is null or not numeric, and getValueAsString(null)
    // yields null for a JSON null, replacing the empty-string defaults.
    if ("add_time".equals(fieldName)) {
      object.addTime = jsonParser.getValueAsLong();
    } else if ("card_type".equals(fieldName)) {
      object.cardType = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      object.content = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      object.id = jsonParser.getValueAsLong();
    } else if ("live_info".equals(fieldName)) {
      object.liveInfo = liveInfoMapper.parse(jsonParser);
    } else if ("nice_time".equals(fieldName)) {
      object.niceTime = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      object.uid = jsonParser.getValueAsLong();
    } else if ("user_info".equals(fieldName)) {
      object.userInfo = userInfoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveShare.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The three long fields are always written, 0 included, while string and object fields are
    // left out entirely when null.
    jsonGenerator.writeNumberField("add_time", object.addTime);
    if (object.cardType != null) {
      jsonGenerator.writeStringField("card_type", object.cardType);
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.liveInfo != null) {
      jsonGenerator.writeFieldName("live_info");
      liveInfoMapper.serialize(object.liveInfo, jsonGenerator, true);
    }
    if (object.niceTime != null) {
      jsonGenerator.writeStringField("nice_time", object.niceTime);
    }
    jsonGenerator.writeNumberField("uid", object.uid);
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      userInfoMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
