package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

/**
 * Maps one gender entry. selected has no branch here, so it is neither read nor written.
 */
public final class CreateProConfig$GenderBean$ListBeanX$$JsonObjectMapper extends JsonMapper<CreateProConfig.GenderBean.ListBeanX> {
  @Override
  public CreateProConfig.GenderBean.ListBeanX parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.GenderBean.ListBeanX instance = new CreateProConfig.GenderBean.ListBeanX();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // An element that is not an object yields null, and the GenderBean mapper adds that null to
    // its list.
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
  public void parseField(CreateProConfig.GenderBean.ListBeanX instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.setDesc(jsonParser.C0(null));
    } else if ("id".equals(fieldName)) {
      // id is read as a long, matching the field's type.
      instance.setId(jsonParser.z0());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.C0(null));
    }
  }

  @Override
  public void serialize(CreateProConfig.GenderBean.ListBeanX object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    if (object.getDesc() != null) {
      jsonGenerator.q1("desc", object.getDesc());
    }

    // id is primitive and is written unconditionally. An entry whose id was never set therefore
    // goes out with id 0.
    jsonGenerator.M0("id", object.getId());

    if (object.getName() != null) {
      jsonGenerator.q1("name", object.getName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
