/*
 * Maps ThirdBindInfoData to and from a flat JSON object with four string keys. Because the fields
 * are private, parseField fills them through setters and serialize reads them through getters.
 * parse walks the object and passes each key to parseField. Unknown keys are skipped, and null
 * values are left out when writing.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThirdBindInfoData$$JsonObjectMapper extends JsonMapper<ThirdBindInfoData> {
  @Override
  public ThirdBindInfoData parse(JsonParser jsonParser) throws IOException {
    ThirdBindInfoData instance = new ThirdBindInfoData();
    // A fresh parser is advanced once onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards nested values under unknown keys so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ThirdBindInfoData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alipay_nick_name".equals(fieldName)) {
      instance.setAlipayNickName(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("phone".equals(fieldName)) {
      instance.setPhone(jsonParser.getValueAsString(null));
    } else if ("realname_auth".equals(fieldName)) {
      // A number or boolean here is still stored as its text, because all four keys are read as
      // strings.
      instance.setRealnameAuth(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ThirdBindInfoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each getter is called twice per field. A null value writes no key at all.
    if (object.getAlipayNickName() != null) {
      jsonGenerator.writeStringField("alipay_nick_name", object.getAlipayNickName());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getPhone() != null) {
      jsonGenerator.writeStringField("phone", object.getPhone());
    }
    if (object.getRealnameAuth() != null) {
      jsonGenerator.writeStringField("realname_auth", object.getRealnameAuth());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
