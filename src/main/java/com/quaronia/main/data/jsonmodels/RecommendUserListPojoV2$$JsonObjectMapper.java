/*
 * Converts RecommendUserListPojoV2 to and from JSON. Only the "userinfos" key is recognised, with
 * its array elements going through the shared RecommendFriend.PojoV2 mapper, and every other key
 * is skipped on read. parse places the parser, loops over the keys calling parseField, and returns
 * the filled instance; serialize writes userinfos only when it is not null.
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

public final class RecommendUserListPojoV2$$JsonObjectMapper extends JsonMapper<RecommendUserListPojoV2> {
  private static final JsonMapper<RecommendFriend.PojoV2> recommendFriendPojoV2Mapper = LoganSquare.mapperFor(RecommendFriend.PojoV2.class);

  @Override
  public RecommendUserListPojoV2 parse(JsonParser jsonParser) throws IOException {
    RecommendUserListPojoV2 instance = new RecommendUserListPojoV2();
    // Starts the parser only if no token has been read yet, so an outer mapper can hand over a
    // parser that already sits on this object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null rather than an empty object when the value is not a JSON object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed because parseField ignores unknown keys; without it, the contents of an unknown
      // nested value would be read as further keys of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendUserListPojoV2 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("userinfos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecommendFriend.PojoV2> collection1 = new ArrayList<RecommendFriend.PojoV2>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RecommendFriend.PojoV2 recommendfriendv2 = recommendFriendPojoV2Mapper.parse(jsonParser);
          collection1.add(recommendfriendv2);
        }
        instance.userInfos = collection1;
      } else {
        // Any non-array value leaves userInfos null.
        instance.userInfos = null;
      }
    }
  }

  @Override
  public void serialize(RecommendUserListPojoV2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RecommendFriend.PojoV2> lslocaluserInfos = object.userInfos;
    if (lslocaluserInfos != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();
      for (RecommendFriend.PojoV2 recommendfriendv2 : lslocaluserInfos) {
        // A null entry is dropped from the output, so [a, null] writes a single object.
        if (recommendfriendv2 != null) {
          recommendFriendPojoV2Mapper.serialize(recommendfriendv2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
