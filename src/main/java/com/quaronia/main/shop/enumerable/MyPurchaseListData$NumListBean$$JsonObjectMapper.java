/*
 * Maps the counters object, with keys "history", "payed", "send", "unpayed" and "wantbuy", onto
 * NumListBean's string fields in both directions. parse moves through the object one key at a
 * time, and parseField picks the field by exact, case-sensitive key match. serialize writes only
 * the fields that are not null, in alphabetical key order.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyPurchaseListData$NumListBean$$JsonObjectMapper extends JsonMapper<MyPurchaseListData.NumListBean> {
  @Override
  public MyPurchaseListData.NumListBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    MyPurchaseListData.NumListBean instance = new MyPurchaseListData.NumListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // A repeated key overwrites the earlier value, because each occurrence is assigned again.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyPurchaseListData.NumListBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("history".equals(fieldName)) {
      // A numeric count such as 3 is stored as the text "3", so callers get strings whatever JSON
      // type arrives.
      instance.history = jsonParser.getValueAsString(null);
    } else if ("payed".equals(fieldName)) {
      instance.payed = jsonParser.getValueAsString(null);
    } else if ("send".equals(fieldName)) {
      instance.send = jsonParser.getValueAsString(null);
    } else if ("unpayed".equals(fieldName)) {
      instance.unpayed = jsonParser.getValueAsString(null);
    } else if ("wantbuy".equals(fieldName)) {
      instance.wantbuy = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyPurchaseListData.NumListBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out entirely rather than written as JSON null, so keys absent on input
    // stay absent on output.
    if (object.history != null) {
      jsonGenerator.writeStringField("history", object.history);
    }
    if (object.payed != null) {
      jsonGenerator.writeStringField("payed", object.payed);
    }
    if (object.send != null) {
      jsonGenerator.writeStringField("send", object.send);
    }
    if (object.unpayed != null) {
      jsonGenerator.writeStringField("unpayed", object.unpayed);
    }
    if (object.wantbuy != null) {
      jsonGenerator.writeStringField("wantbuy", object.wantbuy);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
