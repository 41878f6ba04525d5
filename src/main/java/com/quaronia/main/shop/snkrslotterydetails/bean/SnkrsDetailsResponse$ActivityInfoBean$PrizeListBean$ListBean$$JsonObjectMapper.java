package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps PrizeListBean.ListBean with uid, name and avatar, all optional strings. uid is kept as
 * text, so leading zeros or values beyond long range pass through unchanged.
 */
public final class SnkrsDetailsResponse$ActivityInfoBean$PrizeListBean$ListBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean> {
  @Override
  public SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean instance = new SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean();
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
  public void parseField(SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.setAvatar(jsonParser.a((String) null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.a((String) null));
    } else if ("uid".equals(fieldName)) {
      instance.setUid(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.getAvatar() != null) {
      jsonGenerator.a("avatar", object.getAvatar());
    }
    if (object.getName() != null) {
      jsonGenerator.a("name", object.getName());
    }
    // Keys are written in alphabetical order, which puts uid last.
    if (object.getUid() != null) {
      jsonGenerator.a("uid", object.getUid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
