package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps AccountInfoBean. Keys other than account_info_desc and list are ignored; there is no
 * fallback mapper.
 */
public final class SnkrsDetailsResponse$AccountInfoBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.AccountInfoBean> {
  private static final JsonMapper<ListBean> COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ListBean.class);

  @Override
  public SnkrsDetailsResponse.AccountInfoBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.AccountInfoBean instance = new SnkrsDetailsResponse.AccountInfoBean();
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
  public void parseField(SnkrsDetailsResponse.AccountInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account_info_desc".equals(fieldName)) {
      instance.setAccountInfoDesc(jsonParser.a((String) null));
    } else if ("list".equals(fieldName)) {
      // A "list" value that is not an array sets the list to null, replacing any list read earlier
      // from a duplicate key.
      if (jsonParser.d() == JsonToken.START_ARRAY) {
        java.util.ArrayList<ListBean> collection1 = new java.util.ArrayList<ListBean>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          ListBean item1 = COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          // The element is added even when the element mapper returned null, so the parsed list
          // can hold null entries.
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
      jsonGenerator.c();
    }
    if (object.getAccountInfoDesc() != null) {
      jsonGenerator.a("account_info_desc", object.getAccountInfoDesc());
    }
    java.util.List<ListBean> lslist = object.getList();
    if (lslist != null) {
      jsonGenerator.a("list");
      jsonGenerator.a();
      for (ListBean lslistElement13 : lslist) {
        // Null entries are skipped, so a parsed list of [obj, null] is written back as a
        // one-element array.
        if (lslistElement13 != null) {
          COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_LISTBEAN__JSONOBJECTMAPPER.serialize(lslistElement13, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
