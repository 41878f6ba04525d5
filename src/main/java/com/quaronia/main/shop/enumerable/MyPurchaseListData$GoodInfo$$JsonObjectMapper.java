package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps GoodInfo to and from JSON. It has only the four string fields and no base mapper.
 */
public final class MyPurchaseListData$GoodInfo$$JsonObjectMapper extends JsonMapper<MyPurchaseListData.GoodInfo> {
  @Override
  public MyPurchaseListData.GoodInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    MyPurchaseListData.GoodInfo instance = new MyPurchaseListData.GoodInfo();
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

  /**
   * Keys other than cover, id, name and size are ignored, since there is no base mapper to hand
   * them to.
   */
  @Override
  public void parseField(MyPurchaseListData.GoodInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.C0(null);
    } else if ("id".equals(fieldName)) {
      instance.goodsId = jsonParser.C0(null);
    } else if ("name".equals(fieldName)) {
      instance.goodsName = jsonParser.C0(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(MyPurchaseListData.GoodInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Null fields are left out, not written as JSON null. They read back as null either way.
    if (object.cover != null) {
      jsonGenerator.q1("cover", object.cover);
    }
    if (object.goodsId != null) {
      jsonGenerator.q1("id", object.goodsId);
    }
    if (object.goodsName != null) {
      jsonGenerator.q1("name", object.goodsName);
    }
    if (object.size != null) {
      jsonGenerator.q1("size", object.size);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
