/*
 * Reads and writes MyTransferGoodsSearchData.Goods, a flat object of string fields. parse steps
 * onto the opening brace and sends each key through parseField, skipping values it does not read.
 * serialize writes each non-null field under one fixed key. Because link accepts two input keys
 * but has one output key, parsing and then serializing turns link_url into link.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyTransferGoodsSearchData$Goods$$JsonObjectMapper extends JsonMapper<MyTransferGoodsSearchData.Goods> {
  @Override
  public MyTransferGoodsSearchData.Goods parse(JsonParser jsonParser) throws IOException {
    MyTransferGoodsSearchData.Goods instance = new MyTransferGoodsSearchData.Goods();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, so such an element in the search list becomes null.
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
  public void parseField(MyTransferGoodsSearchData.Goods instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Numbers and booleans are stored as their text; JSON null or a nested value leaves the field
    // null.
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("cover_320".equals(fieldName)) {
      instance.cover320 = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName) || "link_url".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyTransferGoodsSearchData.Goods object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    String ls = object.cover;
    if (ls != null) {
      jsonGenerator.writeStringField("cover", ls);
    }
    String ls0 = object.cover320;
    if (ls0 != null) {
      jsonGenerator.writeStringField("cover_320", ls0);
    }
    String ls1 = object.id;
    if (ls1 != null) {
      jsonGenerator.writeStringField("id", ls1);
    }
    // Always written under link, never link_url, whichever key was read.
    String ls2 = object.link;
    if (ls2 != null) {
      jsonGenerator.writeStringField("link", ls2);
    }
    String ls3 = object.name;
    if (ls3 != null) {
      jsonGenerator.writeStringField("name", ls3);
    }
    String ls4 = object.sku;
    if (ls4 != null) {
      jsonGenerator.writeStringField("sku", ls4);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
