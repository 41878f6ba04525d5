package com.quaronia.main.shop.sell.views;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoodsPicView$GoodsPicBean$$JsonObjectMapper extends JsonMapper<GoodsPicView.GoodsPicBean> {
  @Override
  public GoodsPicView.GoodsPicBean parse(JsonParser jsonParser) throws IOException {
    GoodsPicView.GoodsPicBean instance$ = new GoodsPicView.GoodsPicBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Unless the current token is START_OBJECT, null is returned instead of a bean.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    // Reads fields until END_OBJECT. parseField ignores any key other than title and url, so those
    // two stay null when absent.
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance$, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance$;
  }

  @Override
  public void parseField(GoodsPicView.GoodsPicBean instance$, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance$.title = jsonParser.C0(null);
    }
    else if ("url".equals(fieldName)) {
      instance$.url = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(GoodsPicView.GoodsPicBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Null fields are left out of the output, and parsing that output leaves them null again.
    if (object.title != null) {
      jsonGenerator.q1("title",object.title);
    }
    if (object.url != null) {
      jsonGenerator.q1("url",object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
