/*
 * Converts SnkrsDetailsResponse.ActivityInfoBean.SizeListBean, one element of size_list, to and
 * from JSON. It holds a content string and a params object. parse loops over the keys and
 * parseField fills content directly, handing params to the ParamsBean mapper kept in a static
 * field. serialize writes content when set, and params as a nested object when present.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsDetailsResponse$ActivityInfoBean$SizeListBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.SizeListBean> {
  /**
   * This ParamsBean mapper is resolved once and shared by every size entry in every call.
   */
  private static final JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.ParamsBean> COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_SIZELISTBEAN_PARAMSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.ParamsBean.class);

  @Override
  public SnkrsDetailsResponse.ActivityInfoBean.SizeListBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ActivityInfoBean.SizeListBean instance = new SnkrsDetailsResponse.ActivityInfoBean.SizeListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(SnkrsDetailsResponse.ActivityInfoBean.SizeListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // content is read as text; JSON null or a nested value gives null.
      instance.setContent(jsonParser.getValueAsString((String) null));
    } else if ("params".equals(fieldName)) {
      // The ParamsBean mapper returns null for anything but an object, so "params": null or
      // "params": [] leaves params null. The loop's skipChildren then steps over the array.
      instance.setParams(COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_SIZELISTBEAN_PARAMSBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ActivityInfoBean.SizeListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getContent() != null) {
      jsonGenerator.writeStringField("content", object.getContent());
    }
    // A null params value drops the key entirely instead of writing "params": null.
    if (object.getParams() != null) {
      jsonGenerator.writeFieldName("params");
      COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_SIZELISTBEAN_PARAMSBEAN__JSONOBJECTMAPPER.serialize(object.getParams(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
