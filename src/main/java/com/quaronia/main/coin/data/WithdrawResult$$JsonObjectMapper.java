/*
 * Converts WithdrawResult to and from a JSON object: parse loops over the object's fields and
 * parseField stores each known key, keeping amounts as text and reading auto through
 * YesNoConverter; serialize writes auto always and each string only when it is non-null.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class WithdrawResult$$JsonObjectMapper extends JsonMapper<WithdrawResult> {
  /**
   * One converter shared by every parse and serialize call here.
   */
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  @Override
  public WithdrawResult parse(JsonParser jsonParser) throws IOException {
    WithdrawResult instance = new WithdrawResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, is skipped and the result is null, not an empty
    // WithdrawResult.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value a handler did not consume, such as an object under an unknown key,
      // before the next field name is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WithdrawResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auto".equals(fieldName)) {
      // The converter's Boolean is unboxed into the primitive; without the key auto stays false.
      instance.auto = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("payed_num".equals(fieldName)) {
      // Amounts stay as JSON text: "payed_num": 9.5 is stored as "9.5", and JSON null as null.
      instance.payedNum = jsonParser.getValueAsString(null);
    } else if ("poundage_num".equals(fieldName)) {
      instance.poundageNum = jsonParser.getValueAsString(null);
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("withdraw_excess_num".equals(fieldName)) {
      instance.withdrawExcessNum = jsonParser.getValueAsString(null);
    } else if ("withdraw_num".equals(fieldName)) {
      instance.withdrawNum = jsonParser.getValueAsString(null);
    } else if ("withdraw_sum".equals(fieldName)) {
      instance.withdrawSum = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(WithdrawResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, for use inside an object the caller
    // has opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // auto is primitive, so it is written on every call, even when false.
    YES_NO_CONVERTER.serialize(object.auto, "auto", true, jsonGenerator);
    // A null string writes no key, which parse reads back as null.
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.payedNum != null) {
      jsonGenerator.writeStringField("payed_num", object.payedNum);
    }
    if (object.poundageNum != null) {
      jsonGenerator.writeStringField("poundage_num", object.poundageNum);
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.withdrawExcessNum != null) {
      jsonGenerator.writeStringField("withdraw_excess_num", object.withdrawExcessNum);
    }
    if (object.withdrawNum != null) {
      jsonGenerator.writeStringField("withdraw_num", object.withdrawNum);
    }
    if (object.withdrawSum != null) {
      jsonGenerator.writeStringField("withdraw_sum", object.withdrawSum);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
