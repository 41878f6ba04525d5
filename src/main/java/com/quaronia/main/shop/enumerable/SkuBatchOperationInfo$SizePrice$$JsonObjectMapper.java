/*
 * Maps SkuBatchOperationInfo.SizePrice to and from JSON for LoganSquare. parse walks the object's
 * fields and passes each value to parseField. The two flag fields, show_more and
 * show_sale_and_bid_price, are read and written through one shared YesNoConverter; the rest are
 * read directly from tokens. The members selected, enabled and checked have no JSON key, so they
 * are never read or written here and keep their defaults after parsing.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBatchOperationInfo$SizePrice$$JsonObjectMapper extends JsonMapper<SkuBatchOperationInfo.SizePrice> {
  /**
   * One converter instance serves both flag fields, in parseField and in serialize.
   */
  protected static final com.quaronia.common.data.jsonconverters.YesNoConverter YES_NO_CONVERTER = new com.quaronia.common.data.jsonconverters.YesNoConverter();
  @Override
  public SkuBatchOperationInfo.SizePrice parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SkuBatchOperationInfo.SizePrice instance = new SkuBatchOperationInfo.SizePrice();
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
  public void parseField(SkuBatchOperationInfo.SizePrice instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("show_sale_and_bid_price".equals(fieldName)) {
      // The flags are checked first and return at once; the converter's result is unboxed into the
      // primitive member.
      instance.showSaleAndBidPrice = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
      return;
    }
    if ("show_more".equals(fieldName)) {
      instance.showMore = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
      return;
    }
    if ("bid_price".equals(fieldName)) {
      instance.bidPrice = jsonParser.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      // getValueAsLong converts numeric strings too, so "42" gives 42; values that can't be
      // converted give 0.
      instance.sizeId = jsonParser.getValueAsLong();
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("price_type".equals(fieldName)) {
      instance.priceType = jsonParser.getValueAsString(null);
    } else if ("sale_price".equals(fieldName)) {
      instance.salePrice = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("stock_num".equals(fieldName)) {
      // stock_num follows the same rule: a non-numeric value sets 0, and an absent key leaves the
      // default 0.
      instance.stockNum = jsonParser.getValueAsInt();
    } else if ("stock_title".equals(fieldName)) {
      instance.stockTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBatchOperationInfo.SizePrice object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bidPrice != null) {
      jsonGenerator.writeStringField("bid_price", object.bidPrice);
    }
    // size_id and stock_num are primitives and are always written, even when 0, while null strings
    // are omitted.
    jsonGenerator.writeNumberField("size_id", object.sizeId);
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.priceType != null) {
      jsonGenerator.writeStringField("price_type", object.priceType);
    }
    if (object.salePrice != null) {
      jsonGenerator.writeStringField("sale_price", object.salePrice);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    jsonGenerator.writeNumberField("stock_num", object.stockNum);
    if (object.stockTitle != null) {
      jsonGenerator.writeStringField("stock_title", object.stockTitle);
    }
    // The flags are written last, after all plain fields, by the converter under the key passed to
    // it.
    YES_NO_CONVERTER.serialize(object.showMore, "show_more", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.showSaleAndBidPrice, "show_sale_and_bid_price", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
