/*
 * Maps the FaticketHome.SkinHomeData colour and image settings to and from JSON. Every field is a
 * string; parseField fills it from the matching key, and serialize writes it only when it is
 * non-null. As a result, parsing and then serialising drops keys that were absent or null. Keys
 * not listed are left unset and skipped.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FaticketHome$SkinHomeData$$JsonObjectMapper extends JsonMapper<com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinHomeData> {
  @Override
  public com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinHomeData parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinHomeData instance = new com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinHomeData();
    // Advancing only when there is no current token lets this run both on a fresh parser and from
    // the SkinData mapper, which has already moved onto the object's opening brace.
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
  public void parseField(com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinHomeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("logo_backdrop_img".equals(fieldName)) {
      // getValueAsString(null) stores null for JSON null or a nested value, and stores the text
      // form of numbers, so colours sent as numbers still arrive as strings.
      instance.logoBackdropImg = jsonParser.getValueAsString(null);
    }
    else if ("page_backdrop_end_color".equals(fieldName)) {
      instance.pageBackdropEndColor = jsonParser.getValueAsString(null);
    }
    else if ("page_backdrop_start_color".equals(fieldName)) {
      instance.pageBackdropStartColor = jsonParser.getValueAsString(null);
    }
    else if ("purchase_btn_color".equals(fieldName)) {
      instance.purchaseBtnColor = jsonParser.getValueAsString(null);
    }
    else if ("sale_btn_color".equals(fieldName)) {
      instance.saleBtnColor = jsonParser.getValueAsString(null);
    }
    else if ("sign_in_btn_color".equals(fieldName)) {
      // Keys outside these six leave the instance untouched.
      instance.signInBtnColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinHomeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in alphabetical order, not in the order the fields are declared in
    // SkinHomeData.
    String logoBackdropImg = object.logoBackdropImg;
    if (logoBackdropImg != null) {
      jsonGenerator.writeStringField("logo_backdrop_img", logoBackdropImg);
    }
    String pageBackdropEndColor = object.pageBackdropEndColor;
    if (pageBackdropEndColor != null) {
      jsonGenerator.writeStringField("page_backdrop_end_color", pageBackdropEndColor);
    }
    String pageBackdropStartColor = object.pageBackdropStartColor;
    if (pageBackdropStartColor != null) {
      jsonGenerator.writeStringField("page_backdrop_start_color", pageBackdropStartColor);
    }
    String purchaseBtnColor = object.purchaseBtnColor;
    if (purchaseBtnColor != null) {
      jsonGenerator.writeStringField("purchase_btn_color", purchaseBtnColor);
    }
    String saleBtnColor = object.saleBtnColor;
    if (saleBtnColor != null) {
      jsonGenerator.writeStringField("sale_btn_color", saleBtnColor);
    }
    String signInBtnColor = object.signInBtnColor;
    if (signInBtnColor != null) {
      jsonGenerator.writeStringField("sign_in_btn_color", signInBtnColor);
    }
    // With writeStartAndEnd false, only the key-value pairs are written and the caller supplies
    // the braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
