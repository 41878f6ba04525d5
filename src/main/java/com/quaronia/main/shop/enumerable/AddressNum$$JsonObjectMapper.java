package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

/**
 * Maps AddressNum with no parent mapper. Keys other than "inner" and "outer" are ignored.
 */
public final class AddressNum$$JsonObjectMapper extends JsonMapper<AddressNum> {
  @Override
  public AddressNum parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    AddressNum instance = new AddressNum();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input yields null, not an empty instance.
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
  public void parseField(AddressNum instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("inner".equals(fieldName)) {
      instance.setInner(jsonParser.C0(null));
    } else if ("outer".equals(fieldName)) {
      instance.setOuter(jsonParser.C0(null));
    }
  }

  @Override
  public void serialize(AddressNum object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Null values are omitted, so an instance with neither value set writes no fields.
    if (object.getInner() != null) {
      jsonGenerator.q1("inner", object.getInner());
    }

    if (object.getOuter() != null) {
      jsonGenerator.q1("outer", object.getOuter());
    }

    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
