/*
 * Maps the stock_info block to StockSkuInfo: one numeric id and nine string fields. parse checks
 * that the parser is on an object, then hands each key to parseField, which reads id as a long and
 * the rest as text. Unknown keys are dropped, and any container they hold is skipped by
 * skipChildren in parse. serialize always writes id and writes each string only when it is
 * non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBuyInfo$StockSkuInfo$$JsonObjectMapper extends JsonMapper<SkuBuyInfo.StockSkuInfo> {

  @Override
  public SkuBuyInfo.StockSkuInfo parse(JsonParser jsonParser) throws IOException {
    SkuBuyInfo.StockSkuInfo instance = new SkuBuyInfo.StockSkuInfo();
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
      // Skips any object or array value left unread, such as an unexpected nested value under a
      // known string key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuBuyInfo.StockSkuInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
        // Each string field takes numbers and booleans as their text; JSON null, objects and
        // arrays give null.
        instance.cover = jsonParser.getValueAsString(null);
    }else if ("id".equals(fieldName)) {
        // The JSON key id fills skuId. getValueAsLong accepts 123 or "123"; null or non-numeric
        // text gives 0.
        instance.skuId = jsonParser.getValueAsLong();
    }else if ("name".equals(fieldName)) {
        instance.name = jsonParser.getValueAsString(null);
    }else if ("name_prefix".equals(fieldName)) {
        instance.namePrefix = jsonParser.getValueAsString(null);
    }else if ("price".equals(fieldName)) {
        instance.price = jsonParser.getValueAsString(null);
    }else if ("price_suffix".equals(fieldName)) {
        instance.priceSuffix = jsonParser.getValueAsString(null);
    }else if ("size".equals(fieldName)) {
        instance.size = jsonParser.getValueAsString(null);
    }else if ("size_id".equals(fieldName)) {
        instance.sizeId = jsonParser.getValueAsString(null);
    }else if ("sku".equals(fieldName)) {
        instance.sku = jsonParser.getValueAsString(null);
    }else if ("stock_id".equals(fieldName)) {
        instance.stockId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBuyInfo.StockSkuInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cover != null) {
        jsonGenerator.writeStringField("cover", object.cover);
    }
      // skuId is primitive and is written on every call, so a block parsed without an id is
      // written back with id 0.
      jsonGenerator.writeNumberField("id", object.skuId);

    if (object.name != null) {
        jsonGenerator.writeStringField("name", object.name);
    }
    if (object.namePrefix != null) {
        jsonGenerator.writeStringField("name_prefix", object.namePrefix);
    }
    if (object.price != null) {
        jsonGenerator.writeStringField("price", object.price);
    }
    if (object.priceSuffix != null) {
        jsonGenerator.writeStringField("price_suffix", object.priceSuffix);
    }
    if (object.size != null) {
        jsonGenerator.writeStringField("size", object.size);
    }
    // size_id and stock_id stay strings on both sides, unlike id, which is written as a number.
    if (object.sizeId != null) {
        jsonGenerator.writeStringField("size_id", object.sizeId);
    }
    if (object.sku != null) {
        jsonGenerator.writeStringField("sku", object.sku);
    }
    if (object.stockId != null) {
        jsonGenerator.writeStringField("stock_id", object.stockId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
