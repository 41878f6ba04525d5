package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuPriceAdjustPreCheckResult$$JsonObjectMapper extends JsonMapper<SkuPriceAdjustPreCheckResult> {

  @Override
  public SkuPriceAdjustPreCheckResult parse(JsonParser jp) throws IOException {
    com.quaronia.main.shop.enumerable.SkuPriceAdjustPreCheckResult instance = new com.quaronia.main.shop.enumerable.SkuPriceAdjustPreCheckResult();
    if (jp.Q() == null) {
      jp.T0();
    }
    // A non-object value yields null instead of an instance.
    if (jp.Q() != JsonToken.START_OBJECT) {
      jp.p1();
      return null;
    }
    while (jp.T0() != JsonToken.END_OBJECT) {
      String fieldName = jp.P();
      jp.T0();
      parseField(instance, fieldName, jp);
      jp.p1();
    }
    return instance;
  }

  @Override
  public void parseField(com.quaronia.main.shop.enumerable.SkuPriceAdjustPreCheckResult instance, String fieldName, JsonParser jp) throws IOException {
    // Only "title" is read, and every other key is ignored.
    if ("title".equals(fieldName)) {
      instance.setTitle(jp.C0(null));
    }
  }

  @Override
  public void serialize(com.quaronia.main.shop.enumerable.SkuPriceAdjustPreCheckResult object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.j1();
    }
    // A null title is omitted, so parsing the output gives back the same null.
    if (object.getTitle() != null) {
      jgen.q1("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jgen.u0();
    }
  }
}
