/*
 * Reads and writes FeedTimeline.FeedRecommendLives, which has a lives array and a title string.
 * Each lives element goes through the Live.Pojo mapper. parse walks the object key by key through
 * parseField and skips whatever parseField does not consume. serialize writes only the non-null
 * fields.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.live.data.Live;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FeedTimeline$FeedRecommendLives$$JsonObjectMapper extends JsonMapper<FeedTimeline.FeedRecommendLives> {
  private static final JsonMapper<Live.Pojo> COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);

  @Override
  public FeedTimeline.FeedRecommendLives parse(JsonParser jsonParser) throws IOException {
    FeedTimeline.FeedRecommendLives instance = new FeedTimeline.FeedRecommendLives();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null, yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value under a key other than lives or title.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FeedTimeline.FeedRecommendLives instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lives".equals(fieldName)) {
      // A lives value that is not an array, null included, leaves lives null. An empty array gives
      // an empty list, so null and empty stay distinct.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Live.Pojo> collection = new ArrayList<Live.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Live.Pojo item = COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.lives = collection;
      } else {
        instance.lives = null;
      }
    } else if ("title".equals(fieldName)) {
      // Non-string scalars come back as text, so 5 becomes "5". A nested object or JSON null gives
      // null.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FeedTimeline.FeedRecommendLives object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Live.Pojo> lslocallives = object.lives;
    if (lslocallives != null) {
      jsonGenerator.writeFieldName("lives");
      jsonGenerator.writeStartArray();
      for (Live.Pojo element : lslocallives) {
        // Null elements are left out of the written array.
        if (element != null) {
          COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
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
