package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

/**
 * Maps BrandBean. All five fields, is_require included, are carried as strings.
 */
public final class CreateProConfig$BrandBean$$JsonObjectMapper extends JsonMapper<CreateProConfig.BrandBean> {
  @Override
  public CreateProConfig.BrandBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.BrandBean instance = new CreateProConfig.BrandBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // When the value is not an object this returns null, not an empty BrandBean, so the config's
    // brand becomes null.
    if (jsonParser.Q() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(CreateProConfig.BrandBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Keys matching no branch are ignored, and a repeated key overwrites the earlier value.
    if ("desc".equals(fieldName)) {
      instance.setDesc(jsonParser.C0(null));
    } else if ("is_require".equals(fieldName)) {
      instance.setIsRequire(jsonParser.C0(null));
    } else if ("subtitle".equals(fieldName)) {
      instance.setSubtitle(jsonParser.C0(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.C0(null));
    } else if ("warn_tips".equals(fieldName)) {
      instance.setWarnTips(jsonParser.C0(null));
    }
  }

  @Override
  public void serialize(CreateProConfig.BrandBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Null fields are omitted from the output rather than written as JSON null, so a round trip
    // keeps them null.
    if (object.getDesc() != null) {
      jsonGenerator.q1("desc", object.getDesc());
    }

    if (object.getIsRequire() != null) {
      jsonGenerator.q1("is_require", object.getIsRequire());
    }

    if (object.getSubtitle() != null) {
      jsonGenerator.q1("subtitle", object.getSubtitle());
    }

    if (object.getTitle() != null) {
      jsonGenerator.q1("title", object.getTitle());
    }

    if (object.getWarnTips() != null) {
      jsonGenerator.q1("warn_tips", object.getWarnTips());
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
