package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps ImgListBean. Only img_url and img_url_320 are recognised. Each is optional and independent,
 * so an image may carry just one of the two URLs.
 */
public final class SnkrsDetailsResponse$ActivityInfoBean$ImgListBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.ImgListBean> {
  @Override
  public SnkrsDetailsResponse.ActivityInfoBean.ImgListBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ActivityInfoBean.ImgListBean instance = new SnkrsDetailsResponse.ActivityInfoBean.ImgListBean();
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
  public void parseField(SnkrsDetailsResponse.ActivityInfoBean.ImgListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("img_url".equals(fieldName)) {
      instance.setImgUrl(jsonParser.a((String) null));
    } else if ("img_url_320".equals(fieldName)) {
      instance.setImgUrl320(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ActivityInfoBean.ImgListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.getImgUrl() != null) {
      jsonGenerator.a("img_url", object.getImgUrl());
    }
    if (object.getImgUrl320() != null) {
      jsonGenerator.a("img_url_320", object.getImgUrl320());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
