/*
 * Maps one size_list entry, made of a content string and a nested params object that the static
 * ParamsBean mapper parses and writes. parse loops over the keys and hands them to parseField.
 * serialize writes content and params only when each is non-null, with params as its own nested
 * object.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RegisterDialogResponse$ActivityInfoBean$SizeListBean$$JsonObjectMapper extends JsonMapper<RegisterDialogResponse.ActivityInfoBean.SizeListBean> {
  private static final JsonMapper<RegisterDialogResponse.ActivityInfoBean.SizeListBean.ParamsBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACTIVITYINFOBEAN_SIZELISTBEAN_PARAMSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RegisterDialogResponse.ActivityInfoBean.SizeListBean.ParamsBean.class);

  @Override
  public RegisterDialogResponse.ActivityInfoBean.SizeListBean parse(JsonParser jsonParser) throws IOException {
    RegisterDialogResponse.ActivityInfoBean.SizeListBean instance = new RegisterDialogResponse.ActivityInfoBean.SizeListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object element gives null, which the list mapper stores as a null entry.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Once params has been parsed the parser already sits on its END_OBJECT, so this is a no-op;
      // values of unknown keys that are objects or arrays are skipped whole.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegisterDialogResponse.ActivityInfoBean.SizeListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.setContent(jsonParser.getValueAsString((String) null));
    }
    else if ("params".equals(fieldName)) {
      // A params value that is not an object, such as null or a string, is stored as null.
      instance.setParams(COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACTIVITYINFOBEAN_SIZELISTBEAN_PARAMSBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(RegisterDialogResponse.ActivityInfoBean.SizeListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getContent() != null) {
      jsonGenerator.writeStringField("content", object.getContent());
    }
    if (object.getParams() != null) {
      jsonGenerator.writeFieldName("params");
      // true makes the nested mapper open and close its own braces, giving "params": {...}.
      COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACTIVITYINFOBEAN_SIZELISTBEAN_PARAMSBEAN__JSONOBJECTMAPPER.serialize(object.getParams(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
