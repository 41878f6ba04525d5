/*
 * Reads and writes SkuStorageApplyInfo.SizeItem directly from the keys size, deposit, size_id and
 * max_num. It covers only those four annotated fields. quantity and rawFields are neither read nor
 * written, so a round trip through this mapper resets them to 0 and null. The SkuStorageApplyInfo
 * mapper does not use it and builds its items from the size_list maps through SizeItem.fromMap
 * instead.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuStorageApplyInfo$SizeItem$$JsonObjectMapper extends JsonMapper<SkuStorageApplyInfo.SizeItem> {
  @Override
  public SkuStorageApplyInfo.SizeItem parse(JsonParser jsonParser) throws IOException {
    SkuStorageApplyInfo.SizeItem instance = new SkuStorageApplyInfo.SizeItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null rather than an item with defaults.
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
  public void parseField(SkuStorageApplyInfo.SizeItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    }
    else if ("deposit".equals(fieldName)) {
      // Read as a JSON number. Unlike fromMap, an absent deposit key leaves 0.0 here, and an
      // absent max_num leaves 0 rather than 999.
      instance.deposit = jsonParser.getValueAsDouble();
    }
    else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsString(null);
    }
    else if ("max_num".equals(fieldName)) {
      // A value that is not numeric yields 0 under getValueAsInt.
      instance.maxNum = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SkuStorageApplyInfo.SizeItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    // deposit and max_num are primitives, so they are always written, even at zero.
    jsonGenerator.writeNumberField("deposit", object.deposit);
    if (object.sizeId != null) {
      jsonGenerator.writeStringField("size_id", object.sizeId);
    }
    jsonGenerator.writeNumberField("max_num", object.maxNum);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
