/*
 * Maps a BottomTipsBean, which holds just click_url and text, to and from JSON. It follows the
 * same object check, field loop and null-skipping output as the other bean mappers.
 */
package com.quaronia.main.shop.myniceresale.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResaleResponse$FilterListBean$BottomTipsBean$$JsonObjectMapper extends JsonMapper<ResaleResponse.FilterListBean.BottomTipsBean> {

  @Override
  public ResaleResponse.FilterListBean.BottomTipsBean parse(JsonParser jsonParser) throws IOException {
    ResaleResponse.FilterListBean.BottomTipsBean instance = new ResaleResponse.FilterListBean.BottomTipsBean();
    // Advancing only when there is no current token lets this mapper start on an unread stream or
    // continue from a parent mapper's position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // JSON null or any other non-object value yields null, and an array value is skipped whole.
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
  public void parseField(ResaleResponse.FilterListBean.BottomTipsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any name besides these two is ignored, and the caller's skipChildren discards its value.
    if ("click_url".equals(fieldName)) {
      instance.setClickUrl(jsonParser.getValueAsString(null));
    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ResaleResponse.FilterListBean.BottomTipsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null properties are left out, so an empty bean serializes as {}.
    if (object.getClickUrl() != null) {
      jsonGenerator.writeStringField("click_url", object.getClickUrl());
    }
    if (object.getText() != null) {
      jsonGenerator.writeStringField("text", object.getText());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
