/*
 * Converts between JSON and LiveAudiences.Pojo.UserInfo, whose only key, user_info, holds a nested
 * user object. parse checks that the value is an object and walks its keys. parseField reads only
 * user_info, through the shared User.Pojo mapper. serialize writes that key only when the field is
 * set.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

public final class LiveAudiences$Pojo$UserInfo$$JsonObjectMapper extends JsonMapper<LiveAudiences.Pojo.UserInfo> {
  private static final JsonMapper<User.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public LiveAudiences.Pojo.UserInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    LiveAudiences.Pojo.UserInfo instance = new LiveAudiences.Pojo.UserInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including a JSON null inside an audience array, returns null here; this
    // is how null entries end up in the audience lists.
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
  public void parseField(LiveAudiences.Pojo.UserInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("user_info".equals(fieldName)) {
        // The nested mapper takes over with the parser on the value's first token, and whatever it
        // returns is stored as is.
        instance.userInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
      }
  }

  @Override
  public void serialize(LiveAudiences.Pojo.UserInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null userInfo omits the key entirely, leaving {} when the start and end are written.
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
