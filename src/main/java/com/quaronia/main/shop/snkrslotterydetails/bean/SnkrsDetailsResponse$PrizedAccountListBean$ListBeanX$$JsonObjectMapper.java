/*
 * Converts SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX, one entry of the prized account
 * list, to and from JSON through its account and desc strings. parse loops over the keys and
 * parseField copies the known ones. serialize writes back each non-null value.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsDetailsResponse$PrizedAccountListBean$ListBeanX$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX> {
  @Override
  public SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX instance = new SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX();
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
  public void parseField(SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account".equals(fieldName)) {
      // account is read as text, so a numeric value such as 123 is stored as "123"; JSON null
      // gives null.
      instance.setAccount(jsonParser.getValueAsString((String) null));
    } else if ("desc".equals(fieldName)) {
      instance.setDesc(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out, so an entry with nothing set is written as {}.
    if (object.getAccount() != null) {
      jsonGenerator.writeStringField("account", object.getAccount());
    }
    if (object.getDesc() != null) {
      jsonGenerator.writeStringField("desc", object.getDesc());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
