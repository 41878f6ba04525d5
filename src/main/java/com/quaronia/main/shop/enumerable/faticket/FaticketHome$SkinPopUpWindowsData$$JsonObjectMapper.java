package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Both fields are strings, and unknown keys are ignored.
 */
public final class FaticketHome$SkinPopUpWindowsData$$JsonObjectMapper extends JsonMapper<com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinPopUpWindowsData> {
  @Override
  public com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinPopUpWindowsData parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinPopUpWindowsData instance = new com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinPopUpWindowsData();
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
  public void parseField(com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinPopUpWindowsData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A missing key leaves the field null.
    if ("continue_btn_color".equals(fieldName)) {
      instance.continueBtnColor = jsonParser.C0(null);
    }
    else if ("pay_btn_color".equals(fieldName)) {
      instance.payBtnColor = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinPopUpWindowsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Null fields are not written, so they read back as null.
    String str = object.continueBtnColor;
    if (str != null) {
      jsonGenerator.q1("continue_btn_color", str);
    }
    String str2 = object.payBtnColor;
    if (str2 != null) {
      jsonGenerator.q1("pay_btn_color", str2);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
