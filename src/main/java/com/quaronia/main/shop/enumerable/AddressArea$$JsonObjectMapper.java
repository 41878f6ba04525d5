package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

/**
 * Maps AddressArea without a parent mapper, so keys other than "id", "name" and "pid" are dropped.
 */
public final class AddressArea$$JsonObjectMapper extends JsonMapper<AddressArea> {
  @Override
  public AddressArea parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    AddressArea instance = new AddressArea();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value yields null. AddressCity's parser still adds such nulls to its area list.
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
  public void parseField(AddressArea instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.setId(jsonParser.x0());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.C0(null));
    } else if ("pid".equals(fieldName)) {
      instance.setParentId(jsonParser.x0());
    }
  }

  @Override
  public void serialize(AddressArea object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // id and pid are always written, so unset values go out as 0. The name is left out when null.
    jsonGenerator.L0("id", object.getId());

    if (object.getName() != null) {
      jsonGenerator.q1("name", object.getName());
    }

    jsonGenerator.L0("pid", object.getParentId());

    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
