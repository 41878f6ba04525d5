/*
 * Converts AppraisalPublishBean to and from JSON with Jackson's streaming parser and generator.
 * parse checks that the input opens an object, then steps through each key, moves the parser onto
 * its value and hands both to parseField, which fills one of the three string fields. serialize
 * writes those same three keys back and leaves out any field that is null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppraisalPublishBean$$JsonObjectMapper extends JsonMapper<AppraisalPublishBean> {

  @Override
  public AppraisalPublishBean parse(JsonParser jsonParser) throws IOException {
    AppraisalPublishBean instance = new AppraisalPublishBean();
    // A fresh parser has not read any token yet, so the first one is pulled here before the type
    // check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as JSON null or an array, is skipped as a whole and gives null instead
    // of an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown keys and leaves the parser on their value. If that value is an
      // object or array, this skips to its end so the next pass lands on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalPublishBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString turns a number or boolean into its text and returns the null default for
    // JSON null or a nested value.
    if ("examine_id".equals(fieldName)) {
      instance.examineId = jsonParser.getValueAsString(null);
    } else if ("paystr".equals(fieldName)) {
      instance.payStr = jsonParser.getValueAsString(null);
    } else if ("success_url".equals(fieldName)) {
      instance.successUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraisalPublishBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.examineId != null) {
      jsonGenerator.writeStringField("examine_id", object.examineId);
    }
    if (object.payStr != null) {
      jsonGenerator.writeStringField("paystr", object.payStr);
    }
    if (object.successUrl != null) {
      jsonGenerator.writeStringField("success_url", object.successUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
