/*
 * Converts a RegisterDialogSuccessResp to and from JSON using LoganSquare over Jackson's streaming
 * parser and generator. parse walks the object one field at a time and hands each value to
 * parseField. parseField fills activity_info, right_count and alert_goods_info itself and passes
 * every other name to the BaseResponse mapper, so inherited fields are read as well. serialize
 * writes the same three keys and then lets the BaseResponse mapper add its keys inside the same
 * object.
 */
package com.quaronia.main.shop.snkrsregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.enumerable.GrowthCodeData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RegisterDialogSuccessResp$$JsonObjectMapper extends JsonMapper<RegisterDialogSuccessResp> {
  /**
   * Each nested mapper is looked up once when the class loads and is shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<BaseResponse> baseResponseMapper = LoganSquare.mapperFor(BaseResponse.class);
  private static final JsonMapper<SnkrsRegisterListResponse.ActivityListBean> activityListBeanMapper = LoganSquare.mapperFor(SnkrsRegisterListResponse.ActivityListBean.class);
  private static final JsonMapper<GrowthCodeData.SnkrsData> snkrsDataMapper = LoganSquare.mapperFor(GrowthCodeData.SnkrsData.class);

  @Override
  public RegisterDialogSuccessResp parse(JsonParser jsonParser) throws IOException {
    RegisterDialogSuccessResp instance = new RegisterDialogSuccessResp();
    // A parser that has not been read yet has no current token, so it is advanced once to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value such as JSON null or an array gives a null result, and skipChildren
      // consumes any array so the parser ends just past it.
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and parses it. skipChildren then passes
    // over any object or array that parseField left unread, so the next token is the following
    // field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegisterDialogSuccessResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activity_info".equals(fieldName)) {
      instance.setActivityInfo(activityListBeanMapper.parse(jsonParser));
    } else if ("right_count".equals(fieldName)) {
      // getValueAsString turns a JSON number 3 into "3" and returns null for JSON null.
      instance.setRightCount(jsonParser.getValueAsString((String) null));
    } else if ("alert_goods_info".equals(fieldName)) {
      instance.setAlertGoodsInfo(snkrsDataMapper.parse(jsonParser));
    } else {
      baseResponseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RegisterDialogSuccessResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getActivityInfo() != null) {
      jsonGenerator.writeFieldName("activity_info");
      activityListBeanMapper.serialize(object.getActivityInfo(), jsonGenerator, true);
    }

    if (object.getRightCount() != null) {
      jsonGenerator.writeStringField("right_count", object.getRightCount());
    }

    if (object.getAlertGoodsInfo() != null) {
      jsonGenerator.writeFieldName("alert_goods_info");
      snkrsDataMapper.serialize(object.getAlertGoodsInfo(), jsonGenerator, true);
    }
    // false stops the base mapper from opening and closing its own object, so its fields land
    // inside the braces written above.
    baseResponseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
