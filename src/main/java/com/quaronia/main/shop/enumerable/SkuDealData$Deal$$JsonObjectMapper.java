/*
 * Maps SkuDealData.Deal to and from JSON. parse walks the object's fields. parseField builds the
 * DealItem list through a shared static mapper and reads the three int limits and the type string
 * directly. serialize writes these fields back.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuDealData$Deal$$JsonObjectMapper extends JsonMapper<SkuDealData.Deal> {
  private static final JsonMapper<SkuDealData.DealItem> dealItemMapper = LoganSquare.mapperFor(SkuDealData.DealItem.class);

  @Override
  public SkuDealData.Deal parse(JsonParser jsonParser) throws IOException {
    SkuDealData.Deal instance = new SkuDealData.Deal();
    // A parser that has not started yet is advanced to its first token; a non-object value then
    // gives null.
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
  public void parseField(SkuDealData.Deal instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A non-array "data" value sets the list to null, and getDealItemCount then reports 0;
      // non-object elements are kept as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDealData.DealItem> collection = new ArrayList<SkuDealData.DealItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDealData.DealItem item = dealItemMapper.parse(jsonParser);

          collection.add(item);
        }
        instance.data = collection;
      } else {
        instance.data = null;
      }
    } else if ("max_price".equals(fieldName)) {
      // getValueAsInt converts numeric text too, so "120" gives 120, and it falls back to 0 for
      // null or non-numeric values.
      instance.maxPrice = jsonParser.getValueAsInt();
    } else if ("max_size_limit".equals(fieldName)) {
      instance.maxSizeLimit = jsonParser.getValueAsInt();
    } else if ("min_price".equals(fieldName)) {
      instance.minPrice = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDealData.Deal object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<SkuDealData.DealItem> lslist = object.data;
    if (lslist != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      // Null DealItem entries are left out of the written array.
      for (SkuDealData.DealItem lslistItem : lslist) {
        if (lslistItem != null) {
          dealItemMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // The three ints are written every time, so a Deal parsed from JSON that lacks max_price
    // writes max_price as 0.
    jsonGenerator.writeNumberField("max_price", object.maxPrice);
    jsonGenerator.writeNumberField("max_size_limit", object.maxSizeLimit);
    jsonGenerator.writeNumberField("min_price", object.minPrice);
    // type, unlike the ints, is omitted when null.
    String lslist2 = object.type;
    if (lslist2 != null) {
      jsonGenerator.writeStringField("type", lslist2);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
