package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the per-status counts. All five are kept as strings, exactly as received.
 */
public final class MyPurchaseListData$NumListBean$$JsonObjectMapper extends JsonMapper<MyPurchaseListData.NumListBean> {
  @Override
  public MyPurchaseListData.NumListBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    MyPurchaseListData.NumListBean instance = new MyPurchaseListData.NumListBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A num_list value that is not an object returns null, so the caller's numList ends up null.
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
   * Only the five count keys are read. Any other key is ignored.
   */
  @Override
  public void parseField(MyPurchaseListData.NumListBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("history".equals(fieldName)) {
      instance.history = jsonParser.C0(null);
    } else if ("payed".equals(fieldName)) {
      instance.payed = jsonParser.C0(null);
    } else if ("send".equals(fieldName)) {
      instance.send = jsonParser.C0(null);
    } else if ("unpayed".equals(fieldName)) {
      instance.unpayed = jsonParser.C0(null);
    } else if ("wantbuy".equals(fieldName)) {
      instance.wantbuy = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(MyPurchaseListData.NumListBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Each count is written only when non-null. The output key order has no effect on parsing.
    if (object.history != null) {
      jsonGenerator.q1("history", object.history);
    }
    if (object.payed != null) {
      jsonGenerator.q1("payed", object.payed);
    }
    if (object.send != null) {
      jsonGenerator.q1("send", object.send);
    }
    if (object.unpayed != null) {
      jsonGenerator.q1("unpayed", object.unpayed);
    }
    if (object.wantbuy != null) {
      jsonGenerator.q1("wantbuy", object.wantbuy);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
