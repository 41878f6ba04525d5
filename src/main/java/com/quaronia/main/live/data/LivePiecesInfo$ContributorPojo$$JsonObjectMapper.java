/*
 * Converts LivePiecesInfo.ContributorPojo to and from JSON as a LoganSquare mapper. parse walks
 * one object through parseField, which reads content as a string and hands user_info to the mapper
 * LoganSquare provides for User.Pojo. serialize writes both back and delegates the user object to
 * that same mapper.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

public final class LivePiecesInfo$ContributorPojo$$JsonObjectMapper extends JsonMapper<LivePiecesInfo.ContributorPojo> {
  /**
   * Looked up once when this class is initialised and reused for every contributor.
   */
  private static final JsonMapper<User.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public LivePiecesInfo.ContributorPojo parse(JsonParser jsonParser) throws IOException {
    LivePiecesInfo.ContributorPojo instance = new LivePiecesInfo.ContributorPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(LivePiecesInfo.ContributorPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("user_info".equals(fieldName)) {
      // The nested mapper starts at the current START_OBJECT token and consumes up to its
      // END_OBJECT, so the outer skipChildren has nothing left to skip. A non-object value such as
      // null gives a null user.
      instance.user = COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LivePiecesInfo.ContributorPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.user != null) {
      // Only the key is written here; the nested mapper opens and closes the object itself because
      // it is called with writeStartAndEnd true.
      jsonGenerator.writeFieldName("user_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
