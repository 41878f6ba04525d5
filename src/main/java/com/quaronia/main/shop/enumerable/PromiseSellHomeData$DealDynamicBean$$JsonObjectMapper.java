/*
 * Maps a DealDynamicBean to and from a JSON object with four text keys, a nested goods_info object
 * and a size_item_list array. parse checks for an object and loops over its keys, and parseField
 * stores each value. It sends goods_info to the GoodsInfo mapper and each size_item_list element
 * to the SizeInfoBean mapper. serialize mirrors this, skipping null fields and null list entries.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PromiseSellHomeData$DealDynamicBean$$JsonObjectMapper extends JsonMapper<PromiseSellHomeData.DealDynamicBean> {
  /**
   * Shared nested mappers, obtained from LoganSquare once when the class loads.
   */
  private static final JsonMapper<PromiseSellHomeData.SizeInfoBean> sizeInfoBeanMapper = LoganSquare.mapperFor(PromiseSellHomeData.SizeInfoBean.class);
  private static final JsonMapper<GoodsInfo> goodsInfoMapper = LoganSquare.mapperFor(GoodsInfo.class);

  @Override
  public PromiseSellHomeData.DealDynamicBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    PromiseSellHomeData.DealDynamicBean instance = new PromiseSellHomeData.DealDynamicBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null; FeedBean's list parsing adds that null as an entry.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume, keeping the loop aligned
      // on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromiseSellHomeData.DealDynamicBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("deal_num_desc".equals(fieldName)) {
      instance.dealNumDesc = jsonParser.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      // A goods_info value that is not an object leaves goodsInfo null, because the nested mapper
      // returns null for it.
      instance.goodsInfo = goodsInfoMapper.parse(jsonParser);
    } else if ("price_content".equals(fieldName)) {
      instance.priceContent = jsonParser.getValueAsString(null);
    } else if ("price_title".equals(fieldName)) {
      instance.priceTitle = jsonParser.getValueAsString(null);
    } else if ("size_item_list".equals(fieldName)) {
      // size_item_list is kept only when it is an array; any other value sets sizeItemList to
      // null. An element that is not an object becomes a null entry, and an empty array gives an
      // empty list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<PromiseSellHomeData.SizeInfoBean> collection = new ArrayList<PromiseSellHomeData.SizeInfoBean>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          PromiseSellHomeData.SizeInfoBean item;
          item = sizeInfoBeanMapper.parse(jsonParser);

          collection.add(item);
        }
        instance.sizeItemList = collection;
      } else {
        instance.sizeItemList = null;
      }
    } else if ("time_desc".equals(fieldName)) {
      instance.timeDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellHomeData.DealDynamicBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.dealNumDesc != null) {
      jsonGenerator.writeStringField("deal_num_desc", object.dealNumDesc);
    }
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      goodsInfoMapper.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.priceContent != null) {
      jsonGenerator.writeStringField("price_content", object.priceContent);
    }
    if (object.priceTitle != null) {
      jsonGenerator.writeStringField("price_title", object.priceTitle);
    }

    // Null entries are dropped from the array, so a list of three with one null writes two
    // objects.
    List<PromiseSellHomeData.SizeInfoBean> lslist = object.sizeItemList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("size_item_list");
      jsonGenerator.writeStartArray();

      for (PromiseSellHomeData.SizeInfoBean lslistItem : lslist) {
        if (lslistItem != null) {
          sizeInfoBeanMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.timeDesc != null) {
      jsonGenerator.writeStringField("time_desc", object.timeDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
