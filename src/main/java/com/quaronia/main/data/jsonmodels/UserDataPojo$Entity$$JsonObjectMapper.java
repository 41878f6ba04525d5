/*
 * LoganSquare mapper for the user's counts and relation flags. parse uses the same object loop as
 * the outer mapper and fills fields by JSON name, ignoring names it does not know. serialize
 * always writes every int field and both flags, but writes the four string fields only when they
 * are non-null.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import com.quaronia.common.data.jsonconverters.YesNoConverter;

public final class UserDataPojo$Entity$$JsonObjectMapper extends JsonMapper<UserDataPojo.Entity> {
  /**
   * One shared converter instance handles both "follow" and "followme" in each direction.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public final UserDataPojo.Entity parse(JsonParser jsonParser) throws IOException {
    UserDataPojo.Entity instance = new UserDataPojo.Entity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A "data" value that is not an object returns null here, so the outer pojo's entity stays
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested values that parseField did not consume are skipped before the next field name is
      // read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(UserDataPojo.Entity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("album_num".equals(fieldName)) {
      // Jackson's getValueAsInt converts numeric text, so "12" becomes 12. Values it cannot
      // convert give 0.
      instance.albumNum = jsonParser.getValueAsInt();
    } else if ("chat_block".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null and for values that are not scalars.
      instance.chatBlock = jsonParser.getValueAsString(null);
    } else if ("chat_blockme".equals(fieldName)) {
      instance.chatBlockMe = jsonParser.getValueAsString(null);
    } else if ("follow".equals(fieldName)) {
      // The converter turns the wire value into a boolean. The cast unboxes its result.
      instance.followed = (boolean) COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("followme".equals(fieldName)) {
      instance.followedMe = (boolean) COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("follow_num".equals(fieldName)) {
      instance.followNum = jsonParser.getValueAsInt();
    } else if ("follower_num".equals(fieldName)) {
      instance.followerNum = jsonParser.getValueAsInt();
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getValueAsInt();
    } else if ("live_like_num".equals(fieldName)) {
      instance.liveLikeNum = jsonParser.getValueAsInt();
    } else if ("live_num".equals(fieldName)) {
      instance.liveNum = jsonParser.getValueAsInt();
    } else if ("live_replay_num".equals(fieldName)) {
      instance.liveReplayNum = jsonParser.getValueAsInt();
    } else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.getValueAsInt();
    } else if ("tag_num".equals(fieldName)) {
      instance.tagNum = jsonParser.getValueAsInt();
    } else if ("user_block".equals(fieldName)) {
      instance.userBlock = jsonParser.getValueAsString(null);
    } else if ("user_blockme".equals(fieldName)) {
      // Unmatched names fall through with no effect.
      instance.userBlockMe = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public final void serialize(UserDataPojo.Entity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Ints are written even when they are 0, so a field missing on input comes back out as 0.
    jsonGenerator.writeNumberField("album_num", object.albumNum);
    if (object.chatBlock != null) {
      jsonGenerator.writeStringField("chat_block", object.chatBlock);
    }
    if (object.chatBlockMe != null) {
      jsonGenerator.writeStringField("chat_blockme", object.chatBlockMe);
    }
    // true asks the converter to write the "follow" field name itself before the value.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.followed, "follow", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.followedMe, "followme", true, jsonGenerator);
    jsonGenerator.writeNumberField("follow_num", object.followNum);
    jsonGenerator.writeNumberField("follower_num", object.followerNum);
    jsonGenerator.writeNumberField("like_num", object.likeNum);
    jsonGenerator.writeNumberField("live_like_num", object.liveLikeNum);
    jsonGenerator.writeNumberField("live_num", object.liveNum);
    jsonGenerator.writeNumberField("live_replay_num", object.liveReplayNum);
    jsonGenerator.writeNumberField("show_num", object.showNum);
    jsonGenerator.writeNumberField("tag_num", object.tagNum);
    if (object.userBlock != null) {
      jsonGenerator.writeStringField("user_block", object.userBlock);
    }
    if (object.userBlockMe != null) {
      jsonGenerator.writeStringField("user_blockme", object.userBlockMe);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
