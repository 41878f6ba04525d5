/*
 * Converts AdUserInfo to and from JSON with Jackson streaming calls under LoganSquare. parse walks
 * one object and routes each key to parseField, and serialize writes the same six keys back.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AdUserInfo$$JsonObjectMapper extends JsonMapper<AdUserInfo> {
  @Override
  public AdUserInfo parse(JsonParser jsonParser) throws IOException {
    AdUserInfo instance = new AdUserInfo();
    // A fresh parser has read no token yet, so it advances once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, is skipped whole and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over an object or array value that parseField ignored, leaving the parser at that
      // value's end; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AdUserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.adUserAvatar = jsonParser.getValueAsString(null);
    } else if ("avatar_54".equals(fieldName)) {
      instance.adUserAvatar54 = jsonParser.getValueAsString(null);
    } else if ("avatar_70".equals(fieldName)) {
      instance.adUserAvatar70 = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsInt yields 0 when the value cannot be converted, such as null or a non-numeric
      // string.
      instance.adUserID = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.adUserName = jsonParser.getValueAsString(null);
    } else if ("is_nice_user".equals(fieldName)) {
      instance.isNiceUser = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(AdUserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Strings are written only when non-null, but both ints are always written, so an unset id
    // appears as 0. The avatar key takes getAdUserAvatar(), which returns the avatar_54 value.
    if (object.getAdUserAvatar() != null) {
      jsonGenerator.writeStringField("avatar", object.getAdUserAvatar());
    }
    if (object.adUserAvatar54 != null) {
      jsonGenerator.writeStringField("avatar_54", object.adUserAvatar54);
    }
    if (object.adUserAvatar70 != null) {
      jsonGenerator.writeStringField("avatar_70", object.adUserAvatar70);
    }
    jsonGenerator.writeNumberField("id", object.adUserID);
    if (object.getAdUserName() != null) {
      jsonGenerator.writeStringField("name", object.getAdUserName());
    }
    jsonGenerator.writeNumberField("is_nice_user", object.isNiceUser);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
