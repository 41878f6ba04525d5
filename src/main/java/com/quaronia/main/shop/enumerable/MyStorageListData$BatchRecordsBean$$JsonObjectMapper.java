package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for BatchRecordsBean. Only "title" and "click_url" are read; other keys are ignored
 * without error.
 */
public final class MyStorageListData$BatchRecordsBean$$JsonObjectMapper extends JsonMapper<MyStorageListData.BatchRecordsBean> {
  @Override
  public MyStorageListData.BatchRecordsBean parse(JsonParser jsonParser) throws IOException {
    MyStorageListData.BatchRecordsBean instance = new MyStorageListData.BatchRecordsBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input gives null, which the parent mapper stores as a null list item.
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
  public void parseField(MyStorageListData.BatchRecordsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.C0(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    }
  }

  /**
   * Null strings are left out, so an absent key and a null value both parse back to null.
   */
  @Override
  public void serialize(MyStorageListData.BatchRecordsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    String ls = object.clickUrl;
    if (ls != null) {
      jsonGenerator.q1("click_url", ls);
    }
    String ls0 = object.title;
    if (ls0 != null) {
      jsonGenerator.q1("title", ls0);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
