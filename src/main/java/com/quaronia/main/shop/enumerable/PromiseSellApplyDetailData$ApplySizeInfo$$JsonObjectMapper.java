/*
 * Reads and writes one ApplySizeInfo JSON object. parse checks for an object start, feeds each key
 * and value to parseField, and skips leftover nested values. The three int fields are written
 * unconditionally, while the two strings are written only when non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class PromiseSellApplyDetailData$ApplySizeInfo$$JsonObjectMapper extends JsonMapper<PromiseSellApplyDetailData.ApplySizeInfo> {

  @Override
  public PromiseSellApplyDetailData.ApplySizeInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    PromiseSellApplyDetailData.ApplySizeInfo instance = new PromiseSellApplyDetailData.ApplySizeInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input yields null. This is how null entries reach the parent's size list.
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
  public void parseField(PromiseSellApplyDetailData.ApplySizeInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // getValueAsInt truncates a decimal number and parses numeric text, so "5" gives 5. JSON
      // null or non-numeric text gives 0, which is also what a missing key leaves.
      instance.amount = jsonParser.getValueAsInt();
    } else if ("default_amount_desc".equals(fieldName)) {
      instance.defaultAmountDesc = jsonParser.getValueAsString(null);
    } else if ("max_amount".equals(fieldName)) {
      instance.maxAmount = jsonParser.getValueAsInt();
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PromiseSellApplyDetailData.ApplySizeInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An int has no null state, so amount, max_amount and size_id appear in every output, as 0
    // when never set.
    jsonGenerator.writeNumberField("amount", object.amount);
    if (object.defaultAmountDesc != null) {
      jsonGenerator.writeStringField("default_amount_desc", object.defaultAmountDesc);
    }
    jsonGenerator.writeNumberField("max_amount", object.maxAmount);
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    jsonGenerator.writeNumberField("size_id", object.sizeId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
