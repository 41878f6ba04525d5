package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

/**
 * Maps ProductNameBean. It has the same five string fields as ProductBean but is parsed under the
 * product_name key.
 */
public final class CreateProConfig$ProductNameBean$$JsonObjectMapper extends JsonMapper<CreateProConfig.ProductNameBean> {
  @Override
  public CreateProConfig.ProductNameBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.ProductNameBean instance = new CreateProConfig.ProductNameBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not an object yields null, so the config's productName becomes null.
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
  public void parseField(CreateProConfig.ProductNameBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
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
  public void serialize(CreateProConfig.ProductNameBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Null fields are left out of the output instead of being written as JSON null.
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
