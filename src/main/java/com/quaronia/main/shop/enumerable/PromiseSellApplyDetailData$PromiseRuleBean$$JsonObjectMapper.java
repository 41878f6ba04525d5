/*
 * Reads and writes the PromiseRuleBean JSON object, with its two strings title and link. parse
 * returns null unless the value is an object, passes each key to parseField, and ignores every
 * other key. serialize omits either string when it is null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class PromiseSellApplyDetailData$PromiseRuleBean$$JsonObjectMapper extends JsonMapper<PromiseSellApplyDetailData.PromiseRuleBean> {

  @Override
  public PromiseSellApplyDetailData.PromiseRuleBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    PromiseSellApplyDetailData.PromiseRuleBean instance = new PromiseSellApplyDetailData.PromiseRuleBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A value under an unknown key is skipped whole here, so END_OBJECT tokens inside it cannot
      // end the loop early.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromiseSellApplyDetailData.PromiseRuleBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // getValueAsString(null) stores JSON null as null and any other scalar as its text.
    if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellApplyDetailData.PromiseRuleBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The parent mapper calls this with true, so the nested value is written as a complete object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
