/*
 * Maps FaticketHome.SkinPopUpWindowsData, which has two string colour settings, to and from JSON.
 * parse walks the object's keys through parseField, and serialize writes each field that is
 * non-null.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FaticketHome$SkinPopUpWindowsData$$JsonObjectMapper extends JsonMapper<com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinPopUpWindowsData> {
  @Override
  public com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinPopUpWindowsData parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinPopUpWindowsData instance = new com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinPopUpWindowsData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A pop_up_windows value that is not an object gives null, which the SkinData mapper then
    // stores.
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
  public void parseField(com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinPopUpWindowsData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only these two keys are read; any other key is dropped.
    if ("continue_btn_color".equals(fieldName)) {
      instance.continueBtnColor = jsonParser.getValueAsString(null);
    }
    else if ("pay_btn_color".equals(fieldName)) {
      instance.payBtnColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinPopUpWindowsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String continueBtnColor = object.continueBtnColor;
    if (continueBtnColor != null) {
      jsonGenerator.writeStringField("continue_btn_color", continueBtnColor);
    }
    // A null payBtnColor writes nothing, so an object with both fields null serialises as {} when
    // braces are requested.
    String payBtnColor = object.payBtnColor;
    if (payBtnColor != null) {
      jsonGenerator.writeStringField("pay_btn_color", payBtnColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
