/*
 * Converts SnkrsDetailsResponse.PrizedAccountListBean to and from JSON: an array under "list" plus
 * a prize_count_desc string. Each array element is handled by the ListBeanX mapper held in a
 * static field. parse loops over the object's keys and parseField builds the list and reads the
 * string. serialize writes both back, skipping null values and null elements.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsDetailsResponse$PrizedAccountListBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.PrizedAccountListBean> {
  /**
   * The ListBeanX mapper is resolved once when the class loads and reused for every element.
   */
  private static final JsonMapper<SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX> COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_PRIZEDACCOUNTLISTBEAN_LISTBEANX__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX.class);

  @Override
  public SnkrsDetailsResponse.PrizedAccountListBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.PrizedAccountListBean instance = new SnkrsDetailsResponse.PrizedAccountListBean();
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
  public void parseField(SnkrsDetailsResponse.PrizedAccountListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Builds an ArrayList because the bean's setter takes ArrayList rather than List. Any
      // non-array value sets the list to null. A non-object element is kept as a null entry, so
      // [{}, null] gives size 2.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX> collection4 = new java.util.ArrayList<SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX item4 = COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_PRIZEDACCOUNTLISTBEAN_LISTBEANX__JSONOBJECTMAPPER.parse(jsonParser);
          collection4.add(item4);
        }
        instance.setList(collection4);
      } else {
        instance.setList(null);
      }
    } else if ("prize_count_desc".equals(fieldName)) {
      instance.setPrizeCountDesc(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.PrizedAccountListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list drops the key and an empty list writes []. Null elements are skipped, so the
    // size-2 example above is written with one element.
    java.util.List<SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX> lslist = object.getList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX lslistElement6 : lslist) {
        if (lslistElement6 != null) {
          COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_PRIZEDACCOUNTLISTBEAN_LISTBEANX__JSONOBJECTMAPPER.serialize(lslistElement6, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // prize_count_desc is written after list; key order has no effect on parsing because
    // parseField matches by name.
    if (object.getPrizeCountDesc() != null) {
      jsonGenerator.writeStringField("prize_count_desc", object.getPrizeCountDesc());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
