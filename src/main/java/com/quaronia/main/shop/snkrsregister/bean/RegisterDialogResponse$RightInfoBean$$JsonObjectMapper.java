/*
 * Maps right_info, which mixes two int fields, need_amount and nums, with three string fields,
 * register_tips, tips and type_tips. parse delegates each key to parseField, and serialize writes
 * both ints every time and each string that is non-null.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RegisterDialogResponse$RightInfoBean$$JsonObjectMapper extends JsonMapper<RegisterDialogResponse.RightInfoBean> {
  @Override
  public RegisterDialogResponse.RightInfoBean parse(JsonParser jsonParser) throws IOException {
    RegisterDialogResponse.RightInfoBean instance = new RegisterDialogResponse.RightInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null, makes the whole right_info null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegisterDialogResponse.RightInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("need_amount".equals(fieldName)) {
      // getValueAsInt converts leniently: "3" or 3 gives 3, while JSON null or unparsable text
      // gives 0.
      instance.setNeedAmount(jsonParser.getValueAsInt());
    }
    else if ("nums".equals(fieldName)) {
      instance.setNums(jsonParser.getValueAsInt());
    }
    else if ("register_tips".equals(fieldName)) {
      // Non-string scalars are stored as text; null or nested values become null.
      instance.setRegisterTips(jsonParser.getValueAsString((String) null));
    }
    else if ("tips".equals(fieldName)) {
      instance.setTips(jsonParser.getValueAsString((String) null));
    }
    else if ("type_tips".equals(fieldName)) {
      instance.setTypeTips(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(RegisterDialogResponse.RightInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int fields have no null state, so they are always written, and a need_amount missing
    // from the input is written back as 0.
    jsonGenerator.writeNumberField("need_amount", object.getNeedAmount());
    jsonGenerator.writeNumberField("nums", object.getNums());
    // String fields are written only when non-null, so a null tip is absent from the output rather
    // than written as JSON null.
    if (object.getRegisterTips() != null) {
      jsonGenerator.writeStringField("register_tips", object.getRegisterTips());
    }
    if (object.getTips() != null) {
      jsonGenerator.writeStringField("tips", object.getTips());
    }
    if (object.getTypeTips() != null) {
      jsonGenerator.writeStringField("type_tips", object.getTypeTips());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
