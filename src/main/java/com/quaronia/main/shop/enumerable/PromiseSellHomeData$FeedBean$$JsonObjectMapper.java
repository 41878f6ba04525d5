/*
 * Converts a FeedBean to and from a JSON object with title, nextkey and a list array of
 * DealDynamicBean objects. parse loops over the keys, and parseField stores them, handing each
 * list element to the DealDynamicBean mapper. serialize writes back the fields that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PromiseSellHomeData$FeedBean$$JsonObjectMapper extends JsonMapper<PromiseSellHomeData.FeedBean> {
  private static final JsonMapper<PromiseSellHomeData.DealDynamicBean> dealDynamicBeanMapper = LoganSquare.mapperFor(PromiseSellHomeData.DealDynamicBean.class);

  @Override
  public PromiseSellHomeData.FeedBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    PromiseSellHomeData.FeedBean instance = new PromiseSellHomeData.FeedBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object feed value yields null, leaving the outer feed field null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromiseSellHomeData.FeedBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A value other than an array sets list to null, while an empty array gives an empty list.
      // Each element is parsed as a DealDynamicBean, and an element that is not an object is
      // stored as null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<PromiseSellHomeData.DealDynamicBean> collection = new ArrayList<PromiseSellHomeData.DealDynamicBean>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          PromiseSellHomeData.DealDynamicBean item;
          item = dealDynamicBeanMapper.parse(jsonParser);

          collection.add(item);
        }
        instance.list = collection;
      } else {
        instance.list = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      // The JSON key is the lowercase nextkey. getValueAsString keeps a numeric value such as 20
      // as the text "20".
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellHomeData.FeedBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null entries are skipped, so the written array can be shorter than the list.
    List<PromiseSellHomeData.DealDynamicBean> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (PromiseSellHomeData.DealDynamicBean lslistItem : lslist) {
        if (lslistItem != null) {
          dealDynamicBeanMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
