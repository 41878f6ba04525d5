/*
 * Maps the user_info object of a shared live item to and from LiveShare.Pojo.UserPojo. Every field
 * except id and verify_info is read as a string, including follow, followme and is_verified, so
 * their textual form is kept for later interpretation. verify_info is handed to a nested mapper.
 * parse and serialize follow the same token walk and null-skipping rules as the parent mapper.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveShare$Pojo$UserPojo$$JsonObjectMapper extends JsonMapper<LiveShare.Pojo.UserPojo> {
  /**
   * Resolved once at class load and reused for every verify_info object.
   */
  private static final JsonMapper<LiveShare.Pojo.UserPojo.VerifyInfoPojo> verifyInfoMapper = LoganSquare.mapperFor(LiveShare.Pojo.UserPojo.VerifyInfoPojo.class);

  @Override
  public LiveShare.Pojo.UserPojo parse(JsonParser jsonParser) throws IOException {
    LiveShare.Pojo.UserPojo object = new LiveShare.Pojo.UserPojo();
    // Advances a fresh parser; an outer mapper calls in already positioned on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null for user_info lands here, so the parent's userInfo becomes null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips the body of any unrecognised object or array value; after verifyInfoMapper.parse the
      // cursor already sits on that object's END_OBJECT.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(LiveShare.Pojo.UserPojo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      object.avatar = jsonParser.getValueAsString(null);
    } else if ("avatar_120".equals(fieldName)) {
      object.avatar120 = jsonParser.getValueAsString(null);
    } else if ("avatar_54".equals(fieldName)) {
      object.avatar54 = jsonParser.getValueAsString(null);
    } else if ("follow".equals(fieldName)) {
      // getValueAsString converts scalars to text, so a JSON true or 1 for follow is kept as
      // "true" or "1"; LiveShare.fromPojo later treats only the exact string "yes" as following.
      object.follow = jsonParser.getValueAsString(null);
    } else if ("followme".equals(fieldName)) {
      object.followMe = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      object.name = jsonParser.getValueAsString(null);
    } else if ("avatar_origin".equals(fieldName)) {
      object.originAvatar = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id is 0 when the key is missing, null or not convertible to a number.
      object.id = jsonParser.getValueAsLong();
    } else if ("is_verified".equals(fieldName)) {
      object.verified = jsonParser.getValueAsString(null);
    } else if ("verify_info".equals(fieldName)) {
      object.verifyInfo = verifyInfoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveShare.Pojo.UserPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each string is written only when non-null, so keys absent on input stay absent when the
    // object is written back.
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.avatar120 != null) {
      jsonGenerator.writeStringField("avatar_120", object.avatar120);
    }
    if (object.avatar54 != null) {
      jsonGenerator.writeStringField("avatar_54", object.avatar54);
    }
    if (object.follow != null) {
      jsonGenerator.writeStringField("follow", object.follow);
    }
    if (object.followMe != null) {
      jsonGenerator.writeStringField("followme", object.followMe);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.originAvatar != null) {
      jsonGenerator.writeStringField("avatar_origin", object.originAvatar);
    }
    // id is always written, so a user parsed without one comes back out as "id":0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.verified != null) {
      jsonGenerator.writeStringField("is_verified", object.verified);
    }
    if (object.verifyInfo != null) {
      jsonGenerator.writeFieldName("verify_info");
      verifyInfoMapper.serialize(object.verifyInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
