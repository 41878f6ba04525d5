/*
 * Converts SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean to and from JSON: a count string
 * plus an array of entries. Each entry is handled by the nested ListBean mapper held in a static
 * field. parse loops over the object's keys, parseField fills count and builds the list, and
 * serialize writes both back, skipping nulls.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsDetailsResponse$ActivityInfoBean$PrizeListBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean> {
  /**
   * The mapper for prize entries is resolved once when the class loads and reused for every
   * element in every call.
   */
  private static final JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean> COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_PRIZELISTBEAN_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean.class);

  @Override
  public SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean instance = new SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean();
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
  public void parseField(SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // count is stored as text, so a JSON number 5 becomes "5" and callers must parse it before
      // doing arithmetic.
      instance.setCount(jsonParser.getValueAsString((String) null));
    } else if ("list".equals(fieldName)) {
      // An array builds a new ArrayList; any other value, including JSON null, sets the list to
      // null. A non-object element becomes a null entry but still takes a slot, so [{}, 3] gives
      // two entries, the second null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean> collection8 = new java.util.ArrayList<SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean item8 = COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_PRIZELISTBEAN_LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection8.add(item8);
        }
        instance.setList(collection8);
      } else {
        instance.setList(null);
      }
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCount() != null) {
      jsonGenerator.writeStringField("count", object.getCount());
    }
    // A null list drops the "list" key and an empty list writes []. Null entries are skipped, so
    // the two-entry example above is written as a one-element array.
    java.util.List<SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean> lslist = object.getList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.ListBean lslistElement10 : lslist) {
        if (lslistElement10 != null) {
          COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_PRIZELISTBEAN_LISTBEAN__JSONOBJECTMAPPER.serialize(lslistElement10, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
