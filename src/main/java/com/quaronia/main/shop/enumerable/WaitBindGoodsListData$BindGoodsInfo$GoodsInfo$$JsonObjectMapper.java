/*
 * Converts a GoodsInfo to and from JSON; all five fields are strings, so no other mapper is
 * involved. parse accepts only an object and returns null otherwise, and parseField sets the field
 * for each known key. serialize writes only non-null fields, so a field that was null on parse is
 * left out on output.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.WaitBindGoodsListData.BindGoodsInfo;

import java.io.IOException;

public final class WaitBindGoodsListData$BindGoodsInfo$GoodsInfo$$JsonObjectMapper extends JsonMapper<BindGoodsInfo.GoodsInfo> {
  @Override
  public BindGoodsInfo.GoodsInfo parse(JsonParser jsonParser) throws IOException {
    BindGoodsInfo.GoodsInfo instance = new BindGoodsInfo.GoodsInfo();
    // Steps onto the first token when parsing starts from a fresh parser.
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
      // Discards nested values left unread, such as an object under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BindGoodsInfo.GoodsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      // getValueAsString(null) keeps JSON null as null and turns a number such as 42 into "42".
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The JSON id key fills goodsId.
      instance.goodsId = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BindGoodsInfo.GoodsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each string is written only when non-null, under the same key it was read from.
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.goodsId != null) {
      jsonGenerator.writeStringField("id", object.goodsId);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.sku != null) {
      jsonGenerator.writeStringField("sku", object.sku);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
