/*
 * Reads and writes the header block of RecommendTpl1, a flat JSON object of six string fields.
 * parse checks that the parser sits on an object, then loops over its keys and passes each value
 * to parseField, which stores it by key name and ignores unknown keys. serialize writes each
 * non-null field under the same key, so a field that was parsed as null is missing from the
 * output.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecommendTpl1$RecommendTpl1Header$$JsonObjectMapper extends JsonMapper<RecommendTpl1.RecommendTpl1Header> {
  @Override
  public final RecommendTpl1.RecommendTpl1Header parse(JsonParser jsonParser) throws IOException {
    RecommendTpl1.RecommendTpl1Header instance = new RecommendTpl1.RecommendTpl1Header();
    // A top-level call arrives before the first token, so the parser is advanced once; when called
    // from the RecommendTpl1 mapper the parser already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, makes the whole header null rather than an
    // instance with empty fields.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned on the next key when an unrecognised key carries an object or array
      // value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(RecommendTpl1.RecommendTpl1Header instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_action".equals(fieldName)) {
      // Each string field takes the value's text, or null when the value is a JSON null or
      // structured; numbers and booleans arrive as their text form.
      instance.clickAction = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("img_url".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("redirect_click_action".equals(fieldName)) {
      instance.redirectClickAction = jsonParser.getValueAsString(null);
    } else if ("redirect_description".equals(fieldName)) {
      instance.redirectDescription = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public final void serialize(RecommendTpl1.RecommendTpl1Header object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller must already have opened the object and must
    // close it afterwards.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.clickAction != null) {
      jsonGenerator.writeStringField("click_action", object.clickAction);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("img_url", object.imgUrl);
    }
    if (object.redirectClickAction != null) {
      jsonGenerator.writeStringField("redirect_click_action", object.redirectClickAction);
    }
    if (object.redirectDescription != null) {
      jsonGenerator.writeStringField("redirect_description", object.redirectDescription);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
