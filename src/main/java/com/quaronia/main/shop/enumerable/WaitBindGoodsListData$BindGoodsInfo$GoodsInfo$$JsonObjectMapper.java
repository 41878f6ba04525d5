package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.WaitBindGoodsListData.BindGoodsInfo;

import java.io.IOException;

/**
 * Maps GoodsInfo. It has no nested mappers; all five fields are plain strings.
 */
public final class WaitBindGoodsListData$BindGoodsInfo$GoodsInfo$$JsonObjectMapper extends JsonMapper<BindGoodsInfo.GoodsInfo> {
  @Override
  public BindGoodsInfo.GoodsInfo parse(JsonParser jsonParser) throws IOException {
    BindGoodsInfo.GoodsInfo instance = new BindGoodsInfo.GoodsInfo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not an object, such as null, gives null instead of an empty GoodsInfo.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(BindGoodsInfo.GoodsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly. Unknown keys are ignored, and a missing key leaves its field null.
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.C0(null);
    } else if ("id".equals(fieldName)) {
      instance.goodsId = jsonParser.C0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.C0(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.C0(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(BindGoodsInfo.GoodsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Null fields are omitted, so a round trip keeps null as absent rather than as an empty
    // string.
    if (object.cover != null) {
      jsonGenerator.q1("cover", object.cover);
    }
    if (object.goodsId != null) {
      jsonGenerator.q1("id", object.goodsId);
    }
    if (object.name != null) {
      jsonGenerator.q1("name", object.name);
    }
    if (object.size != null) {
      jsonGenerator.q1("size", object.size);
    }
    if (object.sku != null) {
      jsonGenerator.q1("sku", object.sku);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
