/*
 * Converts ReplyComment objects to and from JSON with Jackson streaming calls, using the JSON keys
 * declared on ReplyComment's fields. parse walks one JSON object and hands each key and its value
 * to parseField. It then calls onJsonParseComplete so the nested user pojos become User values.
 * serialize first calls onPreJsonSerialize to rebuild those pojos and then writes the fields back.
 * Boolean and timestamp values go through shared YesNoConverter and TimestampConverter instances,
 * and both user objects go through the User.Pojo mapper.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.TimestampConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class ReplyComment$$JsonObjectMapper extends JsonMapper<ReplyComment> {
  /**
   * Created once and shared by every call of this mapper; TimestampConverter handles add_time and
   * YesNoConverter handles both boolean keys.
   */
  protected static final TimestampConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER = new TimestampConverter();
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();
  /**
   * One User.Pojo mapper serves both user_info and reply_user_info.
   */
  private static final JsonMapper<User.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public ReplyComment parse(JsonParser jsonParser) throws IOException {
    ReplyComment instance = new ReplyComment();
    // A fresh parser has no current token yet, so it is advanced once to reach the start of the
    // object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty ReplyComment.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value. The skipChildren call afterwards steps over the
      // rest of any nested object or array that parseField did not consume, so unknown keys with
      // structured values never derail the loop.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Runs only after every key has been read, because it needs both user pojos in place.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(ReplyComment instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed here are ignored, and their fields keep their defaults. Jackson's
    // getValueAsLong gives 0 and getValueAsString(null) gives null when a value can't be read that
    // way.
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_like".equals(fieldName)) {
      // The converter returns a boxed Boolean, which is unboxed into the primitive field.
      instance.isLike = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("recommended_reason".equals(fieldName)) {
      // The JSON key recommended_reason fills isRecommendReason.
      instance.isRecommendReason = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getValueAsLong();
    } else if ("comment_id".equals(fieldName)) {
      instance.mainCommentId = jsonParser.getValueAsLong();
    } else if ("reply_user_info".equals(fieldName)) {
      instance.replyUserPojo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsLong();
    } else if ("suid".equals(fieldName)) {
      instance.suid = jsonParser.getValueAsLong();
    } else if ("suname".equals(fieldName)) {
      instance.suname = jsonParser.getValueAsString(null);
    } else if ("add_time".equals(fieldName)) {
      instance.time = COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER.parse(jsonParser).longValue();
    } else if ("user_info".equals(fieldName)) {
      instance.userPojo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ReplyComment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Must run before any writes: it fills userPojo and replyUserPojo from user and replyUserInfo,
    // which parsing had cleared.
    object.onPreJsonSerialize();
    // With writeStartAndEnd false, the fields are written into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings and null user pojos are left out of the output, but numbers and converter
    // fields are always written, so an id of 0 still appears as "id":0.
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeNumberField("id", object.id);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isLike, "is_like", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isRecommendReason, "recommended_reason", true, jsonGenerator);
    jsonGenerator.writeNumberField("like_num", object.likeNum);
    jsonGenerator.writeNumberField("comment_id", object.mainCommentId);
    if (object.replyUserPojo != null) {
      jsonGenerator.writeFieldName("reply_user_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.replyUserPojo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("sid", object.sid);
    jsonGenerator.writeNumberField("suid", object.suid);
    if (object.suname != null) {
      jsonGenerator.writeStringField("suname", object.suname);
    }
    // Uses the same converter that reads add_time, so time is written back in the same form it was
    // parsed from.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER.serialize(object.time, "add_time", true, jsonGenerator);
    if (object.userPojo != null) {
      jsonGenerator.writeFieldName("user_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.userPojo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
