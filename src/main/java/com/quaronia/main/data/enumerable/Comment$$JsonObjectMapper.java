/*
 * A LoganSquare mapper for Comment. parse reads each field of a JSON object into the Comment, then
 * calls onJsonParseComplete so the parsed user_info pojo becomes the user field. serialize first
 * calls onPreJsonSerialize to rebuild userPojo from user, then writes the JSON fields. is_like and
 * recommended_reason pass through YesNoConverter, and add_time through TimestampConverter. Nested
 * reply_list and user_info values are delegated to the shared ReplyComment and User.Pojo mappers,
 * which are looked up once in static fields.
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
import java.util.ArrayList;
import java.util.List;

public final class Comment$$JsonObjectMapper extends JsonMapper<Comment> {
  /**
   * The converters are created once and shared by every parse and serialize call.
   */
  protected static final TimestampConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER = new TimestampConverter();
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();
  private static final JsonMapper<User.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<ReplyComment> COM_NICE_MAIN_DATA_ENUMERABLE_REPLYCOMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReplyComment.class);

  @Override
  public Comment parse(JsonParser jsonParser) throws IOException {
    Comment instance = new Comment();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null. onJsonParseComplete is not called in that
    // case.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any nested value that parseField left unread, so the next loop turn lands on a
      // field name.
      jsonParser.skipChildren();
    }
    // This runs only after all fields are read, because the hook needs userPojo, which can appear
    // anywhere in the object.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(Comment instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // Numeric getters return 0 when the value is missing or cannot be converted, so a null id
      // reads as 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_like".equals(fieldName)) {
      // The converter decides how the server's yes/no value becomes a boolean, which is then
      // unboxed into the primitive field.
      instance.isLike = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("recommended_reason".equals(fieldName)) {
      instance.isRecommendReason = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getValueAsInt();
    } else if ("main_comment_id".equals(fieldName)) {
      instance.mainCommentId = jsonParser.getValueAsLong();
    } else if ("reply_list".equals(fieldName)) {
      // A JSON null or other non-array value sets replyList to null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReplyComment> list = new ArrayList<ReplyComment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ReplyComment item = COM_NICE_MAIN_DATA_ENUMERABLE_REPLYCOMMENT__JSONOBJECTMAPPER.parse(jsonParser);
          // A non-object element is parsed to null and is still kept in the list.
          list.add(item);
        }
        instance.replyList = list;
      } else {
        instance.replyList = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      // The JSON key "nextkey" fills replyNextKey, not the separate nextKey field.
      instance.replyNextKey = jsonParser.getValueAsString(null);
    } else if ("reply_num".equals(fieldName)) {
      instance.replyNum = jsonParser.getValueAsInt();
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsLong();
    } else if ("suid".equals(fieldName)) {
      instance.suid = jsonParser.getValueAsLong();
    } else if ("suname".equals(fieldName)) {
      instance.suname = jsonParser.getValueAsString(null);
    } else if ("add_time".equals(fieldName)) {
      // TimestampConverter turns "add_time" into the long stored in time.
      instance.time = COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER.parse(jsonParser).longValue();
    } else if ("user_info".equals(fieldName)) {
      // The value is parsed only into userPojo here. onJsonParseComplete later moves it into user
      // and clears userPojo.
      instance.userPojo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(Comment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // This must run before any field is written so that userPojo reflects the current user when
    // "user_info" is written below.
    object.onPreJsonSerialize();
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    // Primitive fields are always written, so an unset id is sent as 0.
    jsonGenerator.writeNumberField("id", object.id);
    // The converter writes the field name itself, because the third argument asks it to.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isLike, "is_like", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isRecommendReason, "recommended_reason", true, jsonGenerator);
    jsonGenerator.writeNumberField("like_num", object.likeNum);
    jsonGenerator.writeNumberField("main_comment_id", object.mainCommentId);
    List<ReplyComment> list = object.replyList;
    if (list != null) {
      jsonGenerator.writeFieldName("reply_list");
      jsonGenerator.writeStartArray();
      for (ReplyComment element : list) {
        // Null replies are dropped, so the array written can be shorter than replyList.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_REPLYCOMMENT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.replyNextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.replyNextKey);
    }
    jsonGenerator.writeNumberField("reply_num", object.replyNum);
    jsonGenerator.writeNumberField("sid", object.sid);
    jsonGenerator.writeNumberField("suid", object.suid);
    if (object.suname != null) {
      jsonGenerator.writeStringField("suname", object.suname);
    }
    // time goes back through the same converter used on parse, keeping the "add_time" format
    // symmetric.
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
