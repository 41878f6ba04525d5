/*
 * Converts between JSON objects and SkuReplyComment.Pojo with a streaming Jackson parser and
 * generator. parse moves to the opening brace, walks each key, hands the value token to
 * parseField, and then skips any unconsumed nested value so that the loop resumes at the next key.
 * parseField matches the key against a fixed set of names, sends both user objects to one shared
 * User.Pojo mapper, and routes add_time and is_like through converters. serialize writes the same
 * keys back in a fixed order, leaving out null strings and null user objects.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.TimestampConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

public final class SkuReplyComment$Pojo$$JsonObjectMapper extends JsonMapper<SkuReplyComment.Pojo> {
  /**
   * Looked up once and shared by user_info and reply_user_info, in both parse and serialize.
   */
  private static final JsonMapper<User.Pojo> USER_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);
  protected static final TimestampConverter TIMESTAMP_CONVERTER = new TimestampConverter();
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  @Override
  public SkuReplyComment.Pojo parse(JsonParser jsonParser) throws IOException {
    SkuReplyComment.Pojo instance = new SkuReplyComment.Pojo();
    // A fresh parser has not read any token yet, so it is advanced once; when this is called for a
    // nested value, the current token is already that value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null, a number or an array, yields null rather
    // than an empty Pojo, and skipChildren consumes an array so the caller's position stays
    // consistent.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name to its value so that parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This only acts when the value is still sitting on an unread object or array, as with an
      // unknown key; a nested user parse already ends on its closing brace, so nothing is skipped
      // then.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuReplyComment.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      // The raw value goes through TimestampConverter, and the boxed result is unboxed into the
      // primitive field.
      instance.addTime = TIMESTAMP_CONVERTER.parse(jsonParser).longValue();
    } else if ("content".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays, so content stays null
      // in those cases.
      instance.content = jsonParser.getValueAsString(null);
    } else if ("goods_id".equals(fieldName)) {
      // getValueAsLong returns 0 when the value cannot be read as a number, so a missing or
      // malformed id and an id of 0 look the same.
      instance.goodsId = jsonParser.getValueAsLong();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("comment_id".equals(fieldName)) {
      instance.commentId = jsonParser.getValueAsLong();
    } else if ("nice_time".equals(fieldName)) {
      instance.niceTime = jsonParser.getValueAsString(null);
    } else if ("reply_user_info".equals(fieldName)) {
      instance.replyUserInfo = USER_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("suid".equals(fieldName)) {
      instance.suid = jsonParser.getValueAsLong();
    } else if ("suname".equals(fieldName)) {
      // The JSON key suname fills sellerName.
      instance.sellerName = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = USER_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getValueAsLong();
    } else if ("is_like".equals(fieldName)) {
      // The converted Boolean is unboxed into the primitive isLike.
      instance.isLike = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(SkuReplyComment.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the fields are written into an object that the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    TIMESTAMP_CONVERTER.serialize(object.addTime, "add_time", true, jsonGenerator);
    // Strings and user objects are written only when non-null, so they are absent rather than JSON
    // null; long fields are always written, so a default appears as 0.
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeNumberField("goods_id", object.goodsId);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("comment_id", object.commentId);
    if (object.niceTime != null) {
      jsonGenerator.writeStringField("nice_time", object.niceTime);
    }
    if (object.replyUserInfo != null) {
      jsonGenerator.writeFieldName("reply_user_info");
      // true makes the nested user carry its own braces, because it is a value and not inlined
      // fields.
      USER_INFO__JSONOBJECTMAPPER.serialize(object.replyUserInfo, jsonGenerator, true);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    jsonGenerator.writeNumberField("suid", object.suid);
    if (object.sellerName != null) {
      jsonGenerator.writeStringField("suname", object.sellerName);
    }
    jsonGenerator.writeNumberField("uid", object.uid);
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      USER_INFO__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("like_num", object.likeNum);
    YES_NO_CONVERTER.serialize(object.isLike, "is_like", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
