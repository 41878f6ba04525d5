package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThirdBindInfoData$$JsonObjectMapper extends JsonMapper<ThirdBindInfoData> {
  /**
   * Returns null for input that is not an object. Keys other than the four known ones are skipped.
   */
  @Override
  public ThirdBindInfoData parse(JsonParser jsonParser) throws IOException {
    ThirdBindInfoData instance = new ThirdBindInfoData();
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
  public void parseField(ThirdBindInfoData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Values go through the setters because the fields are private.
    if ("alipay_nick_name".equals(fieldName)) {
      instance.setAlipayNickName(jsonParser.C0(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.C0(null));
    } else if ("phone".equals(fieldName)) {
      instance.setPhone(jsonParser.C0(null));
    } else if ("realname_auth".equals(fieldName)) {
      instance.setRealnameAuth(jsonParser.C0(null));
    }
  }

  @Override
  public void serialize(ThirdBindInfoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, inside an object the caller opened.
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Null values are left out, so parsing the output back leaves them null.
    if (object.getAlipayNickName() != null) {
      jsonGenerator.q1("alipay_nick_name", object.getAlipayNickName());
    }
    if (object.getName() != null) {
      jsonGenerator.q1("name", object.getName());
    }
    if (object.getPhone() != null) {
      jsonGenerator.q1("phone", object.getPhone());
    }
    if (object.getRealnameAuth() != null) {
      jsonGenerator.q1("realname_auth", object.getRealnameAuth());
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
