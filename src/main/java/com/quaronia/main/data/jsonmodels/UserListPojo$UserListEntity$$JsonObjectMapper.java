/*
 * Converts UserListPojo.UserListEntity to and from JSON. The JSON key userinfos maps to the users
 * field and title maps to title. Every other key is passed to the BaseNextKeyListPojo mapper while
 * parsing, and that mapper appends its fields at the end of serialize. parse returns null for
 * input that is not an object, and it passes each field value to parseField.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

public final class UserListPojo$UserListEntity$$JsonObjectMapper extends JsonMapper<UserListPojo.UserListEntity> {
  private static final JsonMapper<BaseNextKeyListPojo> BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<User.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public UserListPojo.UserListEntity parse(JsonParser jsonParser) throws IOException {
    UserListPojo.UserListEntity instance = new UserListPojo.UserListEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This steps over any nested value that parseField did not read, keeping the loop on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserListPojo.UserListEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("userinfos".equals(fieldName)) {
      // A null or any value that is not an array sets users to null, and
      // UserListPojo.JsonParser.onStream then rejects the response.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<User.Pojo> collection = new java.util.ArrayList<User.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements are added exactly as the User.Pojo mapper returns them, with no null check.
          User.Pojo item = COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.users = collection;
      } else {
        instance.users = null;
      }
    } else {
        // Any key other than title or userinfos fills the inherited fields through the base
        // mapper.
        BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserListPojo.UserListEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    java.util.List<User.Pojo> users = object.users;
    if (users != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();
      for (User.Pojo lslistItem : users) {
        // Null users are skipped, so the written array can be shorter than the users.
        if (lslistItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false writes the base fields into this same object.
    BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
