/*
 * Reads and writes one comment object, LiveCommentsResponse.LiveCommentPojo, field by field. parse
 * goes through the object's keys, and parseField converts each known one. add_time, id and
 * long_to_start become longs, content and uid become strings, and user_info goes through the
 * shared User.Pojo mapper. serialize always writes the three numbers and writes the strings and
 * user_info only when they are set.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

public final class LiveCommentsResponse$LiveCommentPojo$$JsonObjectMapper extends JsonMapper<LiveCommentsResponse.LiveCommentPojo> {
  private static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public LiveCommentsResponse.LiveCommentPojo parse(JsonParser jsonParser) throws IOException {
    LiveCommentsResponse.LiveCommentPojo instance = new LiveCommentsResponse.LiveCommentPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Unknown keys pass through parseField untouched, and skipChildren skips their nested values.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Only the six listed keys are used; any other key is ignored.
   */
  @Override
  public void parseField(LiveCommentsResponse.LiveCommentPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      // getValueAsLong turns a numeric string such as "1700" into 1700. It gives 0 for null or
      // unreadable text, which matches a missing field's default.
      instance.addTime = jsonParser.getValueAsLong();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The JSON key id is stored in commentId.
      instance.commentId = jsonParser.getValueAsLong();
    } else if ("long_to_start".equals(fieldName)) {
      instance.longToStart = jsonParser.getValueAsLong();
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsString(null);
    } else if ("user_info".equals(fieldName)) {
      // The nested mapper reads the whole user_info object and leaves the parser on its
      // END_OBJECT. A non-object value gives null.
      instance.userInfo = userPojoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveCommentsResponse.LiveCommentPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields have no null state, so add_time, id and long_to_start are written even when
    // they are 0.
    jsonGenerator.writeNumberField("add_time", object.addTime);
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeNumberField("id", object.commentId);
    jsonGenerator.writeNumberField("long_to_start", object.longToStart);
    if (object.uid != null) {
      jsonGenerator.writeStringField("uid", object.uid);
    }
    // user_info is written as a full nested object with its own braces, and only when set.
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      userPojoMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
