/*
 * Reads and writes RecommendUser.Pojo.UserPojo as JSON, mapping avatar_origin to a string and id
 * to a long. parse loops over the fields and hands each one to parseField, and serialize writes
 * them back.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecommendUser$Pojo$UserPojo$$JsonObjectMapper extends JsonMapper<RecommendUser.Pojo.UserPojo> {

  @Override
  public final RecommendUser.Pojo.UserPojo parse(JsonParser jsonParser) throws IOException {
    RecommendUser.Pojo.UserPojo instance = new RecommendUser.Pojo.UserPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any value that is not an object, and the Pojo mapper then stores that null
    // as a list entry.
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
  public final void parseField(RecommendUser.Pojo.UserPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar_origin".equals(fieldName)) {
      instance.avatarOrigin = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsLong(0L) gives 0 for a value it cannot read as a number, such as null or a
      // non-numeric string.
      instance.userId = jsonParser.getValueAsLong(0L);
    }
  }

  @Override
  public final void serialize(RecommendUser.Pojo.UserPojo instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (instance.avatarOrigin != null) {
      jsonGenerator.writeStringField("avatar_origin", instance.avatarOrigin);
    }
    // userId is a primitive and is always written, so an object parsed without an id is written
    // back with id 0.
    jsonGenerator.writeNumberField("id", instance.userId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
