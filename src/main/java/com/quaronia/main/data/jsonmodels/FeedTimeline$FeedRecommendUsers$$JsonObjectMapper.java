/*
 * Reads and writes FeedTimeline.FeedRecommendUsers, the recommended-users block inside a timeline
 * entry. It has a userinfos array, whose elements go through the RecommendFriend.Pojo mapper, and
 * a title. parse walks the object key by key via parseField and skips values that are not read.
 * serialize writes only non-null fields.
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

public final class FeedTimeline$FeedRecommendUsers$$JsonObjectMapper extends JsonMapper<FeedTimeline.FeedRecommendUsers> {
  private static final JsonMapper<RecommendFriend.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.class);

  @Override
  public FeedTimeline.FeedRecommendUsers parse(JsonParser jsonParser) throws IOException {
    FeedTimeline.FeedRecommendUsers instance = new FeedTimeline.FeedRecommendUsers();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null here is what leaves FeedItemEntity.feedRecommendUser null when its JSON value
    // is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under unknown keys so the loop continues at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FeedTimeline.FeedRecommendUsers instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("userinfos".equals(fieldName)) {
      // Non-array values leave userinfos null. An empty array gives an empty list, which keeps
      // null and empty distinct.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecommendFriend.Pojo> collection = new ArrayList<RecommendFriend.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RecommendFriend.Pojo item = COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.userinfos = collection;
      } else {
        instance.userinfos = null;
      }
    } else if ("title".equals(fieldName)) {
      // A missing key keeps the default null, and JSON null also gives null.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FeedTimeline.FeedRecommendUsers object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RecommendFriend.Pojo> lslocaluserinfos = object.userinfos;
    if (lslocaluserinfos != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();
      for (RecommendFriend.Pojo element : lslocaluserinfos) {
        // Null entries are left out, so a list of three with one null writes two objects.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
