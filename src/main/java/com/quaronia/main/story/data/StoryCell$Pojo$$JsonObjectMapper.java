package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ane;
import unnamed.ang;
import unnamed.ani;
import unnamed.BooleanTypeConverter;
import unnamed.StorySceneType;

public final class StoryCell$Pojo$$JsonObjectMapper extends JsonMapper<StoryCell.Pojo> {
  protected static final BooleanTypeConverter boolConverter = new BooleanTypeConverter();
  protected static final StorySceneType.Converter iconTypeConverter = new StorySceneType.Converter();
  private static final JsonMapper<User.Pojo> userMapper = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<ReadUser.Pojo> readUserMapper = LoganSquare.mapperFor(ReadUser.Pojo.class);
  private static final JsonMapper<StoryMedia.Pojo> mediaMapper = LoganSquare.mapperFor(StoryMedia.Pojo.class);
  
  @Override
  public StoryCell.Pojo parse(ang jsonParser) throws IOException {
    StoryCell.Pojo instance = new StoryCell.Pojo();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Input that does not start with START_OBJECT yields null instead of an empty Pojo.
    if (jsonParser.d() != ani.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != ani.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }
  
  /**
   * Unknown keys match no branch and are dropped. Absent keys leave the Pojo defaults in place: 0,
   * false, null, and -1 for publishPhase.
   */
  @Override
  public void parseField(StoryCell.Pojo instance, String fieldName, ang jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.o();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.a((String) null);
    } else if ("expire_time".equals(fieldName)) {
      instance.expireTime = jsonParser.o();
    } else if ("icon_text".equals(fieldName)) {
      instance.iconText = jsonParser.a((String) null);
    } else if ("icon_type".equals(fieldName)) {
      instance.iconType = (StorySceneType) iconTypeConverter.parse(jsonParser);
    } else if ("icon_url".equals(fieldName)) {
      instance.iconUrl = jsonParser.a((String) null);
    } else if ("id".equals(fieldName)) {
      instance.storyId = jsonParser.o();
    } else if ("isChoseScene".equals(fieldName)) {
      // Read as a plain boolean, while is_read goes through BooleanTypeConverter.
      instance.choseScene = jsonParser.q();
    } else if ("is_read".equals(fieldName)) {
      instance.read = (boolean) boolConverter.parse(jsonParser);
    } else if ("media".equals(fieldName)) {
      instance.media = mediaMapper.parse(jsonParser);
    } else if ("publish_phase_raw".equals(fieldName)) {
      instance.publishPhase = jsonParser.n();
    } else if ("read_count".equals(fieldName)) {
      instance.readCount = jsonParser.n();
    } else if ("read_users".equals(fieldName)) {
      // A read_users value that is not an array sets the list to null.
      if (jsonParser.d() == ani.START_ARRAY) {
        ArrayList<ReadUser.Pojo> readUsers = new ArrayList<ReadUser.Pojo>();
        while (jsonParser.a() != ani.END_ARRAY) {
          readUsers.add(readUserMapper.parse(jsonParser));
        }
        instance.readUsers = readUsers;
      } else {
        instance.readUsers = null;
      }
    } else if ("request_id".equals(fieldName)) {
      instance.requestId = jsonParser.o();
    } else if ("uid".equals(fieldName)) {
      instance.userId = jsonParser.o();
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = userMapper.parse(jsonParser);
    }
  }
  
  /**
   * Passing false for writeStartAndEnd lets a caller place these keys inside an object it opens
   * itself.
   */
  @Override
  public void serialize(StoryCell.Pojo object, ane jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    jsonGenerator.a("add_time", object.addTime);
    // Null strings, media, read users and user info are omitted, so they parse back as null.
    // Primitive fields are always written.
    if (object.content != null) {
      jsonGenerator.a("content", object.content);
    }
    jsonGenerator.a("expire_time", object.expireTime);
    if (object.iconText != null) {
      jsonGenerator.a("icon_text", object.iconText);
    }
    iconTypeConverter.serialize(object.iconType, "icon_type", true, jsonGenerator);
    if (object.iconUrl != null) {
      jsonGenerator.a("icon_url", object.iconUrl);
    }
    jsonGenerator.a("id", object.storyId);
    jsonGenerator.a("isChoseScene", object.choseScene);
    boolConverter.serialize(object.read, "is_read", true, jsonGenerator);
    if (object.media != null) {
      jsonGenerator.a("media");
      mediaMapper.serialize(object.media, jsonGenerator, true);
    }
    jsonGenerator.a("publish_phase_raw", object.publishPhase);
    jsonGenerator.a("read_count", object.readCount);
    List<ReadUser.Pojo> readUsers = object.readUsers;
    if (readUsers != null) {
      jsonGenerator.a("read_users");
      jsonGenerator.a();
      for (ReadUser.Pojo readUser : readUsers) {
        // Null entries are dropped, so the written array can be shorter than the list.
        if (readUser != null) {
          readUserMapper.serialize(readUser, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }
    jsonGenerator.a("request_id", object.requestId);
    jsonGenerator.a("uid", object.userId);
    if (object.userInfo != null) {
      jsonGenerator.a("user_info");
      userMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
