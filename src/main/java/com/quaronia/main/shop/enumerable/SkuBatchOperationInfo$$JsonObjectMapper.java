/*
 * Converts SkuBatchOperationInfo to and from JSON for LoganSquare, using a streaming Jackson
 * parser and generator. parse moves onto the opening brace, then walks each field name and hands
 * the value token to parseField, which fills one member. The nested goods_info object and each
 * tab_list element are passed to the mappers held in the static fields. serialize writes the same
 * keys back, leaving out null members but always writing index.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuBatchOperationInfo$$JsonObjectMapper extends JsonMapper<SkuBatchOperationInfo> {
  /**
   * Looked up once from LoganSquare's registry when the class initializes; parseField and
   * serialize share them for goods_info and for each tab_list element.
   */
  private static final JsonMapper<SkuBatchOperationInfo.BatchGoodsInfo> GOODSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBatchOperationInfo.BatchGoodsInfo.class);
  private static final JsonMapper<SkuBatchOperationInfo.TabSizeInfo> TABSIZEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBatchOperationInfo.TabSizeInfo.class);
  @Override
  public SkuBatchOperationInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SkuBatchOperationInfo instance = new SkuBatchOperationInfo();
    // A fresh parser has no current token yet, so it is advanced once. A parser that already sits
    // on the value, as when another mapper delegates here, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or a string, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField reads the value token directly.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array the field left unread, such as the value of an unknown key, so
      // the next nextToken lands on the following field name. On scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuBatchOperationInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("index".equals(fieldName)) {
      // getValueAsInt turns a numeric string like "7" into 7 and gives 0 when the value can't be
      // converted; an absent key also leaves 0.
      instance.index = jsonParser.getValueAsInt();
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = GOODSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("max_bid_price".equals(fieldName)) {
      // Non-string scalars come back as their text, so the number 199 is stored as "199". JSON
      // null, objects and arrays give null.
      instance.maxBidPrice = jsonParser.getValueAsString(null);
    } else if ("min_sale_price".equals(fieldName)) {
      instance.minSalePrice = jsonParser.getValueAsString(null);
    } else if ("tab_list".equals(fieldName)) {
      // Anything but an array, JSON null included, sets tabList to null. Each element is parsed by
      // the TabSizeInfo mapper, so a null entry in the array is added to the list as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuBatchOperationInfo.TabSizeInfo> collection = new ArrayList<SkuBatchOperationInfo.TabSizeInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuBatchOperationInfo.TabSizeInfo item = TABSIZEINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.tabList = collection;
      } else {
        instance.tabList = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBatchOperationInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // index is a primitive, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("index", object.index);
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      GOODSINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.maxBidPrice != null) {
      jsonGenerator.writeStringField("max_bid_price", object.maxBidPrice);
    }
    if (object.minSalePrice != null) {
      jsonGenerator.writeStringField("min_sale_price", object.minSalePrice);
    }
    List<SkuBatchOperationInfo.TabSizeInfo> typeList = object.tabList;
    if (typeList != null) {
      jsonGenerator.writeFieldName("tab_list");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so a list parsed with null elements serializes shorter than it
      // was.
      for (SkuBatchOperationInfo.TabSizeInfo element: typeList) {
        if (element != null) {
          TABSIZEINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
