package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SHSkuTips$$JsonObjectMapper extends JsonMapper<SHSkuTips> {

  @Override
  public SHSkuTips parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SHSkuTips instance = new SHSkuTips();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value yields null instead of an empty tips instance.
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
  public void parseField(SHSkuTips instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.setContent(jsonParser.C0(null));
    } else if ("cover_url".equals(fieldName)) {
      instance.setCoverUrl(jsonParser.C0(null));
    } else if ("is_show".equals(fieldName)) {
      // Other keys are skipped without error, since this type has no base mapper to fall back on.
      instance.setIsShow(jsonParser.C0(null));
    }
  }

  @Override
  public void serialize(SHSkuTips object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Null fields are left out entirely, so an absent key and a null value read back the same.
    if (object.getContent() != null) {
      jsonGenerator.q1("content", object.getContent());
    }

    if (object.getCoverUrl() != null) {
      jsonGenerator.q1("cover_url", object.getCoverUrl());
    }

    if (object.getIsShow() != null) {
      jsonGenerator.q1("is_show", object.getIsShow());
    }

    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
