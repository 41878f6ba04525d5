/*
 * Converts between JSON and ShieldUserListPojo. parse walks one JSON object and hands each key's
 * value to parseField, which fills the instance; serialize writes the two fields back out. Each
 * user_list entry, in both directions, is delegated to the UserPojo mapper held in a static field.
 * An input that is not an object yields null instead of an instance.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShieldUserListPojo$$JsonObjectMapper extends JsonMapper<ShieldUserListPojo> {
  /**
   * Looked up once when the class loads, then reused for every list item by both parseField and
   * serialize.
   */
  private static final JsonMapper<ShieldUserListPojo.UserPojo> COM_NICE_MAIN_STORY_DATA_SHIELDUSERLISTPOJO_USERPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShieldUserListPojo.UserPojo.class);

  @Override
  public ShieldUserListPojo parse(JsonParser jsonParser) throws IOException {
    ShieldUserListPojo instance = new ShieldUserListPojo();
    // A parser that has not been advanced yet has no current token, so it is first moved onto the
    // opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value, including an array, is skipped as a whole so the parser ends past it.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a nested object or array that parseField ignored; after a parsed user_list the
      // current token is END_ARRAY, so this does nothing there.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShieldUserListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString((String) null);
    }
    else if ("user_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ShieldUserListPojo.UserPojo> list = new ArrayList<ShieldUserListPojo.UserPojo>();
        // Each element goes to the UserPojo mapper; an element that is not an object, such as JSON
        // null, is added as a null entry instead of being dropped.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ShieldUserListPojo.UserPojo item = COM_NICE_MAIN_STORY_DATA_SHIELDUSERLISTPOJO_USERPOJO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.userList = list;
      }
      else {
        // A JSON null or any other non-array value leaves the list null.
        instance.userList = null;
      }
    }
  }

  @Override
  public void serialize(ShieldUserListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when the caller has already opened the enclosing object and wants
    // only the fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }

    List<ShieldUserListPojo.UserPojo> lListuser = object.userList;
    if (lListuser != null) {
      jsonGenerator.writeFieldName("user_list");
      jsonGenerator.writeStartArray();
      for (ShieldUserListPojo.UserPojo lItemuser : lListuser) {
        // Null items are skipped, so a list [a, null, b] is written as an array of two objects.
        if (lItemuser != null) {
          COM_NICE_MAIN_STORY_DATA_SHIELDUSERLISTPOJO_USERPOJO__JSONOBJECTMAPPER.serialize(lItemuser, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
