/*
 * Converts SnkrsDetailsResponse.ActivityInfoBean.ButtonBean to and from JSON. It has four string
 * keys and no nested types. parse loops over the object's keys and parseField copies the known
 * ones into setters; unknown keys are skipped. serialize writes back each string that is not null.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsDetailsResponse$ActivityInfoBean$ButtonBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.ButtonBean> {
  @Override
  public SnkrsDetailsResponse.ActivityInfoBean.ButtonBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ActivityInfoBean.ButtonBean instance = new SnkrsDetailsResponse.ActivityInfoBean.ButtonBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as "button": null, returns null to the parent mapper, which stores
    // it as the bean's button.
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
  public void parseField(SnkrsDetailsResponse.ActivityInfoBean.ButtonBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // status is read as text, so a numeric status like 1 arrives as "1". JSON null or a nested
    // object gives null.
    if ("bg_color".equals(fieldName)) {
      instance.setBgColor(jsonParser.getValueAsString((String) null));
    } else if ("ft_color".equals(fieldName)) {
      instance.setFtColor(jsonParser.getValueAsString((String) null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString((String) null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ActivityInfoBean.ButtonBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string is left out instead of written as JSON null, so a missing key and a null field
    // look the same after a round trip.
    if (object.getBgColor() != null) {
      jsonGenerator.writeStringField("bg_color", object.getBgColor());
    }
    if (object.getFtColor() != null) {
      jsonGenerator.writeStringField("ft_color", object.getFtColor());
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
