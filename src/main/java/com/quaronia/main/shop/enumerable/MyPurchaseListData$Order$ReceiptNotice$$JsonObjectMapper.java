package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the receipt notice block: a plain title and a styled content object.
 */
public final class MyPurchaseListData$Order$ReceiptNotice$$JsonObjectMapper extends JsonMapper<MyPurchaseListData.Order.ReceiptNotice> {
  private static final JsonMapper<StringWithStyle> stringWithStyleMapper = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public MyPurchaseListData.Order.ReceiptNotice parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    MyPurchaseListData.Order.ReceiptNotice instance = new MyPurchaseListData.Order.ReceiptNotice();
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
  public void parseField(MyPurchaseListData.Order.ReceiptNotice instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // content goes through the StringWithStyle mapper. Anything that is not an object leaves it
      // null.
      instance.content = stringWithStyleMapper.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(MyPurchaseListData.Order.ReceiptNotice object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Either part may be absent. A notice with both fields null writes no keys at all.
    if (object.content != null) {
      jsonGenerator.x0("content");
      stringWithStyleMapper.serialize(object.content, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.q1("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
