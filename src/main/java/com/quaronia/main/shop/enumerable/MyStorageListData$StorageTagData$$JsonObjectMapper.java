package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Only "key" and "name" are mapped. selected is neither read nor written, so a freshly parsed tag
 * always has it false.
 */
public final class MyStorageListData$StorageTagData$$JsonObjectMapper extends JsonMapper<MyStorageListData.StorageTagData> {
  @Override
  public MyStorageListData.StorageTagData parse(JsonParser jsonParser) throws IOException {
    MyStorageListData.StorageTagData instance = new MyStorageListData.StorageTagData();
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
  public void parseField(MyStorageListData.StorageTagData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("key".equals(fieldName)) {
      instance.key = jsonParser.C0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.C0(null);
    }
  }

  /**
   * Null strings are left out, so an absent key and a null value both parse back to null.
   */
  @Override
  public void serialize(MyStorageListData.StorageTagData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    String ls = object.key;
    if (ls != null) {
      jsonGenerator.q1("key", ls);
    }
    String ls0 = object.name;
    if (ls0 != null) {
      jsonGenerator.q1("name", ls0);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
