/*
 * Reads and writes the goods summary object, mapping the keys "id", "name", "cover" and "size"
 * onto GoodInfo's four string fields. parse walks the object and calls parseField once per key;
 * values of unknown keys are skipped after each call. serialize leaves out any field that is null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyPurchaseListData$GoodInfo$$JsonObjectMapper extends JsonMapper<MyPurchaseListData.GoodInfo> {
  @Override
  public MyPurchaseListData.GoodInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    MyPurchaseListData.GoodInfo instance = new MyPurchaseListData.GoodInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value yields null, so the owning order's goodsInfo stays
    // null.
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
  public void parseField(MyPurchaseListData.GoodInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      // getValueAsString turns numbers and booleans into their text, e.g. 42 becomes "42". It
      // gives null for JSON null or for a nested object or array.
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The JSON key "id" lands in goodsId, so renaming either the key or the field means changing
      // both this line and serialize.
      instance.goodsId = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.goodsName = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyPurchaseListData.GoodInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.goodsId != null) {
      jsonGenerator.writeStringField("id", object.goodsId);
    }
    if (object.goodsName != null) {
      jsonGenerator.writeStringField("name", object.goodsName);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
