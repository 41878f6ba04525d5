/*
 * Maps SkuConfirmOrderTabConfig to and from JSON: an index, a goods_info object read as a
 * SkuDetail.Pojo, and a list array of ListBean entries. parse walks one object's keys and hands
 * each to parseField, which delegates nested values to the ListBean and SkuDetail.Pojo mappers and
 * ignores unknown keys. After the object closes, parse calls buildDetail, so goodsDetail is
 * derived from goodsInfo before the instance is returned. serialize writes the three JSON keys;
 * goodsDetail is not written.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuConfirmOrderTabConfig$$JsonObjectMapper extends JsonMapper<SkuConfirmOrderTabConfig> {
  private static final JsonMapper<SkuConfirmOrderTabConfig.ListBean> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUCONFIRMORDERTABCONFIG_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuConfirmOrderTabConfig.ListBean.class);
  private static final JsonMapper<SkuDetail.Pojo> SKU_DETAIL_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.Pojo.class);

  @Override
  public SkuConfirmOrderTabConfig parse(JsonParser jsonParser) throws IOException {
    SkuConfirmOrderTabConfig instance = new SkuConfirmOrderTabConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null gives a null result, and buildDetail is not called.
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
    // This runs after all keys are read, so goodsInfo is final wherever goods_info appeared in the
    // input.
    instance.buildDetail();
    return instance;
  }

  @Override
  public void parseField(SkuConfirmOrderTabConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("index".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as an int.
      instance.index = jsonParser.getValueAsInt();
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = SKU_DETAIL_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("list".equals(fieldName)) {
      // An array yields a new list with one ListBean per element, and null for each element that
      // is not an object. Any other value sets list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuConfirmOrderTabConfig.ListBean> collection1 = new ArrayList<SkuConfirmOrderTabConfig.ListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuConfirmOrderTabConfig.ListBean collection1_item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUCONFIRMORDERTABCONFIG_LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(SkuConfirmOrderTabConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // index is primitive and always written. goods_info and list appear only when non-null.
    jsonGenerator.writeNumberField("index", object.index);
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      SKU_DETAIL_POJO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }

    List<SkuConfirmOrderTabConfig.ListBean> lslocallist = object.list;
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuConfirmOrderTabConfig.ListBean lslocallistElement : lslocallist) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (lslocallistElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUCONFIRMORDERTABCONFIG_LISTBEAN__JSONOBJECTMAPPER.serialize(lslocallistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
