/*
 * Maps SkuBatchOperationInfo.BatchGoodsInfo, five string members, to and from JSON for
 * LoganSquare. parse checks that it sits on an object, then hands each field's value to
 * parseField; serialize writes the members back under the same keys. The JSON key id fills and is
 * written from goodsId, while cover, name, name_prefix and sku match their members in snake case.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBatchOperationInfo$BatchGoodsInfo$$JsonObjectMapper extends JsonMapper<SkuBatchOperationInfo.BatchGoodsInfo> {
  @Override
  public SkuBatchOperationInfo.BatchGoodsInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SkuBatchOperationInfo.BatchGoodsInfo instance = new SkuBatchOperationInfo.BatchGoodsInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, returns null, so the parent's goodsInfo stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past nested values that parseField didn't read, so unknown keys holding objects or
      // arrays don't throw the loop off the field boundary.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuBatchOperationInfo.BatchGoodsInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      // getValueAsString(null) keeps numbers and booleans as their text and stores null for JSON
      // null.
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.goodsId = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("name_prefix".equals(fieldName)) {
      instance.namePrefix = jsonParser.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBatchOperationInfo.BatchGoodsInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null members are left out rather than written as JSON null, so parsing the output leaves
    // them null again.
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.goodsId != null) {
      jsonGenerator.writeStringField("id", object.goodsId);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.namePrefix != null) {
      jsonGenerator.writeStringField("name_prefix", object.namePrefix);
    }
    if (object.sku != null) {
      jsonGenerator.writeStringField("sku", object.sku);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
