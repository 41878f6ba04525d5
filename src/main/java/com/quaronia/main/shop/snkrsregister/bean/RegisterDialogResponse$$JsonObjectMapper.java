/*
 * Converts a RegisterDialogResponse to and from JSON with a Jackson streaming parser and
 * generator. parse walks the top-level object key by key and hands each key to parseField.
 * parseField sends account_info, activity_info and right_info to the nested mappers held in static
 * fields, and passes every other key to the BaseResponse mapper. serialize writes each of the
 * three nested objects that is non-null, then lets the BaseResponse mapper add its keys into the
 * same JSON object.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.shop.base.BaseResponse;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RegisterDialogResponse$$JsonObjectMapper extends JsonMapper<RegisterDialogResponse> {
  /**
   * Mapper for the inherited BaseResponse fields; both parseField and serialize fall back to it.
   */
  private static final JsonMapper<BaseResponse> parentObjectMapper = LoganSquare.mapperFor(BaseResponse.class);

  private static final JsonMapper<RegisterDialogResponse.AccountInfoBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACCOUNTINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RegisterDialogResponse.AccountInfoBean.class);

  private static final JsonMapper<RegisterDialogResponse.RightInfoBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_RIGHTINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RegisterDialogResponse.RightInfoBean.class);

  private static final JsonMapper<RegisterDialogResponse.ActivityInfoBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACTIVITYINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RegisterDialogResponse.ActivityInfoBean.class);

  @Override
  public RegisterDialogResponse parse(JsonParser jsonParser) throws IOException {
    RegisterDialogResponse instance = new RegisterDialogResponse();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null, is skipped and yields null rather than
    // an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested section has been read this is a no-op; for an unrecognised key whose value
      // is an object or array it jumps past the whole value, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegisterDialogResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account_info".equals(fieldName)) {
      instance.setAccountInfo(COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACCOUNTINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else if ("activity_info".equals(fieldName)) {
      instance.setActivityInfo(COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACTIVITYINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else if ("right_info".equals(fieldName)) {
      instance.setRightInfo(COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_RIGHTINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else {
      // Every key not named above is handed to the BaseResponse mapper, so inherited fields are
      // filled through it.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RegisterDialogResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAccountInfo() != null) {
      jsonGenerator.writeFieldName("account_info");
      COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACCOUNTINFOBEAN__JSONOBJECTMAPPER.serialize(object.getAccountInfo(), jsonGenerator, true);
    }
    if (object.getActivityInfo() != null) {
      jsonGenerator.writeFieldName("activity_info");
      COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_ACTIVITYINFOBEAN__JSONOBJECTMAPPER.serialize(object.getActivityInfo(), jsonGenerator, true);
    }
    if (object.getRightInfo() != null) {
      jsonGenerator.writeFieldName("right_info");
      COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_REGISTERDIALOGRESPONSE_RIGHTINFOBEAN__JSONOBJECTMAPPER.serialize(object.getRightInfo(), jsonGenerator, true);
    }
    // Passing false stops the parent from opening a second object, so its keys land inside the
    // object already started here, after right_info.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
