package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps SkuDetail.EmptyInfo, made of the empty_desc and link_url strings. The DealTrend mapper uses
 * it for empty_info.
 */
public final class SkuDetail$EmptyInfo$$JsonObjectMapper extends JsonMapper<SkuDetail.EmptyInfo> {
  @Override
  public SkuDetail.EmptyInfo parse(JsonParser jsonParser) throws IOException {
    SkuDetail.EmptyInfo instance = new SkuDetail.EmptyInfo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not an object yields null, so DealTrend.emptyInfo can end up null.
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
  public void parseField(SkuDetail.EmptyInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these two are ignored.
    if ("empty_desc".equals(fieldName)) {
      instance.emptyDesc = jsonParser.C0(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SkuDetail.EmptyInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Each string is written only when non-null. With both null, no keys are written.
    if (object.emptyDesc != null) {
      jsonGenerator.q1("empty_desc", object.emptyDesc);
    }

    if (object.linkUrl != null) {
      jsonGenerator.q1("link_url", object.linkUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
