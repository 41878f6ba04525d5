package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps ShareBean: description, image, text and url, all optional strings. None is validated.
 */
public final class SnkrsDetailsResponse$ShareInfoBean$ShareBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ShareInfoBean.ShareBean> {
  @Override
  public SnkrsDetailsResponse.ShareInfoBean.ShareBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ShareInfoBean.ShareBean instance = new SnkrsDetailsResponse.ShareInfoBean.ShareBean();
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
  public void parseField(SnkrsDetailsResponse.ShareInfoBean.ShareBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // text and description are separate keys; the mapper never fills one from the other when one
    // is missing.
    if ("description".equals(fieldName)) {
      instance.setDescription(jsonParser.a((String) null));
    } else if ("image".equals(fieldName)) {
      instance.setImage(jsonParser.a((String) null));
    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.a((String) null));
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.a((String) null));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ShareInfoBean.ShareBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.getDescription() != null) {
      jsonGenerator.a("description", object.getDescription());
    }
    if (object.getImage() != null) {
      jsonGenerator.a("image", object.getImage());
    }
    if (object.getText() != null) {
      jsonGenerator.a("text", object.getText());
    }
    if (object.getUrl() != null) {
      jsonGenerator.a("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
