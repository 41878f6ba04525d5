/*
 * Reads and writes OwnGoodsAchievementData.DataEntity as JSON. parse steps through the object's
 * fields, and parseField fills goods, goods_num and nextkey, sending each goods array element to
 * the TrendGoodsDetailV2.Goods.Pojo mapper. serialize writes those fields back under the same
 * keys.
 */
package com.quaronia.main.views.achievement.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsDetailV2;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class OwnGoodsAchievementData$DataEntity$$JsonObjectMapper extends JsonMapper<OwnGoodsAchievementData.DataEntity> {
  private static final JsonMapper<TrendGoodsDetailV2.Goods.Pojo> COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSDETAILV2_GOODS_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsDetailV2.Goods.Pojo.class);

  @Override
  public OwnGoodsAchievementData.DataEntity parse(JsonParser jsonParser) throws IOException {
    OwnGoodsAchievementData.DataEntity instance = new OwnGoodsAchievementData.DataEntity();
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
  public void parseField(OwnGoodsAchievementData.DataEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goods".equals(fieldName)) {
      // Only a JSON array fills goods. A null or any other value sets goods to null, and an object
      // value is then skipped by the loop in parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<TrendGoodsDetailV2.Goods.Pojo> collection1 = new java.util.ArrayList<TrendGoodsDetailV2.Goods.Pojo>();
        // Each element is parsed in place by the element mapper and added in the order read, as
        // returned.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TrendGoodsDetailV2.Goods.Pojo mapped1 = COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSDETAILV2_GOODS_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.goods = collection1;
      } else {
        instance.goods = null;
      }
    } else if ("goods_num".equals(fieldName)) {
      // goods_num is read on its own and is never checked against the size of goods. A missing or
      // non-numeric value gives 0.
      instance.goodsNum = jsonParser.getValueAsInt(0);
    } else if ("nextkey".equals(fieldName)) {
      // The key is lowercase "nextkey". A JSON null, or a key that is absent, leaves nextKey null.
      instance.nextKey = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(OwnGoodsAchievementData.DataEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<TrendGoodsDetailV2.Goods.Pojo> lslist = object.goods;
    if (lslist != null) {
      jsonGenerator.writeFieldName("goods");
      jsonGenerator.writeStartArray();
      for (TrendGoodsDetailV2.Goods.Pojo lsItem : lslist) {
        // Null entries are dropped, so a list [a, null, b] is written as a two-element array.
        if (lsItem != null) {
          COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSDETAILV2_GOODS_POJO__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // goods_num is always written, even when it is 0. Null goods and a null nextKey are omitted.
    jsonGenerator.writeNumberField("goods_num", object.goodsNum);
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
