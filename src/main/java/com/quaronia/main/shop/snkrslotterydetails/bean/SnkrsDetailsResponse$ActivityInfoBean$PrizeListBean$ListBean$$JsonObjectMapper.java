/*
 * Converts SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean, one prize entry, to and
 * from JSON through three string keys. parse loops over the object's keys and parseField copies
 * the known ones into setters. serialize writes each value back only when it is not null.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsDetailsResponse$ActivityInfoBean$PrizeListBean$ListBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean> {
  @Override
  public SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean instance = new SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object array element returns null, and the PrizeListBean mapper adds that null to its
    // list.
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
  public void parseField(SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      // uid, name and avatar are all read as text. A numeric uid such as 42 is stored as "42", and
      // JSON null gives null.
      instance.setAvatar(jsonParser.getValueAsString((String) null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString((String) null));
    } else if ("uid".equals(fieldName)) {
      instance.setUid(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so an entry with no values set is written as {}.
    if (object.getAvatar() != null) {
      jsonGenerator.writeStringField("avatar", object.getAvatar());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getUid() != null) {
      jsonGenerator.writeStringField("uid", object.getUid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
