package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

/**
 * Maps SizeBean. Like BrandBean it has desc but no tips, and every field is a string.
 */
public final class CreateProConfig$SizeBean$$JsonObjectMapper extends JsonMapper<CreateProConfig.SizeBean> {
  @Override
  public CreateProConfig.SizeBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.SizeBean instance = new CreateProConfig.SizeBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not an object yields null, so the config's size becomes null.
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
  public void parseField(CreateProConfig.SizeBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored, and a repeated key overwrites the earlier value.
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
  public void serialize(CreateProConfig.SizeBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Null fields are left out of the output rather than written as JSON null.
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
