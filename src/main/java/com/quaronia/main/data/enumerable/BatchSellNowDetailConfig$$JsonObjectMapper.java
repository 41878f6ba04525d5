/*
 * Converts BatchSellNowDetailConfig to and from JSON. parse walks the object with a Jackson
 * parser, and parseField assigns each recognized key and drops the rest. Nested goods_info and
 * tab_list values are handed to the GoodInfo and TabItemData mappers. There is no parent mapper,
 * so unknown keys are not forwarded anywhere.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BatchSellNowDetailConfig$$JsonObjectMapper extends JsonMapper<BatchSellNowDetailConfig> {
  /**
   * Each sub-mapper is looked up once at class initialization and reused for every call.
   */
  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<BatchSellNowDetailConfig.TabItemData> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHSELLNOWDETAILCONFIG_TABITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchSellNowDetailConfig.TabItemData.class);

  /**
   * Returns null if the value is not an object, for example when the whole payload is a JSON
   * array.
   */
  @Override
  public BatchSellNowDetailConfig parse(JsonParser jp) throws IOException {
    BatchSellNowDetailConfig instance = new BatchSellNowDetailConfig();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips an unread object or array value, such as one under an ignored key, so the loop stays
      // aligned on field names.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchSellNowDetailConfig instance, String fieldName, JsonParser jp) throws IOException {
    if ("bid_total".equals(fieldName)) {
      instance.bidTotal = jp.getValueAsString(null);
    } else if ("index".equals(fieldName)) {
      // "index" is converted to an int: 2 or "2" gives 2, while null or non-numeric text gives 0.
      instance.defaultIndex = jp.getValueAsInt();
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jp);
    } else if ("tab_list".equals(fieldName)) {
      // A null or non-array tab_list value leaves tabList null. A non-object element becomes a
      // null entry.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BatchSellNowDetailConfig.TabItemData> list = new ArrayList<BatchSellNowDetailConfig.TabItemData>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          BatchSellNowDetailConfig.TabItemData item = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHSELLNOWDETAILCONFIG_TABITEMDATA__JSONOBJECTMAPPER.parse(jp);
          list.add(item);
        }
        instance.tabList = list;
      } else {
        instance.tabList = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchSellNowDetailConfig object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.bidTotal != null) {
      generator.writeStringField("bid_total", object.bidTotal);
    }
    // defaultIndex is a primitive and is always written, so a missing index is sent back as 0.
    generator.writeNumberField("index", object.defaultIndex);
    if (object.goodsInfo != null) {
      generator.writeFieldName("goods_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, generator, true);
    }
    List<BatchSellNowDetailConfig.TabItemData> lslist = object.tabList;
    if (lslist != null) {
      generator.writeFieldName("tab_list");
      generator.writeStartArray();
      for (BatchSellNowDetailConfig.TabItemData list : lslist) {
        // Null tabs are skipped, so the written array can be shorter than tabList.
        if (list != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_BATCHSELLNOWDETAILCONFIG_TABITEMDATA__JSONOBJECTMAPPER.serialize(list, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
