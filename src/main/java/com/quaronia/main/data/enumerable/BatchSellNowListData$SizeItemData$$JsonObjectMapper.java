/*
 * Converts one per-size entry, a SizeItemData, to and from JSON. parse reads the object key by key
 * through parseField, and serialize writes the fields back. Most values are handled as strings.
 * The exception is "font_size", which is read as a number into a float. There is no parent mapper,
 * and keys the class does not name are skipped.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchSellNowListData$SizeItemData$$JsonObjectMapper extends JsonMapper<BatchSellNowListData.SizeItemData> {

  @Override
  public BatchSellNowListData.SizeItemData parse(JsonParser jsonParser) throws IOException {
    BatchSellNowListData.SizeItemData instance = new BatchSellNowListData.SizeItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element gives null, and the item mapper still adds that null to its list.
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

  /**
   * Unmatched keys are ignored, and the skipChildren call in parse steps over their value if it is
   * nested.
   */
  @Override
  public void parseField(BatchSellNowListData.SizeItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goods_id".equals(fieldName)) {
      instance.goodsId = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // Price and colour values stay as strings here. A numeric JSON value becomes its text, so 12
      // becomes "12".
      instance.price = jsonParser.getValueAsString(null);
    } else if ("price_color".equals(fieldName)) {
      instance.priceColor = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_bid_text".equals(fieldName)) {
      instance.sizeBidText = jsonParser.getValueAsString(null);
    } else if ("size_bid_text_color".equals(fieldName)) {
      instance.sizeBidTextColor = jsonParser.getValueAsString(null);
    } else if ("font_size".equals(fieldName)) {
      // getValueAsDouble also parses numeric strings, so both "14.5" and 14.5 give 14.5f. A JSON
      // null or text that is not a number gives 0.0. The cast rounds the double to the nearest
      // float.
      instance.sizeFontSize = (float) jsonParser.getValueAsDouble();
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchSellNowListData.SizeItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.goodsId != null) {
      jsonGenerator.writeStringField("goods_id", object.goodsId);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.priceColor != null) {
      jsonGenerator.writeStringField("price_color", object.priceColor);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.sizeBidText != null) {
      jsonGenerator.writeStringField("size_bid_text", object.sizeBidText);
    }
    if (object.sizeBidTextColor != null) {
      jsonGenerator.writeStringField("size_bid_text_color", object.sizeBidTextColor);
    }
    // Written every time because the field is a primitive, so an entry parsed without "font_size"
    // is written back with 0.0.
    jsonGenerator.writeNumberField("font_size", object.sizeFontSize);
    if (object.sizeId != null) {
      jsonGenerator.writeStringField("size_id", object.sizeId);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
