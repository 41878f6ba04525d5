/*
 * Maps FeedTimeline.NewUserPostGuidePojo, which carries a single guide_page_url string, to and
 * from a JSON object. Every other key is skipped.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeedTimeline$NewUserPostGuidePojo$$JsonObjectMapper extends JsonMapper<FeedTimeline.NewUserPostGuidePojo> {

  @Override
  public FeedTimeline.NewUserPostGuidePojo parse(JsonParser jsonParser) throws IOException {
    FeedTimeline.NewUserPostGuidePojo instance = new FeedTimeline.NewUserPostGuidePojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, including null, yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array under an unrecognised key so parsing continues at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FeedTimeline.NewUserPostGuidePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("guide_page_url".equals(fieldName)) {
      // The value is taken as text: a string is kept as is, a number such as 3 becomes "3", and
      // null or a nested value gives null.
      instance.guidePageUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FeedTimeline.NewUserPostGuidePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalguidePageUrl = object.guidePageUrl;
    // Omitted when null, so the output never contains "guide_page_url": null.
    if (lslocalguidePageUrl != null) {
      jsonGenerator.writeStringField("guide_page_url", lslocalguidePageUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
