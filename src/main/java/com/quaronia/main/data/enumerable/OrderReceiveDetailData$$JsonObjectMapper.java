/*
 * Reads and writes the JSON for an order-receive detail response. parse walks the object's keys
 * and hands each one to parseField, which fills this class's five fields and forwards every other
 * key to the BaseRespData mapper. serialize writes the same keys, then lets that mapper add its
 * fields inside the same object. Goods info, styled rule text and size items are handled by the
 * mappers looked up once in the static fields. All of them share one parser stream, so each nested
 * parse must leave the parser at the end of its own value.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OrderReceiveDetailData$$JsonObjectMapper extends JsonMapper<OrderReceiveDetailData> {
  /**
   * Mapper for the superclass: parseField passes it every key not matched here, and serialize
   * calls it with false so its fields go into the object already open.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);

  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);

  private static final JsonMapper<OrderReceiveDetailData.SizeItemData> COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEDETAILDATA_SIZEITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(OrderReceiveDetailData.SizeItemData.class);

  @Override
  public OrderReceiveDetailData parse(JsonParser jsonParser) throws IOException {
    OrderReceiveDetailData instance = new OrderReceiveDetailData();
    // A fresh parser has no current token yet, so it is advanced once; a nested call already
    // stands on the value's first token and skips this step.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null for goods_info, yields null instead of an
    // empty instance; an array is first skipped to its closing bracket.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On each turn the parser stands on a key: the name is read, the parser moves onto the value,
    // and parseField consumes it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the opening of an object or array it did not consume,
      // this jumps to the close so the next nextToken lands on the following key. After scalars or
      // fully read values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderReceiveDetailData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("rule_text_ui_list".equals(fieldName)) {
      instance.ruleTextUIList = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("size_list".equals(fieldName)) {
      // A non-array value such as null sets sizeList to null. JSON null elements come back from
      // the element mapper as null and are still added, so [null, {...}] gives a two-element list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OrderReceiveDetailData.SizeItemData> collection1 = new ArrayList<OrderReceiveDetailData.SizeItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          OrderReceiveDetailData.SizeItemData result1 = COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEDETAILDATA_SIZEITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(result1);
        }
        instance.sizeList = collection1;
      } else {
        instance.sizeList = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      // The JSON key total fills totalBidTips.
      instance.totalBidTips = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OrderReceiveDetailData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.ruleTextUIList != null) {
      jsonGenerator.writeFieldName("rule_text_ui_list");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.ruleTextUIList, jsonGenerator, true);
    }
    List<OrderReceiveDetailData.SizeItemData> sizeList = object.sizeList;
    if (sizeList != null) {
      jsonGenerator.writeFieldName("size_list");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so a list parsed from [null, {...}] is written back as a
      // one-element array.
      for (OrderReceiveDetailData.SizeItemData sizeItem : sizeList) {
        if (sizeItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_ORDERRECEIVEDETAILDATA_SIZEITEMDATA__JSONOBJECTMAPPER.serialize(sizeItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.totalBidTips != null) {
      jsonGenerator.writeStringField("total", object.totalBidTips);
    }
    // Runs after this class's keys and before the closing brace, with false, so the base fields
    // land inside this same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
