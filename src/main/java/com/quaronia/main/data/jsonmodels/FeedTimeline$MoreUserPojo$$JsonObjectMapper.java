/*
 * Maps FeedTimeline.MoreUserPojo, which holds only a title, to and from a JSON object. Keys other
 * than title are ignored, and parse skips their contents.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeedTimeline$MoreUserPojo$$JsonObjectMapper extends JsonMapper<FeedTimeline.MoreUserPojo> {

  @Override
  public FeedTimeline.MoreUserPojo parse(JsonParser jsonParser) throws IOException {
    FeedTimeline.MoreUserPojo instance = new FeedTimeline.MoreUserPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, JSON null included, gives null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array under a key other than title so the loop reaches the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FeedTimeline.MoreUserPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      // A JSON null or a nested object leaves the title null.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FeedTimeline.MoreUserPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocaltitle = object.title;
    // A null title is omitted, so an empty instance serializes as {} when writeStartAndEnd is
    // true.
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
