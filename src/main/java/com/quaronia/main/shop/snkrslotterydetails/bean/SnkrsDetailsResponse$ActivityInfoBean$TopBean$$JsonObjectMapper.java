/*
 * Converts SnkrsDetailsResponse.ActivityInfoBean.TopBean to and from JSON. It has five string keys
 * and no nested types. parse loops over the object's keys and parseField copies the known ones
 * into setters, ignoring the rest. serialize writes each value back only when it is not null.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsDetailsResponse$ActivityInfoBean$TopBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.TopBean> {
  @Override
  public SnkrsDetailsResponse.ActivityInfoBean.TopBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ActivityInfoBean.TopBean instance = new SnkrsDetailsResponse.ActivityInfoBean.TopBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object "top" value returns null to the ActivityInfoBean mapper, which then stores a
    // null top.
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
  public void parseField(SnkrsDetailsResponse.ActivityInfoBean.TopBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      // Color and link values are kept as raw text with no parsing or checking; a JSON null gives
      // null.
      instance.setBgColor(jsonParser.getValueAsString((String) null));
    } else if ("desc".equals(fieldName)) {
      instance.setDesc(jsonParser.getValueAsString((String) null));
    } else if ("ft_color".equals(fieldName)) {
      instance.setFtColor(jsonParser.getValueAsString((String) null));
    } else if ("link".equals(fieldName)) {
      instance.setLink(jsonParser.getValueAsString((String) null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ActivityInfoBean.TopBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so a TopBean with nothing set is written as {}.
    if (object.getBgColor() != null) {
      jsonGenerator.writeStringField("bg_color", object.getBgColor());
    }
    if (object.getDesc() != null) {
      jsonGenerator.writeStringField("desc", object.getDesc());
    }
    if (object.getFtColor() != null) {
      jsonGenerator.writeStringField("ft_color", object.getFtColor());
    }
    if (object.getLink() != null) {
      jsonGenerator.writeStringField("link", object.getLink());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
