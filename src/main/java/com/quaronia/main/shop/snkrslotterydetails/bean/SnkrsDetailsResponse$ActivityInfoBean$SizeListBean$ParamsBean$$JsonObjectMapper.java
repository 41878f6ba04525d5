package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps ParamsBean. checked, size and size_id are all read as strings with no conversion, so
 * checked keeps whatever text the JSON carried.
 */
public final class SnkrsDetailsResponse$ActivityInfoBean$SizeListBean$ParamsBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.ParamsBean> {
  @Override
  public SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.ParamsBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.ParamsBean instance = new SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.ParamsBean();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.ParamsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("checked".equals(fieldName)) {
      instance.setChecked(jsonParser.a((String) null));
    } else if ("size".equals(fieldName)) {
      instance.setSize(jsonParser.a((String) null));
    } else if ("size_id".equals(fieldName)) {
      // Only the snake_case key size_id is recognised for sizeId; "sizeId" would be ignored.
      instance.setSizeId(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.ParamsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.getChecked() != null) {
      jsonGenerator.a("checked", object.getChecked());
    }
    if (object.getSize() != null) {
      jsonGenerator.a("size", object.getSize());
    }
    if (object.getSizeId() != null) {
      jsonGenerator.a("size_id", object.getSizeId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
