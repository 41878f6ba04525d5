/*
 * Maps one SnkrsGotUserItem to and from JSON: "size_list" becomes a list of SizeItem through its
 * mapper, and "user" becomes a User.Pojo. Once all fields are read, parse calls convertUser so the
 * user field is derived from the parsed pojo. serialize writes only the two raw fields, since user
 * is rebuilt on the next parse.
 */
package com.quaronia.main.shop.snkrsgotuser.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsGotUserData$SnkrsGotUserItem$$JsonObjectMapper extends JsonMapper<SnkrsGotUserData.SnkrsGotUserItem> {
  /**
   * Both nested mappers are looked up once and shared.
   */
  private static final JsonMapper<User.Pojo> NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<SnkrsGotUserData.SizeItem> SNKRSGOTUSERDATA_SIZEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsGotUserData.SizeItem.class);

  @Override
  public SnkrsGotUserData.SnkrsGotUserItem parse(JsonParser jsonParser) throws IOException {
    SnkrsGotUserData.SnkrsGotUserItem instance = new SnkrsGotUserData.SnkrsGotUserItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns before convertUser, so a non-object value gives null and no conversion runs.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Runs after the loop so it sees userPojo whatever the key order in the input.
    instance.convertUser();
    return instance;
  }

  @Override
  public void parseField(SnkrsGotUserData.SnkrsGotUserItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than "size_list" and "user" fall through both branches and are ignored.
    if ("size_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SnkrsGotUserData.SizeItem> list = new ArrayList<SnkrsGotUserData.SizeItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects are added as null; the item view skips them.
          SnkrsGotUserData.SizeItem item = SNKRSGOTUSERDATA_SIZEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.sizeList = list;
      } else {
        // A non-array value, such as null, leaves sizeList null, which the item view treats like
        // an empty list.
        instance.sizeList = null;
      }
    }
    else if ("user".equals(fieldName)) {
      instance.userPojo = NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SnkrsGotUserData.SnkrsGotUserItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SnkrsGotUserData.SizeItem> lislist = object.sizeList;
    // A null list leaves out the key entirely, and null elements are dropped.
    if (lislist != null) {
      jsonGenerator.writeFieldName("size_list");
      jsonGenerator.writeStartArray();
      for (SnkrsGotUserData.SizeItem lisItem : lislist) {
        if (lisItem != null) {
          SNKRSGOTUSERDATA_SIZEITEM__JSONOBJECTMAPPER.serialize(lisItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.userPojo != null) {
      jsonGenerator.writeFieldName("user");
      NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.userPojo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
