/*
 * Reads and writes BidOfferConfigBean.TabBean.BidBean, a pair of strings named text and value, as
 * JSON. parse loops over an object's keys and parseField keeps only text and value. Other keys are
 * skipped along with any nested content. serialize writes each string only when it is non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BidOfferConfigBean$TabBean$BidBean$$JsonObjectMapper extends JsonMapper<BidOfferConfigBean.TabBean.BidBean> {
  @Override
  public BidOfferConfigBean.TabBean.BidBean parse(JsonParser jsonParser) throws IOException {
    BidOfferConfigBean.TabBean.BidBean instance = new BidOfferConfigBean.TabBean.BidBean();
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
  public void parseField(BidOfferConfigBean.TabBean.BidBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Both keys are read as strings, so a numeric value of 99 becomes the text "99", and a JSON
    // null becomes null.
    if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BidOfferConfigBean.TabBean.BidBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Absent strings produce no key at all. An object with both fields null serializes as {} when
    // writeStartAndEnd is true.
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }

    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }

    // The closing brace is written only when the opening brace was, which keeps the output
    // balanced in both modes.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
  }
