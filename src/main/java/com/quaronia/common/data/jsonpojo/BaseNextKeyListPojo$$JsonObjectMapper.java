package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseNextKeyListPojo$$JsonObjectMapper extends JsonMapper<BaseNextKeyListPojo> {
  @Override
  public BaseNextKeyListPojo parse(JsonParser jsonParser) throws IOException {
    BaseNextKeyListPojo instance = new BaseNextKeyListPojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Input that does not start with START_OBJECT yields null, not an empty instance.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    // Names other than "nextkey" and "next" pass through parseField unchanged, so unknown fields
    // are ignored.
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(BaseNextKeyListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName) || "next".equals(fieldName)) {
      instance.next = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(BaseNextKeyListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so a caller can embed them in its
    // own object.
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // A null next omits the field entirely, so it reads back as the default "".
    if (object.next != null) {
      jsonGenerator.writeStringField("nextkey", object.next);
    }

    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
