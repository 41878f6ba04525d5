package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseResponsePojo$$JsonObjectMapper extends JsonMapper<BaseResponsePojo> {
  @Override
  public BaseResponsePojo parse(JsonParser jsonParser) throws IOException {
    BaseResponsePojo instance = new BaseResponsePojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Input that does not start with START_OBJECT yields null, not an empty instance.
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

  /**
   * TypedResponsePojo's mapper delegates all non-"data" names here, so msg and code are set on its
   * instances too.
   */
  @Override
  public void parseField(BaseResponsePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      instance.alertMsg = jsonParser.C0(null);
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.x0();
    }
  }

  @Override
  public void serialize(BaseResponsePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only msg and code are written, letting a subclass mapper embed
    // them.
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    if (object.alertMsg != null) {
      jsonGenerator.writeStringField("msg", object.alertMsg);
    }

    // code is always written, even when 0. msg is skipped when null.
    jsonGenerator.writeNumberField("code", object.code);

    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
