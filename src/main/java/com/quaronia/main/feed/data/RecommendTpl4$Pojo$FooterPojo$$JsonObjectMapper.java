/*
 * Reads and writes FooterPojo as a JSON object with the string keys "title" and "click_action",
 * using the same field loop as the Pojo mapper.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecommendTpl4$Pojo$FooterPojo$$JsonObjectMapper extends JsonMapper<RecommendTpl4.Pojo.FooterPojo> {
  @Override
  public RecommendTpl4.Pojo.FooterPojo parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.feed.data.RecommendTpl4.Pojo.FooterPojo instance = new com.quaronia.main.feed.data.RecommendTpl4.Pojo.FooterPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, yields null instead of a footer.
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
  public void parseField(RecommendTpl4.Pojo.FooterPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_action".equals(fieldName)) {
      // getValueAsString(null) returns the text of strings, numbers and booleans, and null for
      // JSON null, objects or arrays, so such values replace the "" default with null.
      instance.clickAction = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecommendTpl4.Pojo.FooterPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so a footer whose click_action was JSON null is written without
    // that key.
    if (object.clickAction != null) {
      jsonGenerator.writeStringField("click_action", object.clickAction);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
