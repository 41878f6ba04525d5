package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps ButtonBean: four optional string keys. Unknown keys are ignored and null fields are left
 * out when writing, so an all-null button serializes as {}.
 */
public final class SnkrsDetailsResponse$ActivityInfoBean$ButtonBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.ButtonBean> {
  @Override
  public SnkrsDetailsResponse.ActivityInfoBean.ButtonBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ActivityInfoBean.ButtonBean instance = new SnkrsDetailsResponse.ActivityInfoBean.ButtonBean();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      // Returns null instead of an empty button, so ActivityInfoBean.getButton() can be null even
      // when "button" was present.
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
  public void parseField(SnkrsDetailsResponse.ActivityInfoBean.ButtonBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.setBgColor(jsonParser.a((String) null));
    } else if ("ft_color".equals(fieldName)) {
      instance.setFtColor(jsonParser.a((String) null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.a((String) null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ActivityInfoBean.ButtonBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.getBgColor() != null) {
      jsonGenerator.a("bg_color", object.getBgColor());
    }
    if (object.getFtColor() != null) {
      jsonGenerator.a("ft_color", object.getFtColor());
    }
    if (object.getStatus() != null) {
      jsonGenerator.a("status", object.getStatus());
    }
    if (object.getTitle() != null) {
      jsonGenerator.a("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
