package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import story.SceneType;

/**
 * Maps Display5Pojo. scene_type goes through SceneTypeConverter, and the single converter instance
 * is shared by all calls.
 */
public final class ChatListData$ExtraInfoPojo$Display5Pojo$$JsonObjectMapper extends JsonMapper<ChatListData.ExtraInfoPojo.Display5Pojo> {
  protected static final SceneType.SceneTypeConverter SCENE_TYPE_CONVERTER = new SceneType.SceneTypeConverter();

  @Override
  public ChatListData.ExtraInfoPojo.Display5Pojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.ExtraInfoPojo.Display5Pojo instance = new ChatListData.ExtraInfoPojo.Display5Pojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not an object gives null, so display5 stays absent on the parent.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(ChatListData.ExtraInfoPojo.Display5Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // expire_time is read as an int, and id, uid and scene_id as long.
    if ("expire_time".equals(fieldName)) {
      instance.expireTime = jsonParser.x0();
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.C0(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.C0(null);
    } else if ("sharp_ratio".equals(fieldName)) {
      // The ratio is read as a double and narrowed to float, so extra precision is lost.
      instance.sharpRatio = (float) jsonParser.v0();
    } else if ("scene_id".equals(fieldName)) {
      instance.sceneId = jsonParser.z0();
    } else if ("scene_type".equals(fieldName)) {
      instance.sceneType = SCENE_TYPE_CONVERTER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.z0();
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.z0();
    }
  }

  @Override
  public void serialize(ChatListData.ExtraInfoPojo.Display5Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Primitive fields are always written, even when 0, so an absent key comes back as an explicit
    // 0.
    jsonGenerator.L0("expire_time", object.expireTime);

    String lslocal = object.link;
    if (lslocal != null) {
      jsonGenerator.q1("link", lslocal);
    }

    String lslocal2 = object.picUrl;
    if (lslocal2 != null) {
      jsonGenerator.q1("pic_url", lslocal2);
    }
    jsonGenerator.K0("sharp_ratio", object.sharpRatio);
    jsonGenerator.M0("scene_id", object.sceneId);

    // The converter receives the key name and decides how a scene type is written.
    SCENE_TYPE_CONVERTER.serialize(object.sceneType, "scene_type", true, jsonGenerator);
    jsonGenerator.M0("id", object.id);
    jsonGenerator.M0("uid", object.uid);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
