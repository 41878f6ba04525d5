/*
 * Converts SnkrsDetailsResponse.ActivityInfoBean.ImgListBean, one element of the img_list array,
 * to and from JSON through its two string keys. parse loops over the keys, parseField copies the
 * known ones and ignores the rest, and serialize writes back each non-null value.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsDetailsResponse$ActivityInfoBean$ImgListBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.ImgListBean> {
  @Override
  public SnkrsDetailsResponse.ActivityInfoBean.ImgListBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ActivityInfoBean.ImgListBean instance = new SnkrsDetailsResponse.ActivityInfoBean.ImgListBean();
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
  public void parseField(SnkrsDetailsResponse.ActivityInfoBean.ImgListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("img_url".equals(fieldName)) {
      // JSON null, objects or arrays give null here; numbers arrive as their text.
      instance.setImgUrl(jsonParser.getValueAsString((String) null));
    } else if ("img_url_320".equals(fieldName)) {
      instance.setImgUrl320(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ActivityInfoBean.ImgListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each string key is written only when set, so an element with both values null comes out as
    // {}.
    if (object.getImgUrl() != null) {
      jsonGenerator.writeStringField("img_url", object.getImgUrl());
    }
    if (object.getImgUrl320() != null) {
      jsonGenerator.writeStringField("img_url_320", object.getImgUrl320());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
