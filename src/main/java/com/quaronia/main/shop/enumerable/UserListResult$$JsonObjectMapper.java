/*
 * Maps UserListResult to and from JSON, handling its own "userinfos" array and handing every other
 * field to the BaseNextKeyListPojo mapper so inherited fields are read and written there. parse
 * loops over one object's fields, and parseField either builds the user list element by element
 * with the User.Pojo mapper or delegates. serialize writes the array first and then has the base
 * mapper add its fields into the same JSON object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.User;

public final class UserListResult$$JsonObjectMapper extends JsonMapper<UserListResult> {
  private static final JsonMapper<BaseNextKeyListPojo> BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<User.Pojo> USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public UserListResult parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    UserListResult instance = new UserListResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserListResult instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("userinfos".equals(fieldName)) {
      // A non-array value, such as null or a single object, sets userInfos to null; the trailing
      // skipChildren in parse then discards an object value.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<User.Pojo> collection1 = new java.util.ArrayList<User.Pojo>();
        // Each element is added exactly as the User.Pojo mapper returns it, without filtering, and
        // the loop ends on the array's END_ARRAY.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection1.add(USER_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.userInfos = collection1;
      } else {
        instance.userInfos = null;
      }
    } else {
      // Every key other than "userinfos" goes to the base mapper's parseField with this same
      // instance.
      BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserListResult object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<User.Pojo> lslist = object.userInfos;
    if (lslist != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();
      for (User.Pojo lslistItem : lslist) {
        // Null entries are dropped on output, so a list [a, null, b] is written as two objects.
        if (lslistItem != null) {
          USER_POJO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the base mapper append its fields inside this object rather than open a
    // nested one.
    BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
