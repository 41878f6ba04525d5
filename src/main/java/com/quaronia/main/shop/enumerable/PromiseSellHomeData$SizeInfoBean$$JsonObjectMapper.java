/*
 * Reads and writes a SizeInfoBean as a JSON object with text keys deal_num and size. parse feeds
 * each key to parseField, and serialize writes back the fields that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class PromiseSellHomeData$SizeInfoBean$$JsonObjectMapper extends JsonMapper<PromiseSellHomeData.SizeInfoBean> {

  @Override
  public PromiseSellHomeData.SizeInfoBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    PromiseSellHomeData.SizeInfoBean instance = new PromiseSellHomeData.SizeInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element returns null, and DealDynamicBean's mapper stores that null in
    // sizeItemList.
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
  public void parseField(PromiseSellHomeData.SizeInfoBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // deal_num is kept as text, so a numeric 12 is stored as "12", while a JSON null gives null.
    // Unlisted keys are ignored.
    if ("deal_num".equals(fieldName)) {
      instance.dealNum = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellHomeData.SizeInfoBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, and the caller must supply the
    // braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.dealNum != null) {
      jsonGenerator.writeStringField("deal_num", object.dealNum);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
