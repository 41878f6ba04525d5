/*
 * Maps the user_info object of a live entry to and from DiscoverLive.Pojo.UserPojo. parse follows
 * the same object check and key loop as the other mappers. parseField reads strings and the long
 * id directly, routes follow and followme through a shared YesNoConverter, and passes verify_info
 * to the VerifyInfoPojo mapper. serialize mirrors these choices: strings and verify_info only when
 * non-null, the id and both flags on every call.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

public final class DiscoverLive$Pojo$UserPojo$$JsonObjectMapper extends JsonMapper<DiscoverLive.Pojo.UserPojo> {
  /**
   * One converter instance, created at class load, is shared by both boolean keys for every parse
   * and serialize.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  private static final JsonMapper<DiscoverLive.Pojo.UserPojo.VerifyInfoPojo> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERLIVE_POJO_USERPOJO_VERIFYINFOPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverLive.Pojo.UserPojo.VerifyInfoPojo.class);

  @Override
  public DiscoverLive.Pojo.UserPojo parse(JsonParser jsonParser) throws IOException {
    DiscoverLive.Pojo.UserPojo instance = new DiscoverLive.Pojo.UserPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // The null return becomes Pojo.userInfo, which fromPojo then dereferences.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverLive.Pojo.UserPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("avatar_120".equals(fieldName)) {
      // avatar_120, avatar_54, avatar and avatar_origin are separate keys, each kept exactly as
      // received with no fallback between them.
      instance.avatar120 = jsonParser.getValueAsString(null);
    } else if ("avatar_54".equals(fieldName)) {
      instance.avatar54 = jsonParser.getValueAsString(null);
    } else if ("avatar_origin".equals(fieldName)) {
      instance.avatarOrigin = jsonParser.getValueAsString(null);
    } else if ("follow".equals(fieldName)) {
      // The boolean comes from the converter rather than from Jackson's own boolean reading, so
      // the accepted JSON form is whatever YesNoConverter parses.
      instance.following = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("followme".equals(fieldName)) {
      instance.followsMe = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("remark_name".equals(fieldName)) {
      instance.remarkName = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id in this object is the user's id and goes into userId; the outer live object reads its
      // own id into liveId.
      instance.userId = jsonParser.getValueAsLong(0L);
    } else if ("is_verified".equals(fieldName)) {
      // is_verified is kept as a string, not turned into a boolean.
      instance.verified = jsonParser.getValueAsString(null);
    } else if ("verify_info".equals(fieldName)) {
      instance.verifyInfo = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERLIVE_POJO_USERPOJO_VERIFYINFOPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DiscoverLive.Pojo.UserPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.avatar120 != null) {
      jsonGenerator.writeStringField("avatar_120", object.avatar120);
    }
    if (object.avatar54 != null) {
      jsonGenerator.writeStringField("avatar_54", object.avatar54);
    }
    if (object.avatarOrigin != null) {
      jsonGenerator.writeStringField("avatar_origin", object.avatarOrigin);
    }
    // Being primitives, the two flags are passed to the converter on every call together with
    // their key, and true tells it to write that key itself.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.following, "follow", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.followsMe, "followme", true, jsonGenerator);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.remarkName != null) {
      jsonGenerator.writeStringField("remark_name", object.remarkName);
    }
    // userId is always written, as 0 when the input had no id.
    jsonGenerator.writeNumberField("id", object.userId);
    if (object.verified != null) {
      jsonGenerator.writeStringField("is_verified", object.verified);
    }
    if (object.verifyInfo != null) {
      jsonGenerator.writeFieldName("verify_info");
      COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERLIVE_POJO_USERPOJO_VERIFYINFOPOJO__JSONOBJECTMAPPER.serialize(object.verifyInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
