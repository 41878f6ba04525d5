package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for Goods. Keys not matched in parseField are ignored without error.
 */
public final class MyTransferGoodsSearchData$Goods$$JsonObjectMapper extends JsonMapper<MyTransferGoodsSearchData.Goods> {
  @Override
  public MyTransferGoodsSearchData.Goods parse(JsonParser jsonParser) throws IOException {
    MyTransferGoodsSearchData.Goods instance = new MyTransferGoodsSearchData.Goods();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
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
  public void parseField(MyTransferGoodsSearchData.Goods instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.C0(null);
    } else if ("cover_320".equals(fieldName)) {
      instance.cover320 = jsonParser.C0(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.C0(null);
    } else if ("link".equals(fieldName) || "link_url".equals(fieldName)) {
      instance.link = jsonParser.C0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.C0(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.C0(null);
    }
  }

  /**
   * Null fields are omitted, so they parse back as null rather than as empty strings.
   */
  @Override
  public void serialize(MyTransferGoodsSearchData.Goods object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    String ls = object.cover;
    if (ls != null) {
      jsonGenerator.q1("cover", ls);
    }
    String ls0 = object.cover320;
    if (ls0 != null) {
      jsonGenerator.q1("cover_320", ls0);
    }
    String ls1 = object.id;
    if (ls1 != null) {
      jsonGenerator.q1("id", ls1);
    }
    // Written back only as "link", so an input that used "link_url" does not keep its key name on
    // a round trip.
    String ls2 = object.link;
    if (ls2 != null) {
      jsonGenerator.q1("link", ls2);
    }
    String ls3 = object.name;
    if (ls3 != null) {
      jsonGenerator.q1("name", ls3);
    }
    String ls4 = object.sku;
    if (ls4 != null) {
      jsonGenerator.q1("sku", ls4);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
