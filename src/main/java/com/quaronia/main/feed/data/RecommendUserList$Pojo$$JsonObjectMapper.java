/*
 * Reads and writes RecommendUserList.Pojo as JSON with Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse walks the tokens of one object and hands each
 * value to parseField. parseField stores the five known keys and sends each element of the users
 * array to the shared UserPojo mapper. serialize writes the same keys back and leaves out null
 * members. The parser must already be on the object's opening brace, or just before it.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecommendUserList$Pojo$$JsonObjectMapper extends JsonMapper<RecommendUserList.Pojo> {
  /**
   * Looked up once when the class loads, then reused for every users element when parsing and when
   * serializing.
   */
  private static final JsonMapper<RecommendUserList.Pojo.UserPojo> USER_POJO_MAPPER = LoganSquare.mapperFor(RecommendUserList.Pojo.UserPojo.class);

  @Override
  public final RecommendUserList.Pojo parse(JsonParser jsonParser) throws IOException {
    RecommendUserList.Pojo instance = new RecommendUserList.Pojo();
    // A fresh parser has no current token yet, so it is moved to the first one; a parent mapper
    // calls in with the parser already on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any other value, such as JSON null or a string, is passed over and gives null instead of
      // an empty Pojo.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over object or array values that parseField ignored, so their inner tokens are not
      // read as field names; after the users array the parser is already on END_ARRAY, so this
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(RecommendUserList.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("card_type".equals(fieldName)) {
      instance.cardType = jsonParser.getValueAsString((String) null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString((String) null);
    } else if ("refresh_type".equals(fieldName)) {
      instance.refreshType = jsonParser.getValueAsString((String) null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    } else if ("users".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<RecommendUserList.Pojo.UserPojo> users = new ArrayList<RecommendUserList.Pojo.UserPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element comes back from the nested parse as null and is still added, so
          // [null,{...}] gives a two-element list.
          RecommendUserList.Pojo.UserPojo user = USER_POJO_MAPPER.parse(jsonParser);
          users.add(user);
        }
        instance.users = users;
      } else {
        instance.users = null;
      }
    }
  }

  @Override
  public final void serialize(RecommendUserList.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cardType != null) {
      jsonGenerator.writeStringField("card_type", object.cardType);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.refreshType != null) {
      jsonGenerator.writeStringField("refresh_type", object.refreshType);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    List<RecommendUserList.Pojo.UserPojo> users = object.users;
    if (users != null) {
      jsonGenerator.writeFieldName("users");
      jsonGenerator.writeStartArray();
      for (RecommendUserList.Pojo.UserPojo user : users) {
        if (user != null) {
          USER_POJO_MAPPER.serialize(user, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
