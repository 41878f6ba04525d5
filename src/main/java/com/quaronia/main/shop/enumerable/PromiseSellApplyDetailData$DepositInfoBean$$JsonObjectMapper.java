/*
 * Reads and writes the DepositInfoBean JSON object. The strings go straight through the parser and
 * generator, and deposit_per is read and written as a double. is_show passes through one
 * YesNoConverter instance, held statically and used for both parsing and writing.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class PromiseSellApplyDetailData$DepositInfoBean$$JsonObjectMapper extends JsonMapper<PromiseSellApplyDetailData.DepositInfoBean> {
  /**
   * The single instance is shared by every parse and serialize call of this mapper.
   */
  protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

  @Override
  public PromiseSellApplyDetailData.DepositInfoBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    PromiseSellApplyDetailData.DepositInfoBean instance = new PromiseSellApplyDetailData.DepositInfoBean();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromiseSellApplyDetailData.DepositInfoBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("deposit_per".equals(fieldName)) {
      // getValueAsDouble gives 0.0 for JSON null or non-numeric text, so such a value reads the
      // same as 0.
      instance.depositPer = jsonParser.getValueAsDouble();
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("is_show".equals(fieldName)) {
      // The converter reads the current value token, and its Boolean result is unboxed into the
      // primitive field.
      instance.isShow = YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellApplyDetailData.DepositInfoBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    // deposit_per is written unconditionally, as 0.0 when unset.
    jsonGenerator.writeNumberField("deposit_per", object.depositPer);
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    // With writeFieldNameForObject set to true, the converter writes the is_show key before the
    // value, so no writeFieldName call precedes this.
    YESNOCONVERTER.serialize(object.isShow, "is_show", true, jsonGenerator);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
