/*
 * Reads and writes RecommendReason as a flat JSON object of four strings: text, icon_url, type and
 * click_url. parse hands each key to parseField and skips whatever nested value remains. serialize
 * writes the four keys back and leaves out any that are null, so a missing key and a null field
 * round-trip to each other.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecommendReason$$JsonObjectMapper extends JsonMapper<RecommendReason> {


  @Override
  public RecommendReason parse(JsonParser jsonParser) throws IOException {
    RecommendReason instance = new RecommendReason();
    // Advances a parser that has not started yet. Anything other than the start of an object is
    // skipped and gives null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendReason instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unrecognised keys fall through every branch and are dropped.
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("icon_url".equals(fieldName)) {
      instance.iconUrl = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecommendReason object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // With false, only the fields are written, so a caller can place them inside an object it has
    // already opened.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.clickUrl != null) {
      generator.writeStringField("click_url", object.clickUrl);
    }
    if (object.iconUrl != null) {
      generator.writeStringField("icon_url", object.iconUrl);
    }
    if (object.text != null) {
      generator.writeStringField("text", object.text);
    }
    if (object.type != null) {
      generator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
