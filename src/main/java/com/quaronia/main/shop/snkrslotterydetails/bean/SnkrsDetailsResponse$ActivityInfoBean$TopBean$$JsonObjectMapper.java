package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps TopBean: five optional string keys. Unknown keys are ignored and null fields are not
 * written.
 */
public final class SnkrsDetailsResponse$ActivityInfoBean$TopBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.TopBean> {
  @Override
  public SnkrsDetailsResponse.ActivityInfoBean.TopBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ActivityInfoBean.TopBean instance = new SnkrsDetailsResponse.ActivityInfoBean.TopBean();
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
  public void parseField(SnkrsDetailsResponse.ActivityInfoBean.TopBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Colour values are stored as given; nothing here checks their format.
    if ("bg_color".equals(fieldName)) {
      instance.setBgColor(jsonParser.a((String) null));
    } else if ("desc".equals(fieldName)) {
      instance.setDesc(jsonParser.a((String) null));
    } else if ("ft_color".equals(fieldName)) {
      instance.setFtColor(jsonParser.a((String) null));
    } else if ("link".equals(fieldName)) {
      // link stays a raw string; this mapper neither validates nor normalises it.
      instance.setLink(jsonParser.a((String) null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ActivityInfoBean.TopBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.getBgColor() != null) {
      jsonGenerator.a("bg_color", object.getBgColor());
    }
    if (object.getDesc() != null) {
      jsonGenerator.a("desc", object.getDesc());
    }
    if (object.getFtColor() != null) {
      jsonGenerator.a("ft_color", object.getFtColor());
    }
    if (object.getLink() != null) {
      jsonGenerator.a("link", object.getLink());
    }
    if (object.getTitle() != null) {
      jsonGenerator.a("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
