package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps ListBeanX: account and desc, both optional strings. Unknown keys are ignored and null
 * values are not written.
 */
public final class SnkrsDetailsResponse$PrizedAccountListBean$ListBeanX$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX> {
  @Override
  public SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX instance = new SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX();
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
  public void parseField(SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account".equals(fieldName)) {
      instance.setAccount(jsonParser.a((String) null));
    } else if ("desc".equals(fieldName)) {
      // This desc key belongs to ListBeanX only; each mapper matches its own keys.
      instance.setDesc(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.getAccount() != null) {
      jsonGenerator.a("account", object.getAccount());
    }
    if (object.getDesc() != null) {
      jsonGenerator.a("desc", object.getDesc());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
