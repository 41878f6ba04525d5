/*
 * Reads and writes AfterSellNoticeBean as JSON, whose only key is "list", an array of notice
 * entries. parse walks the object and hands each key to parseField, which builds the list by
 * passing every array element to the ListBean mapper. serialize writes the list back through the
 * same mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AfterSellNoticeBean$$JsonObjectMapper extends JsonMapper<AfterSellNoticeBean> {
  /**
   * Resolved once at class load and shared by parse and serialize.
   */
  private static final JsonMapper<AfterSellNoticeBean.ListBean> listBeanMapper = LoganSquare.mapperFor(AfterSellNoticeBean.ListBean.class);

  @Override
  public AfterSellNoticeBean parse(JsonParser jsonParser) throws IOException {
    AfterSellNoticeBean instance = new AfterSellNoticeBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, is skipped and gives null.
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
  public void parseField(AfterSellNoticeBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A "list" value that is not an array, JSON null included, sets the field to null rather
      // than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<AfterSellNoticeBean.ListBean> list = new java.util.ArrayList<AfterSellNoticeBean.ListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(listBeanMapper.parse(jsonParser));
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(AfterSellNoticeBean instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<AfterSellNoticeBean.ListBean> lslist = instance.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (AfterSellNoticeBean.ListBean lslistItem : lslist) {
        // Null entries are left out, so a two-entry list with one null is written as a one-element
        // array.
        if (lslistItem != null) {
          listBeanMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
