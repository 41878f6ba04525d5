package com.quaronia.main.shop.myniceresale.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for the bottom tip with only click_url and text. Other keys are ignored.
 */
public final class ResaleResponse$FilterListBean$BottomTipsBean$$JsonObjectMapper extends JsonMapper<ResaleResponse.FilterListBean.BottomTipsBean> {

  @Override
  public ResaleResponse.FilterListBean.BottomTipsBean parse(JsonParser jsonParser) throws IOException {
    ResaleResponse.FilterListBean.BottomTipsBean instance = new ResaleResponse.FilterListBean.BottomTipsBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Returns null for non-object input, so getBottomTips() may be null even when the key is
    // present.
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
  public void parseField(ResaleResponse.FilterListBean.BottomTipsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_url".equals(fieldName)) {
      instance.setClickUrl(jsonParser.C0(null));
    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.C0(null));
    }
  }

  @Override
  public void serialize(ResaleResponse.FilterListBean.BottomTipsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Null fields are skipped, so a tip with both fields null serializes as an empty object when
    // wrapped.
    if (object.getClickUrl() != null) {
      jsonGenerator.q1("click_url", object.getClickUrl());
    }
    if (object.getText() != null) {
      jsonGenerator.q1("text", object.getText());
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
