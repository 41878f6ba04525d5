/*
 * Converts SizeItemData to and from JSON. parse checks that the value is an object and feeds each
 * key to parseField. parseField stores eleven keys as strings and reads font_size as a number.
 * serialize writes the string fields only when they are non-null but always writes font_size, so
 * the set of keys produced can differ from the set that was read.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.OrderReceiveListData.SizeItemData;

import java.io.IOException;

public final class OrderReceiveListData$SizeItemData$$JsonObjectMapper extends JsonMapper<SizeItemData> {
  @Override
  public SizeItemData parse(JsonParser jsonParser) throws IOException {
    SizeItemData instance = new SizeItemData();
    // Moves a parser that has not started yet onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and reported as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards nested containers under keys that parseField did not consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SizeItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys outside this list are ignored; this mapper has no parent mapper to hand them to.
    if ("goods_id".equals(fieldName)) {
      instance.goodsId = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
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
      // getValueAsDouble turns numbers and numeric strings into a double and gives 0.0 for a
      // missing value, null or non-numeric text. For example, "font_size": "14" becomes 14.0f, and
      // "font_size": "big" becomes 0.0f.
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
  public void serialize(SizeItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
    // A primitive float has no null state, so font_size is always emitted, even as 0.0 when the
    // input lacked it.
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
