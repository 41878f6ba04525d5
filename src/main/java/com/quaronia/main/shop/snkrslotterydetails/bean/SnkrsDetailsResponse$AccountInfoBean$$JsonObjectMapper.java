/*
 * Converts SnkrsDetailsResponse.AccountInfoBean to and from JSON: a description string plus an
 * array of ListBean items. Each item is parsed and written by the ListBean mapper held in a static
 * field. parse loops over the object's keys and parseField fills the two known ones. Any other key
 * is ignored, and its value is skipped by the loop.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsDetailsResponse$AccountInfoBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.AccountInfoBean> {
  private static final JsonMapper<ListBean> COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ListBean.class);

  @Override
  public SnkrsDetailsResponse.AccountInfoBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.AccountInfoBean instance = new SnkrsDetailsResponse.AccountInfoBean();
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
  public void parseField(SnkrsDetailsResponse.AccountInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account_info_desc".equals(fieldName)) {
      // getValueAsString with a null default returns null for JSON null, objects and arrays.
      // Numbers and booleans come back as their text.
      instance.setAccountInfoDesc(jsonParser.getValueAsString((String) null));
    } else if ("list".equals(fieldName)) {
      // Only a real array builds a list; any other value, including JSON null, sets the list to
      // null. An element that is not an object parses to null but is still added. For example,
      // [null, {}] gives a two-item list whose first entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<ListBean> collection1 = new java.util.ArrayList<ListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ListBean item1 = COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setList(collection1);
      } else {
        instance.setList(null);
      }
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.AccountInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAccountInfoDesc() != null) {
      jsonGenerator.writeStringField("account_info_desc", object.getAccountInfoDesc());
    }
    // A null list leaves out the "list" key, while an empty list writes "list": []. Null elements
    // are dropped, so the two-item list [null, {}] is written back as a one-element array.
    java.util.List<ListBean> lslist = object.getList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ListBean lslistElement13 : lslist) {
        if (lslistElement13 != null) {
          COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_LISTBEAN__JSONOBJECTMAPPER.serialize(lslistElement13, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
