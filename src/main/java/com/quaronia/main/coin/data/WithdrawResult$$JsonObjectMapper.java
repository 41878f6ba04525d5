package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class WithdrawResult$$JsonObjectMapper extends JsonMapper<WithdrawResult> {
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  @Override
  public WithdrawResult parse(JsonParser jsonParser) throws IOException {
    WithdrawResult instance = new WithdrawResult();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not an object, such as JSON null, gives null rather than an empty result.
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
  public void parseField(WithdrawResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys must match exactly. Unknown keys leave the instance unchanged.
    if ("auto".equals(fieldName)) {
      // The flag goes through YesNoConverter rather than being read as a JSON boolean.
      instance.auto = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.C0(null);
    } else if ("payed_num".equals(fieldName)) {
      instance.payedNum = jsonParser.C0(null);
    } else if ("poundage_num".equals(fieldName)) {
      instance.poundageNum = jsonParser.C0(null);
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.C0(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    } else if ("withdraw_excess_num".equals(fieldName)) {
      instance.withdrawExcessNum = jsonParser.C0(null);
    } else if ("withdraw_num".equals(fieldName)) {
      instance.withdrawNum = jsonParser.C0(null);
    } else if ("withdraw_sum".equals(fieldName)) {
      instance.withdrawSum = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(WithdrawResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // auto is always written because a boolean has no null. It reappears on output even when it
    // was missing on input.
    YES_NO_CONVERTER.serialize(object.auto, "auto", true, jsonGenerator);
    // Null strings are skipped. A round trip through a parcel turns an absent key into null and
    // back into an absent key, without an empty string.
    if (object.desc != null) {
      jsonGenerator.q1("desc", object.desc);
    }
    if (object.payedNum != null) {
      jsonGenerator.q1("payed_num", object.payedNum);
    }
    if (object.poundageNum != null) {
      jsonGenerator.q1("poundage_num", object.poundageNum);
    }
    if (object.msg != null) {
      jsonGenerator.q1("msg", object.msg);
    }
    if (object.title != null) {
      jsonGenerator.q1("title", object.title);
    }
    if (object.withdrawExcessNum != null) {
      jsonGenerator.q1("withdraw_excess_num", object.withdrawExcessNum);
    }
    if (object.withdrawNum != null) {
      jsonGenerator.q1("withdraw_num", object.withdrawNum);
    }
    if (object.withdrawSum != null) {
      jsonGenerator.q1("withdraw_sum", object.withdrawSum);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
