package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON mapper for FillHint. All three fields are plain strings.
 */
public final class ModifyAddressInfo$FillHint$$JsonObjectMapper extends JsonMapper<ModifyAddressInfo.FillHint> {

  @Override
  public ModifyAddressInfo.FillHint parse(JsonParser jsonParser) throws IOException {
    ModifyAddressInfo.FillHint instance = new ModifyAddressInfo.FillHint();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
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
  public void parseField(ModifyAddressInfo.FillHint instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address_detail".equals(fieldName)) {
      instance.detail = jsonParser.C0(null);
    } else if ("receiver_name".equals(fieldName)) {
      instance.name = jsonParser.C0(null);
    } else if ("receiver_phone".equals(fieldName)) {
      instance.phone = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(ModifyAddressInfo.FillHint object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.detail != null) {
      jsonGenerator.q1("address_detail", object.detail);
    }
    if (object.name != null) {
      jsonGenerator.q1("receiver_name", object.name);
    }
    if (object.phone != null) {
      jsonGenerator.q1("receiver_phone", object.phone);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
