package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PolicyCollectList$EmailPage$$JsonObjectMapper extends JsonMapper<PolicyCollectList.EmailPage> {

  /**
   * Returns null when the value is not an object. Otherwise title and content are set, or left
   * null for missing keys.
   */
  @Override
  public PolicyCollectList.EmailPage parse(JsonParser jsonParser) throws IOException {
    PolicyCollectList.EmailPage instance = new PolicyCollectList.EmailPage();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(PolicyCollectList.EmailPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unmatched keys are dropped silently, since there is no parent mapper to pass them to.
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PolicyCollectList.EmailPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // A null title or content is omitted rather than written as JSON null.
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
