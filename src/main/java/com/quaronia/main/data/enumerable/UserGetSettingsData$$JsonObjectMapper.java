/*
 * Converts between JSON objects and UserGetSettingsData for the LoganSquare library. parse walks
 * the tokens of one object and hands each key to parseField. parseField fills the matching boolean
 * through the shared YesNoConverter and passes any other key to the BaseRespData mapper. serialize
 * writes every boolean in that same key order, then lets the parent mapper append its own fields
 * into the same object. Both static mappers are created once when the class loads and are shared
 * by every call.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class UserGetSettingsData$$JsonObjectMapper extends JsonMapper<UserGetSettingsData> {
  /**
   * Mapper for the superclass. It handles every key this class does not list, both when reading
   * and when writing, so inherited fields need no handling here.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * One converter instance serves every boolean field in both directions. parseField calls its
   * parse once per matching key, and serialize calls its serialize once per field.
   */
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  @Override
  public UserGetSettingsData parse(JsonParser jsonParser) throws IOException {
    UserGetSettingsData instance = new UserGetSettingsData();
    // A fresh parser has no current token yet, so one step is taken to reach the first token. A
    // parser already positioned by a caller, such as one reading a nested object, is left where it
    // is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, yields null instead of an
    // instance. skipChildren moves past an array's contents so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a key, steps to its value and parses it. The loop ends at this object's
    // closing brace, and keys may arrive in any order.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on an unread object or array, for example under a key no
      // mapper knows, this skips to its end so the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserGetSettingsData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively. A key absent from the JSON leaves its field
    // at the primitive default false, and a repeated key overwrites the earlier value.
    if ("account_protect".equals(fieldName)) {
      instance.accountProtect = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("allow_friends_behavior".equals(fieldName)) {
      instance.allowFriendsBehavior = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("allow_mobile_recommend".equals(fieldName)) {
      instance.allowMobileRecommend = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("allow_other_save".equals(fieldName)) {
      instance.allowOtherSave = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("allow_show_map".equals(fieldName)) {
      instance.allowShowMap = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("bug_statistics".equals(fieldName)) {
      instance.bugStatistics = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("chat_bottle_on".equals(fieldName)) {
      instance.chatBottleOn = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("chat_bottle_view".equals(fieldName)) {
      instance.chatBottleView = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("chat_limit".equals(fieldName)) {
      instance.chatLimit = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("data_statistics".equals(fieldName)) {
      instance.dataStatistics = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("is_verified".equals(fieldName)) {
      instance.isVerified = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("local_logo".equals(fieldName)) {
      instance.localLogo = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("mobile_bind".equals(fieldName)) {
      instance.mobileBind = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("mobile_find".equals(fieldName)) {
      instance.mobileFind = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("night_mode".equals(fieldName)) {
      instance.nightMode = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("notice_on_at".equals(fieldName)) {
      instance.noticeOnAt = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("notice_on_brand_like".equals(fieldName)) {
      instance.noticeOnBrandLike = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("notice_on_chat".equals(fieldName)) {
      instance.noticeOnChat = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("notice_on_comment".equals(fieldName)) {
      instance.noticeOnComment = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("notice_on_follow".equals(fieldName)) {
      instance.noticeOnFollow = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("notice_on_like".equals(fieldName)) {
      instance.noticeOnLike = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("notice_on_live".equals(fieldName)) {
      instance.noticeOnLive = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("notice_on_save".equals(fieldName)) {
      instance.noticeOnSave = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("notice_on_story".equals(fieldName)) {
      instance.noticeOnStory = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("one_click_notice_witch".equals(fieldName)) {
      instance.oneClickNoticeWitch = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("only_friend_at".equals(fieldName)) {
      instance.onlyFriendAt = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("personalized_push".equals(fieldName)) {
      instance.personalizedPush = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("private_account".equals(fieldName)) {
      instance.privateAccount = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("push_sound".equals(fieldName)) {
      instance.pushSound = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("set_password".equals(fieldName)) {
      instance.setPassword = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("vibrate".equals(fieldName)) {
      instance.vibrate = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else {
      // Keys not listed above go to the BaseRespData mapper, so inherited fields are filled on the
      // same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

  }

  @Override
  public void serialize(UserGetSettingsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when a subclass mapper embeds these fields in an object it has
    // already opened, so the braces are written only by the outermost mapper.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The true argument asks the converter to write the key before the value. Fields are written
    // in alphabetical key order, the same order parseField checks them.
    YES_NO_CONVERTER.serialize(object.accountProtect, "account_protect", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.allowFriendsBehavior, "allow_friends_behavior", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.allowMobileRecommend, "allow_mobile_recommend", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.allowOtherSave, "allow_other_save", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.allowShowMap, "allow_show_map", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.bugStatistics, "bug_statistics", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.chatBottleOn, "chat_bottle_on", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.chatBottleView, "chat_bottle_view", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.chatLimit, "chat_limit", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.dataStatistics, "data_statistics", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.isVerified, "is_verified", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.localLogo, "local_logo", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.mobileBind, "mobile_bind", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.mobileFind, "mobile_find", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.nightMode, "night_mode", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.noticeOnAt, "notice_on_at", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.noticeOnBrandLike, "notice_on_brand_like", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.noticeOnChat, "notice_on_chat", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.noticeOnComment, "notice_on_comment", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.noticeOnFollow, "notice_on_follow", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.noticeOnLike, "notice_on_like", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.noticeOnLive, "notice_on_live", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.noticeOnSave, "notice_on_save", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.noticeOnStory, "notice_on_story", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.oneClickNoticeWitch, "one_click_notice_witch", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.onlyFriendAt, "only_friend_at", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.personalizedPush, "personalized_push", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.privateAccount, "private_account", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.pushSound, "push_sound", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.setPassword, "set_password", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.vibrate, "vibrate", true, jsonGenerator);
    // Passing false keeps the parent from opening a second object, so its fields land after the
    // booleans in the same object. This call must run before the closing writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
