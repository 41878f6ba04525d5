/*
 * Maps an Order to and from JSON. Four string properties are read and written directly, and the
 * nested "goods_info" object goes through the GoodInfo mapper, which is looked up once at class
 * load. parse walks the object's fields, parseField dispatches on the key and ignores unknown
 * ones, and serialize writes each non-null property.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class QyOrderListData$Order$$JsonObjectMapper extends JsonMapper<QyOrderListData.Order> {
private static final JsonMapper<QyOrderListData.GoodInfo> goodInfoMapper = LoganSquare.mapperFor(QyOrderListData.GoodInfo.class);

  @Override
  public QyOrderListData.Order parse(JsonParser jsonParser) throws IOException {
    QyOrderListData.Order instance = new QyOrderListData.Order();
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
  public void parseField(QyOrderListData.Order instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("detail_h5".equals(fieldName)) {
      instance.detailH5 = (jsonParser.getValueAsString(null));
      return;
    }
    if ("goods_info".equals(fieldName)) {
      // The GoodInfo mapper consumes the whole nested object and ends on its END_OBJECT, so the
      // skipChildren in parse has nothing left to skip. A null or non-object value stores null
      // here.
      instance.goodsInfo = (goodInfoMapper.parse(jsonParser));
      return;
    }
    if ("id".equals(fieldName)) {
      // Order and GoodInfo both use the key "id". Only the mapper doing the reading tells them
      // apart.
      instance.orderId = (jsonParser.getValueAsString(null));
      return;
    }
    if ("price".equals(fieldName)) {
      instance.orderPrice = (jsonParser.getValueAsString(null));
      return;
    }
    if ("status_text".equals(fieldName)) {
      instance.statusText = (jsonParser.getValueAsString(null));
      return;
    }
  }

  @Override
  public void serialize(QyOrderListData.Order object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.detailH5 != null) {
      jsonGenerator.writeStringField("detail_h5", object.detailH5);
    }
    if (object.goodsInfo != null) {
      // The field name is written here. Passing true makes the nested mapper open and close the
      // object itself.
      jsonGenerator.writeFieldName("goods_info");
      goodInfoMapper.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.orderId != null) {
      jsonGenerator.writeStringField("id", object.orderId);
    }
    if (object.orderPrice != null) {
      jsonGenerator.writeStringField("price", object.orderPrice);
    }
    if (object.statusText != null) {
      jsonGenerator.writeStringField("status_text", object.statusText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
