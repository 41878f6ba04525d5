/*
 * Reads and writes the "data" block of the user-status response: a paging key under the lowercase
 * key "nextkey" and a "user_list" array whose elements go through the shared UserStatus mapper.
 * parse visits each key and lets parseField fill the matching field, skipping what it does not
 * read. serialize mirrors this and leaves out null fields and null list entries.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsUserStatusData.TrendGoodsUserStatusEntity;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsUserStatusData.UserStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsUserStatusData$TrendGoodsUserStatusEntity$$JsonObjectMapper extends JsonMapper<TrendGoodsUserStatusEntity> {
  /**
   * Fetched once at class load and reused for every element of "user_list", in both directions.
   */
  private static final JsonMapper<UserStatus> USER_STATUS_MAPPER = LoganSquare.mapperFor(UserStatus.class);

  @Override
  public final TrendGoodsUserStatusEntity parse(JsonParser jsonParser) throws IOException {
    TrendGoodsUserStatusEntity instance = new TrendGoodsUserStatusEntity();
    // Moves a fresh parser onto its first token. A parser handed over by a parent mapper is
    // already on this object's opening brace.
    if (jsonParser.getCurrentToken() == null) {
    	jsonParser.nextToken();
    }
    // A non-object value, JSON null included, is skipped and gives null, so the parent's data
    // field becomes null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key onto its value before parseField reads it. The later skipChildren then
      // passes over any unread nested object or array so the next key is found correctly.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(TrendGoodsUserStatusEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      // The match is exact and case-sensitive, so a "nextKey" key is ignored here. A JSON null or
      // non-scalar value gives null.
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("user_list".equals(fieldName)) {
      // Only an array produces a list. JSON null or any other type sets userList to null, while []
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<UserStatus> collection1 = new ArrayList<UserStatus>();
        // Each element is parsed in order until the closing bracket. The item mapper receives the
        // parser on the element's first token.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(USER_STATUS_MAPPER.parse(jsonParser));
        }
        instance.userList = collection1;
      } else {
        instance.userList = null;
      }
    }
  }

  @Override
  public final void serialize(TrendGoodsUserStatusEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    List<UserStatus> lsuserList = object.userList;
    if (lsuserList != null) {
      jsonGenerator.writeFieldName("user_list");
      jsonGenerator.writeStartArray();
      for (UserStatus _item : lsuserList) {
        // Null entries are skipped, so a list [a, null] is written as a one-element array.
        if (_item != null) {
          USER_STATUS_MAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
