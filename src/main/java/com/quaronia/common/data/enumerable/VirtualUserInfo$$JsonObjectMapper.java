/*
 * Reads and writes VirtualUserInfo as JSON with the Jackson streaming API. parse requires the
 * current value to be an object. For each key it advances to the value, lets parseField store it
 * in the matching field and skips any unread nested content, so unknown keys are ignored.
 * serialize always writes the two integer keys and writes each string key only when its field is
 * non-null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VirtualUserInfo$$JsonObjectMapper extends JsonMapper<VirtualUserInfo> {

  @Override
  public VirtualUserInfo parse(JsonParser jsonParser) throws IOException {
    VirtualUserInfo object = new VirtualUserInfo();
    // A fresh parser is moved onto its first token; a parser already inside a larger document is
    // used where it stands.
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(VirtualUserInfo object, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("is_nice_user".equals(fieldName)) {
      // is_nice_user is stored as the raw integer; isNiceUser() on the model treats only 1 as
      // true.
      object.isNiceUser = jsonParser.getValueAsInt();
    } else if ("avatar".equals(fieldName)) {
      // The three avatar keys fill three separate fields; a JSON null or a nested object gives
      // null.
      object.virtualUserAvatar = jsonParser.getValueAsString(null);
    } else if ("avatar_54".equals(fieldName)) {
      object.virtualUserAvatar54 = jsonParser.getValueAsString(null);
    } else if ("avatar_70".equals(fieldName)) {
      object.virtualUserAvatar70 = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      object.virtualUserID = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      object.virtualUserName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VirtualUserInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("is_nice_user", object.isNiceUser);
    // Null strings are left out rather than written as JSON null, and parsing the output leaves
    // them null again.
    if (object.virtualUserAvatar != null) {
      jsonGenerator.writeStringField("avatar", object.virtualUserAvatar);
    }
    if (object.virtualUserAvatar54 != null) {
      jsonGenerator.writeStringField("avatar_54", object.virtualUserAvatar54);
    }
    if (object.virtualUserAvatar70 != null) {
      jsonGenerator.writeStringField("avatar_70", object.virtualUserAvatar70);
    }
    jsonGenerator.writeNumberField("id", object.virtualUserID);
    if (object.virtualUserName != null) {
      jsonGenerator.writeStringField("name", object.virtualUserName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
