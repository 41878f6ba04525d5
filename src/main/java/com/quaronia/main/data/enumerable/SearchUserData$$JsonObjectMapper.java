/*
 * Reads and writes SearchUserData as JSON. parse loops over the fields and parseField fills
 * pojoList from "user_list" through the User.Pojo mapper, passing other names to the
 * BaseNextKeyListPojo mapper. Once the closing brace is reached, parse calls onJsonParseComplete
 * so the model can build userList from the parsed entries. serialize writes only "user_list" and
 * the parent fields; userList is never written.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;

public final class SearchUserData$$JsonObjectMapper extends JsonMapper<SearchUserData> {
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  /**
   * Mapper for each "user_list" element; it is looked up once and shared by all calls.
   */
  private static final JsonMapper<User.Pojo> POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public SearchUserData parse(JsonParser jsonParser) throws IOException {
    SearchUserData instance = new SearchUserData();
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
    // This runs only after the whole object is read, when pojoList has its final value; it is not
    // reached when parse returns null for a non-object value.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(SearchUserData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("user_list".equals(fieldName)) {
      // A non-array value, such as null, leaves pojoList null, which onJsonParseComplete then
      // turns into an empty userList.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User.Pojo> collection1 = new ArrayList<User.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.pojoList = collection1;
      } else {
        instance.pojoList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SearchUserData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<User.Pojo> lslist = object.pojoList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("user_list");
      jsonGenerator.writeStartArray();

      // Null entries are dropped, so [p1, null, p2] is written as two objects.
      for (User.Pojo lslistItem : lslist) {
        if (lslistItem != null) {
          POJO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // With false, the parent's fields are written inside this object instead of in a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
