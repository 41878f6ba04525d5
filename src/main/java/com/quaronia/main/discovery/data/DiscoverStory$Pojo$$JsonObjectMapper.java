/*
 * Maps DiscoverStory.Pojo to and from JSON; the only key read is pic_url, which fills picUrl, and
 * every other key is skipped.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class DiscoverStory$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverStory.Pojo> {

  public DiscoverStory.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverStory.Pojo instance = new DiscoverStory.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and null returned, which DiscoverPageData.fromPojo treats as
    // having no story.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards objects or arrays under unknown keys so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DiscoverStory.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(DiscoverStory.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With picUrl null and braces requested, the output is {}.
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
