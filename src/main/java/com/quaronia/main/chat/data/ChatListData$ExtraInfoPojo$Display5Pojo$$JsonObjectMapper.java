/*
 * Maps the display5 variant to and from ChatListData.ExtraInfoPojo.Display5Pojo. It holds two
 * strings (link and pic_url), the numbers expire_time, sharp_ratio, scene_id, id and uid, and a
 * SceneType read and written by SceneTypeConverter. parse fills the fields through parseField.
 * serialize always writes the numeric fields and the scene type, and it skips null strings.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import com.quaronia.main.storyeditor.bean.StorySceneInfo.SceneType;

public final class ChatListData$ExtraInfoPojo$Display5Pojo$$JsonObjectMapper extends JsonMapper<ChatListData.ExtraInfoPojo.Display5Pojo> {
  /**
   * One converter instance is shared by every parse and serialize call on this mapper.
   */
  protected static final SceneType.SceneTypeConverter SCENE_TYPE_CONVERTER = new SceneType.SceneTypeConverter();

  @Override
  public ChatListData.ExtraInfoPojo.Display5Pojo parse(JsonParser jsonParser) throws IOException {
    ChatListData.ExtraInfoPojo.Display5Pojo instance = new ChatListData.ExtraInfoPojo.Display5Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null after being consumed, like the other display mappers.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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
  public void parseField(ChatListData.ExtraInfoPojo.Display5Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("expire_time".equals(fieldName)) {
      // getValueAsInt returns 0 for a JSON null or for text that is not a number, so a missing or
      // blank expire_time ends as 0.
      instance.expireTime = jsonParser.getValueAsInt();
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("sharp_ratio".equals(fieldName)) {
      // The value is read as a double and then narrowed to float. For example, 1.25 stays exact,
      // but 0.1 is stored as the nearest float.
      instance.sharpRatio = (float) jsonParser.getValueAsDouble();
    } else if ("scene_id".equals(fieldName)) {
      // scene_id, id and uid are read as long, so ids above the int range are kept whole.
      instance.sceneId = jsonParser.getValueAsLong();
    } else if ("scene_type".equals(fieldName)) {
      // The converter receives the parser on the scene_type value token and returns the SceneType
      // to store.
      instance.sceneType = SCENE_TYPE_CONVERTER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(ChatListData.ExtraInfoPojo.Display5Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields are written whether or not they were present in the input, so an object
    // parsed without expire_time serializes "expire_time":0.
    jsonGenerator.writeNumberField("expire_time", object.expireTime);

    String lslocal = object.link;
    if (lslocal != null) {
      jsonGenerator.writeStringField("link", lslocal);
    }

    String lslocal2 = object.picUrl;
    if (lslocal2 != null) {
      jsonGenerator.writeStringField("pic_url", lslocal2);
    }
    jsonGenerator.writeNumberField("sharp_ratio", object.sharpRatio);
    jsonGenerator.writeNumberField("scene_id", object.sceneId);

    // The converter writes the scene_type key itself, so no writeFieldName call comes before it.
    SCENE_TYPE_CONVERTER.serialize(object.sceneType, "scene_type", true, jsonGenerator);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("uid", object.uid);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
