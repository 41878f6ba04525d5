/*
 * Converts JSON objects to and from BatchBuyGoodsInfo, using the keys amount, goods_info, icon,
 * link, price_info and shut_down. parse walks the object one field at a time and hands each field
 * to parseField. parseField stores string values directly and passes nested objects to the mappers
 * held in the static fields. serialize writes the same keys back in the same order, and uses those
 * nested mappers for the object-valued fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.io.IOException;

public final class BatchBuyGoodsInfo$$JsonObjectMapper extends JsonMapper<BatchBuyGoodsInfo> {
  /**
   * Each nested mapper is looked up once, when the class loads, and every parse and serialize call
   * shares it.
   */
  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<BatchBuyGoodsInfo.Icon> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYGOODSINFO_ICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyGoodsInfo.Icon.class);
  private static final JsonMapper<BatchBuyPriceInfo> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYPRICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyPriceInfo.class);
  private static final JsonMapper<BatchBuyGoodsInfo.ShutdownInfo> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYGOODSINFO_SHUTDOWNINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuyGoodsInfo.ShutdownInfo.class);

  @Override
  public BatchBuyGoodsInfo parse(JsonParser jsonParser) throws IOException {
    BatchBuyGoodsInfo instance = new BatchBuyGoodsInfo();
    // A fresh parser has no current token, so it is moved forward once. A parser that an enclosing
    // mapper has already placed on the value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null or a string, is skipped whole and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser rests on the last token it read. For an unknown key whose
      // value is an object or array, this skips to the matching end, so the next nextToken lands
      // on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyGoodsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not matched here are ignored. getValueAsString(null) turns numbers and booleans into
    // text and gives null for JSON null, objects and arrays, so "amount": 3 is stored as "3".
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("icon".equals(fieldName)) {
      instance.iconInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYGOODSINFO_ICON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("price_info".equals(fieldName)) {
      instance.priceInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYPRICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("shut_down".equals(fieldName)) {
      instance.shutDownInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYGOODSINFO_SHUTDOWNINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BatchBuyGoodsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, a caller can write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each null field is left out of the output entirely rather than written as JSON null.
    if (object.amount != null) {
      jsonGenerator.writeStringField("amount", object.amount);
    }
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.iconInfo != null) {
      jsonGenerator.writeFieldName("icon");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYGOODSINFO_ICON__JSONOBJECTMAPPER.serialize(object.iconInfo, jsonGenerator, true);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.priceInfo != null) {
      jsonGenerator.writeFieldName("price_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYPRICEINFO__JSONOBJECTMAPPER.serialize(object.priceInfo, jsonGenerator, true);
    }
    if (object.shutDownInfo != null) {
      jsonGenerator.writeFieldName("shut_down");
      COM_NICE_MAIN_DATA_ENUMERABLE_BATCHBUYGOODSINFO_SHUTDOWNINFO__JSONOBJECTMAPPER.serialize(object.shutDownInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
