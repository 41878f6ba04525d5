/*
 * Reads and writes a BannerLabelBean as a JSON object with two text keys, desc and num. parse
 * drives the key loop, parseField stores each value, and serialize writes only the keys whose
 * fields are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class PromiseSellHomeData$BannerLabelBean$$JsonObjectMapper extends JsonMapper<PromiseSellHomeData.BannerLabelBean> {

  @Override
  public PromiseSellHomeData.BannerLabelBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    PromiseSellHomeData.BannerLabelBean instance = new PromiseSellHomeData.BannerLabelBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object gives null, and the outer mapper adds that null to the
    // banner_label list as it is.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromiseSellHomeData.BannerLabelBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // getValueAsString(null) turns scalar values into text, so a numeric num such as 3 is stored
    // as "3". A JSON null, an object or an array leaves the field null; other keys are ignored.
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("num".equals(fieldName)) {
      instance.num = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellHomeData.BannerLabelBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so the caller must open and close
    // the object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.num != null) {
      jsonGenerator.writeStringField("num", object.num);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
