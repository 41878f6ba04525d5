/*
 * Maps TradeCardItem, one entry in a trade block, to and from a flat JSON object of string fields
 * plus an int price. parse returns null for a non-object value and ignores unmatched keys.
 * serialize leaves out null strings and always writes price.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class DiscoverShopSkuListResult$TradeCardItem$$JsonObjectMapper extends JsonMapper<DiscoverShopSkuListResult.TradeCardItem> {

  @Override
  public DiscoverShopSkuListResult.TradeCardItem parse(JsonParser jsonParser) throws IOException {
    DiscoverShopSkuListResult.TradeCardItem instance = new DiscoverShopSkuListResult.TradeCardItem();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null; skipChildren steps over it if it is an array or object.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key, steps onto its value and dispatches it; nested values under
    // unmatched keys are skipped afterwards.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.currentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverShopSkuListResult.TradeCardItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("day".equals(fieldName)) {
      instance.day = jsonParser.getValueAsString(null);
    } else if ("month".equals(fieldName)) {
      instance.month = jsonParser.getValueAsString(null);
    } else if ("".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // getValueAsInt turns numeric text such as "12" into 12 and gives 0 for JSON null or
      // non-numeric input, the same as the field's default.
      instance.price = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DiscoverShopSkuListResult.TradeCardItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted instead of being written as JSON null.
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.day != null) {
      jsonGenerator.writeStringField("day", object.day);
    }
    if (object.month != null) {
      jsonGenerator.writeStringField("month", object.month);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("", object.id);
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    // price is a primitive, so it is always written; an item whose price was never set goes out as
    // 0.
    jsonGenerator.writeNumberField("price", object.price);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
