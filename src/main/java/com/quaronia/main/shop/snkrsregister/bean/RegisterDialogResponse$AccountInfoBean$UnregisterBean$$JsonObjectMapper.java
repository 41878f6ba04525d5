/*
 * Maps one unregister entry with the same four string keys as a register entry: account, apr_id,
 * size and size_desc. parse loops over the object's keys and hands each to parseField, and
 * serialize writes back each non-null field.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RegisterDialogResponse$AccountInfoBean$UnregisterBean$$JsonObjectMapper extends JsonMapper<RegisterDialogResponse.AccountInfoBean.UnregisterBean> {
  @Override
  public RegisterDialogResponse.AccountInfoBean.UnregisterBean parse(JsonParser jsonParser) throws IOException {
    RegisterDialogResponse.AccountInfoBean.UnregisterBean instance = new RegisterDialogResponse.AccountInfoBean.UnregisterBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as a JSON null inside the unregister array, produces null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value, so an unknown key holding an object or array does not derail the
      // key loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegisterDialogResponse.AccountInfoBean.UnregisterBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account".equals(fieldName)) {
      // Numbers and booleans are stored as their text, so "apr_id": 7 becomes "7"; JSON null,
      // objects and arrays become null.
      instance.setAccount(jsonParser.getValueAsString((String) null));
    }
    else if ("apr_id".equals(fieldName)) {
      instance.setAprId(jsonParser.getValueAsString((String) null));
    }
    else if ("size".equals(fieldName)) {
      instance.setSize(jsonParser.getValueAsString((String) null));
    }
    else if ("size_desc".equals(fieldName)) {
      instance.setSizeDesc(jsonParser.getValueAsString((String) null));
    }
  }

  /**
   * The bean's selected flag is neither written here nor read by parseField, so it is false after
   * parsing and absent from the output.
   */
  @Override
  public void serialize(RegisterDialogResponse.AccountInfoBean.UnregisterBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out of the output instead of being written as JSON null.
    if (object.getAccount() != null) {
      jsonGenerator.writeStringField("account", object.getAccount());
    }
    if (object.getAprId() != null) {
      jsonGenerator.writeStringField("apr_id", object.getAprId());
    }
    if (object.getSize() != null) {
      jsonGenerator.writeStringField("size", object.getSize());
    }
    if (object.getSizeDesc() != null) {
      jsonGenerator.writeStringField("size_desc", object.getSizeDesc());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
