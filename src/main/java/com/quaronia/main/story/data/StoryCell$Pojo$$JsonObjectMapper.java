/*
 * Reads and writes StoryCell.Pojo as JSON for LoganSquare, working token by token on a Jackson
 * parser or generator. parse walks one JSON object: for each key it steps onto the value, lets
 * parseField store it, then skips whatever nested content parseField left unread, so the loop
 * always resumes at the next key. parseField matches keys to Pojo fields, handing icon_type and
 * is_read to converters and media, user_info and each read_users entry to other LoganSquare
 * mappers. serialize writes the same keys back, always writing numbers, booleans and the two
 * converted fields but omitting null strings, objects and lists.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import app.story.StoryType;

public final class StoryCell$Pojo$$JsonObjectMapper extends JsonMapper<StoryCell.Pojo> {
  /**
   * Used by both parse and serialize, so is_read goes through this converter rather than as a
   * plain JSON boolean; iconTypeConverter does the same for icon_type.
   */
  protected static final YesNoConverter boolConverter = new YesNoConverter();
  protected static final StoryType.Converter iconTypeConverter = new StoryType.Converter();
  /**
   * Nested mappers are looked up once when the class loads and reused for every cell.
   */
  private static final JsonMapper<User.Pojo> userMapper = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<ReadUser.Pojo> readUserMapper = LoganSquare.mapperFor(ReadUser.Pojo.class);
  private static final JsonMapper<StoryMedia.Pojo> mediaMapper = LoganSquare.mapperFor(StoryMedia.Pojo.class);
  
  @Override
  public StoryCell.Pojo parse(JsonParser jsonParser) throws IOException {
    StoryCell.Pojo instance = new StoryCell.Pojo();
    // A parser fresh from the input has no current token yet, while a nested call arrives already
    // on the object's start, so this step only runs at top level.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or an array, is skipped whole and yields null
    // instead of an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored an object or array value because its key is unknown, this jumps to
      // the value's end; for scalars and for values a nested mapper already consumed it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(StoryCell.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed here are ignored, and a Pojo field whose key is absent keeps its default;
    // for example, publishPhase stays -1.
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsLong();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString((String) null);
    } else if ("expire_time".equals(fieldName)) {
      instance.expireTime = jsonParser.getValueAsLong();
    } else if ("icon_text".equals(fieldName)) {
      instance.iconText = jsonParser.getValueAsString((String) null);
    } else if ("icon_type".equals(fieldName)) {
      instance.iconType = iconTypeConverter.parse(jsonParser);
    } else if ("icon_url".equals(fieldName)) {
      instance.iconUrl = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      instance.storyId = jsonParser.getValueAsLong();
    } else if ("isChoseScene".equals(fieldName)) {
      instance.choseScene = jsonParser.getValueAsBoolean();
    } else if ("is_read".equals(fieldName)) {
      instance.read = (boolean) boolConverter.parse(jsonParser);
    } else if ("media".equals(fieldName)) {
      instance.media = mediaMapper.parse(jsonParser);
    } else if ("publish_phase_raw".equals(fieldName)) {
      instance.publishPhase = jsonParser.getValueAsInt();
    } else if ("read_count".equals(fieldName)) {
      instance.readCount = jsonParser.getValueAsInt();
    } else if ("read_users".equals(fieldName)) {
      // A non-array value such as null sets the list to null; elements that are not objects come
      // back from readUserMapper as null and are added as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReadUser.Pojo> readUsers = new ArrayList<ReadUser.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          readUsers.add(readUserMapper.parse(jsonParser));
        }
        instance.readUsers = readUsers;
      } else {
        instance.readUsers = null;
      }
    } else if ("request_id".equals(fieldName)) {
      instance.requestId = jsonParser.getValueAsLong();
    } else if ("uid".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsLong();
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = userMapper.parse(jsonParser);
    }
  }
  
  @Override
  public void serialize(StoryCell.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("add_time", object.addTime);
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeNumberField("expire_time", object.expireTime);
    if (object.iconText != null) {
      jsonGenerator.writeStringField("icon_text", object.iconText);
    }
    iconTypeConverter.serialize(object.iconType, "icon_type", true, jsonGenerator);
    if (object.iconUrl != null) {
      jsonGenerator.writeStringField("icon_url", object.iconUrl);
    }
    jsonGenerator.writeNumberField("id", object.storyId);
    jsonGenerator.writeBooleanField("isChoseScene", object.choseScene);
    boolConverter.serialize(object.read, "is_read", true, jsonGenerator);
    if (object.media != null) {
      jsonGenerator.writeFieldName("media");
      mediaMapper.serialize(object.media, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("publish_phase_raw", object.publishPhase);
    jsonGenerator.writeNumberField("read_count", object.readCount);
    List<ReadUser.Pojo> readUsers = object.readUsers;
    if (readUsers != null) {
      jsonGenerator.writeFieldName("read_users");
      jsonGenerator.writeStartArray();
      for (ReadUser.Pojo readUser : readUsers) {
        // Null entries are dropped, so a list parsed with null elements is written back shorter.
        if (readUser != null) {
          readUserMapper.serialize(readUser, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("request_id", object.requestId);
    jsonGenerator.writeNumberField("uid", object.userId);
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      userMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
