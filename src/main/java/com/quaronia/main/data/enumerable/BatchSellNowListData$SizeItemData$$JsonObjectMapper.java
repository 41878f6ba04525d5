package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps one size entry. There is no parent mapper, so keys not matched in parseField are ignored.
 */
public final class BatchSellNowListData$SizeItemData$$JsonObjectMapper extends JsonMapper<BatchSellNowListData.SizeItemData> {

  @Override
  public BatchSellNowListData.SizeItemData parse(JsonParser jsonParser) throws IOException {
    BatchSellNowListData.SizeItemData instance = new BatchSellNowListData.SizeItemData();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(BatchSellNowListData.SizeItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goods_id".equals(fieldName)) {
      instance.goodsId = jsonParser.C0(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.C0(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.C0(null);
    } else if ("price_color".equals(fieldName)) {
      instance.priceColor = jsonParser.C0(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.C0(null);
    } else if ("size_bid_text".equals(fieldName)) {
      instance.sizeBidText = jsonParser.C0(null);
    } else if ("size_bid_text_color".equals(fieldName)) {
      instance.sizeBidTextColor = jsonParser.C0(null);
    } else if ("font_size".equals(fieldName)) {
      // Cast to fit the float field. When the key is absent, sizeFontSize keeps its default of 0.
      instance.sizeFontSize = (float) jsonParser.v0();
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.C0(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.C0(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(BatchSellNowListData.SizeItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // String fields are written only when non-null. Their keys must match those checked in
    // parseField.
    if (object.goodsId != null) {
      jsonGenerator.q1("goods_id", object.goodsId);
    }
    if (object.link != null) {
      jsonGenerator.q1("link", object.link);
    }
    if (object.price != null) {
      jsonGenerator.q1("price", object.price);
    }
    if (object.priceColor != null) {
      jsonGenerator.q1("price_color", object.priceColor);
    }
    if (object.size != null) {
      jsonGenerator.q1("size", object.size);
    }
    if (object.sizeBidText != null) {
      jsonGenerator.q1("size_bid_text", object.sizeBidText);
    }
    if (object.sizeBidTextColor != null) {
      jsonGenerator.q1("size_bid_text_color", object.sizeBidTextColor);
    }
    // Written on every call, so an entry parsed without font_size gains one holding 0 after a
    // round trip.
    jsonGenerator.K0("font_size", object.sizeFontSize);
    if (object.sizeId != null) {
      jsonGenerator.q1("size_id", object.sizeId);
    }
    if (object.tips != null) {
      jsonGenerator.q1("tips", object.tips);
    }
    if (object.title != null) {
      jsonGenerator.q1("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.q1("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
