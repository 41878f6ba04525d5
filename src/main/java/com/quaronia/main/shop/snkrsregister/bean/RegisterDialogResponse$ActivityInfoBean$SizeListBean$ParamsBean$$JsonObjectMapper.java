/*
 * Maps the params object of a size entry, which has three string keys: checked, size and size_id.
 * parse reads them through parseField, and serialize writes back each one that is non-null.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RegisterDialogResponse$ActivityInfoBean$SizeListBean$ParamsBean$$JsonObjectMapper extends JsonMapper<RegisterDialogResponse.ActivityInfoBean.SizeListBean.ParamsBean> {
  @Override
  public RegisterDialogResponse.ActivityInfoBean.SizeListBean.ParamsBean parse(JsonParser jsonParser) throws IOException {
    RegisterDialogResponse.ActivityInfoBean.SizeListBean.ParamsBean instance = new RegisterDialogResponse.ActivityInfoBean.SizeListBean.ParamsBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value for params yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value found under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegisterDialogResponse.ActivityInfoBean.SizeListBean.ParamsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("checked".equals(fieldName)) {
      // checked is kept as a string: a JSON boolean true is stored as "true" and the number 1 as
      // "1", so callers compare text, not booleans.
      instance.setChecked(jsonParser.getValueAsString((String) null));
    }
    else if ("size".equals(fieldName)) {
      instance.setSize(jsonParser.getValueAsString((String) null));
    }
    else if ("size_id".equals(fieldName)) {
      instance.setSizeId(jsonParser.getValueAsString((String) null));
    }
  }

  /**
   * The bean's selected flag is not part of the JSON: parse leaves it false and serialize does not
   * write it.
   */
  @Override
  public void serialize(RegisterDialogResponse.ActivityInfoBean.SizeListBean.ParamsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, not written as JSON null.
    if (object.getChecked() != null) {
      jsonGenerator.writeStringField("checked", object.getChecked());
    }
    if (object.getSize() != null) {
      jsonGenerator.writeStringField("size", object.getSize());
    }
    if (object.getSizeId() != null) {
      jsonGenerator.writeStringField("size_id", object.getSizeId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
