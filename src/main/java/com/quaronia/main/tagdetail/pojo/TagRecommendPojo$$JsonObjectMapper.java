/*
 * Converts a JSON object to and from TagRecommendPojo, whose only mapped key is "error_msg". parse
 * walks every key, but parseField acts only on that one. serialize writes it back only when it is
 * non-null, so an object with no message is written as {}.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TagRecommendPojo$$JsonObjectMapper extends JsonMapper<TagRecommendPojo> {

  @Override
  public TagRecommendPojo parse(JsonParser jsonParser) throws IOException {
    TagRecommendPojo instance = new TagRecommendPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Object or array values under unknown keys are skipped here, so the loop's next token is a
      // key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagRecommendPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error_msg".equals(fieldName)) {
      instance.errorMsg = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagRecommendPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.errorMsg != null) {
      jsonGenerator.writeStringField("error_msg", object.errorMsg);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
