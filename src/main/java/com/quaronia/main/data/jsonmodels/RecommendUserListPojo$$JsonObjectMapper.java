/*
 * Converts RecommendUserListPojo to and from JSON. parse steps through the top-level object and
 * routes each key to parseField, which fills nextKey from "nextkey" and userInfos from the
 * "userinfos" array, reading each element with the shared RecommendFriend.Pojo mapper. serialize
 * writes both keys back and leaves out any that are null.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.RecommendFriend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecommendUserListPojo$$JsonObjectMapper extends JsonMapper<RecommendUserListPojo> {
  private static final JsonMapper<RecommendFriend.Pojo> recommendFriendPojoMapper = LoganSquare.mapperFor(RecommendFriend.Pojo.class);

  @Override
  public RecommendUserListPojo parse(JsonParser jsonParser) throws IOException {
    RecommendUserListPojo instance = new RecommendUserListPojo();
    // Steps forward only when the parser has not started, so the mapper works both on a fresh
    // stream and on a nested element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips values that parseField ignored, such as unknown keys that hold objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendUserListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("userinfos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecommendFriend.Pojo> collection1 = new ArrayList<RecommendFriend.Pojo>();
        // Each element is parsed in turn until the closing bracket, and the element mapper's
        // result is added as it is.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RecommendFriend.Pojo recommendfriend = recommendFriendPojoMapper.parse(jsonParser);
          collection1.add(recommendfriend);
        }
        instance.userInfos = collection1;
      } else {
        // A non-array value such as null sets userInfos to null rather than to an empty list.
        instance.userInfos = null;
      }
    }
  }

  @Override
  public void serialize(RecommendUserListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    List<RecommendFriend.Pojo> lslocaluserInfos = object.userInfos;
    if (lslocaluserInfos != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();
      for (RecommendFriend.Pojo recommendfriend : lslocaluserInfos) {
        // Null entries are left out of the written array.
        if (recommendfriend != null) {
          recommendFriendPojoMapper.serialize(recommendfriend, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
