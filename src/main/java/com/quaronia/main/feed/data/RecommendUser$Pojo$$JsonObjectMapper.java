/*
 * Reads and writes RecommendUser.Pojo as JSON through Jackson's streaming parser and generator.
 * parse steps through the object's fields and hands each one to parseField, which sets the
 * matching string or builds the users list by passing each element to the shared UserPojo mapper.
 * serialize writes the same names back and leaves out null fields.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecommendUser$Pojo$$JsonObjectMapper extends JsonMapper<RecommendUser.Pojo> {

  /**
   * Looked up once when the class loads and reused for every user entry, both when parsing and
   * when writing.
   */
  private static final JsonMapper<RecommendUser.Pojo.UserPojo> USER_POJO_MAPPER = LoganSquare.mapperFor(RecommendUser.Pojo.UserPojo.class);

  @Override
  public final RecommendUser.Pojo parse(JsonParser jsonParser) throws IOException {
    RecommendUser.Pojo instance = new RecommendUser.Pojo();
    // A parser that has not started yet is advanced once. Any value other than an object is then
    // skipped and yields null instead of an empty Pojo.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the value so parseField can read it. The skipChildren that follows passes over
      // any object or array that parseField left unread, such as an unknown field, so the loop
      // lands on the next name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(RecommendUser.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("card_type".equals(fieldName)) {
      instance.cardType = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("head_desc".equals(fieldName)) {
      instance.headDesc = jsonParser.getValueAsString(null);
    } else if ("footer_desc".equals(fieldName)) {
      instance.footerDesc = jsonParser.getValueAsString(null);
    } else if ("head_title".equals(fieldName)) {
      instance.headTitle = jsonParser.getValueAsString(null);
    } else if ("users".equals(fieldName)) {
      // Any value that is not an array, JSON null included, sets users to null. Elements that are
      // not objects come back from the UserPojo mapper as null and are still added to the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<RecommendUser.Pojo.UserPojo> collection1 = new java.util.ArrayList<RecommendUser.Pojo.UserPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(USER_POJO_MAPPER.parse(jsonParser));
        }
        instance.users = collection1;
      } else {
        instance.users = null;
      }
    }
  }

  @Override
  public final void serialize(RecommendUser.Pojo instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields are written into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (instance.cardType != null) {
      jsonGenerator.writeStringField("card_type", instance.cardType);
    }
    if (instance.icon != null) {
      jsonGenerator.writeStringField("icon", instance.icon);
    }
    if (instance.headDesc != null) {
      jsonGenerator.writeStringField("head_desc", instance.headDesc);
    }
    if (instance.footerDesc != null) {
      jsonGenerator.writeStringField("footer_desc", instance.footerDesc);
    }
    if (instance.headTitle != null) {
      jsonGenerator.writeStringField("head_title", instance.headTitle);
    }
    java.util.List<RecommendUser.Pojo.UserPojo> lista = instance.users;
    if (lista != null) {
      jsonGenerator.writeFieldName("users");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so a three-item list holding one null is written as a
      // two-element array.
      for (RecommendUser.Pojo.UserPojo RecommendUser_Pojo_UserPojo_element : lista) {
        if (RecommendUser_Pojo_UserPojo_element != null) {
          USER_POJO_MAPPER.serialize(RecommendUser_Pojo_UserPojo_element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
