package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

/**
 * Maps SkuBean. All five fields are strings, and is_require stays a string.
 */
public final class CreateProConfig$SkuBean$$JsonObjectMapper extends JsonMapper<CreateProConfig.SkuBean> {
  @Override
  public CreateProConfig.SkuBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.SkuBean instance = new CreateProConfig.SkuBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not an object yields null, so the config's sku becomes null.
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
  public void parseField(CreateProConfig.SkuBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Keys matching no branch set nothing. When a key repeats, the last value wins.
    if ("is_require".equals(fieldName)) {
      instance.setIsRequire(jsonParser.C0(null));
    } else if ("subtitle".equals(fieldName)) {
      instance.setSubtitle(jsonParser.C0(null));
    } else if ("tips".equals(fieldName)) {
      instance.setTips(jsonParser.C0(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.C0(null));
    } else if ("warn_tips".equals(fieldName)) {
      instance.setWarnTips(jsonParser.C0(null));
    }
  }

  @Override
  public void serialize(CreateProConfig.SkuBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Each null field is omitted rather than written as JSON null, so parsing the output restores
    // the same nulls.
    if (object.getIsRequire() != null) {
      jsonGenerator.q1("is_require", object.getIsRequire());
    }

    if (object.getSubtitle() != null) {
      jsonGenerator.q1("subtitle", object.getSubtitle());
    }

    if (object.getTips() != null) {
      jsonGenerator.q1("tips", object.getTips());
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
