/*
 * Converts GoodsInfo to and from a flat JSON object of six string keys. parse loops over the keys
 * and defers each to parseField, and serialize writes each non-null field under its key. Three
 * keys differ from the field names: "size_label" fills sizeContent, "size_id" fills sizeId and
 * "sku" fills skuCode.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDealActionData$GoodsInfo$$JsonObjectMapper extends JsonMapper<SkuDealActionData.GoodsInfo> {
  @Override
  public SkuDealActionData.GoodsInfo parse(JsonParser jsonParser) throws IOException {
    SkuDealActionData.GoodsInfo instance = new SkuDealActionData.GoodsInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value so the next loop step lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDealActionData.GoodsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match no branch are ignored.
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // Ids are kept as text. A numeric 42 becomes "42" and is written back as the string "42",
      // not as a number.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("size_label".equals(fieldName)) {
      instance.sizeContent = jsonParser.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      instance.skuCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDealActionData.GoodsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in a fixed order (cover, id, name, size_label, size_id, sku) whatever the
    // input order was, and null fields are left out.
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.sizeContent != null) {
      jsonGenerator.writeStringField("size_label", object.sizeContent);
    }
    if (object.sizeId != null) {
      jsonGenerator.writeStringField("size_id", object.sizeId);
    }
    if (object.skuCode != null) {
      jsonGenerator.writeStringField("sku", object.skuCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
