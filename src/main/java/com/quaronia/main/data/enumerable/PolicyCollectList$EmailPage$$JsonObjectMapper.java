/*
 * Reads and writes PolicyCollectList.EmailPage as a JSON object with the string keys content and
 * title. The shape and logic match the ApplyTips mapper but are bound to a different type.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PolicyCollectList$EmailPage$$JsonObjectMapper extends JsonMapper<PolicyCollectList.EmailPage> {

  @Override
  public PolicyCollectList.EmailPage parse(JsonParser jsonParser) throws IOException {
    PolicyCollectList.EmailPage instance = new PolicyCollectList.EmailPage();
    // A parser that has not been advanced has no current token, so the first one is fetched. When
    // the PolicyCollectList mapper calls in, the parser already sits on the value and is not
    // moved.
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
  public void parseField(PolicyCollectList.EmailPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any key other than content and title is ignored, and the loop's skipChildren discards its
    // nested value.
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PolicyCollectList.EmailPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
