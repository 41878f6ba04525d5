/*
 * Reads and writes one user entry with a status string, a long "add_time" and a nested "user_info"
 * object handled by the User mapper. parse walks the object's keys and passes each value to
 * parseField. serialize writes add_time in every case and each of the other two only when it is
 * not null.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsUserStatusData.UserStatus;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsUserStatusData$UserStatus$$JsonObjectMapper extends JsonMapper<UserStatus> {
  /**
   * Obtained once at class load and used for the nested "user_info" object in both directions.
   */
  private static final JsonMapper<User> USER_MAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public final UserStatus parse(JsonParser jsonParser) throws IOException {
    UserStatus instance = new UserStatus();
    // Advances a fresh parser onto its first token, and leaves one already on a value where it is.
    if (jsonParser.getCurrentToken() == null) {
    	jsonParser.nextToken();
    }
    // A value that is not an object is skipped and gives null, which ends up as a null entry in
    // the parent's list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any nested structure that parseField did not read, keeping the loop on the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(UserStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      // A number is read directly and a numeric string such as "1500" is converted; a missing or
      // unparseable value gives 0.
      instance.addTime = jsonParser.getValueAsLong(0);
    } else if ("status".equals(fieldName)) {
      // A JSON null or non-scalar value gives null; other scalars are turned into their text form.
      instance.status = jsonParser.getValueAsString(null);
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = USER_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(UserStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when it is 0, since a long has no null state.
    jsonGenerator.writeNumberField("add_time", object.addTime);
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    // A null userInfo is left out, so no "user_info" key appears in the output.
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      USER_MAPPER.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
