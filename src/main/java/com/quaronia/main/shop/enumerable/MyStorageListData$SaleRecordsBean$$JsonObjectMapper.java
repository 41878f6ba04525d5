/*
 * Reads and writes MyStorageListData.SaleRecordsBean, whose fields are private, so both directions
 * go only through its getters and setters. parse loops over the object's keys and passes click_url
 * and title to the matching setter. serialize writes each value whose getter returns non-null
 * under that same key.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyStorageListData$SaleRecordsBean$$JsonObjectMapper extends JsonMapper<MyStorageListData.SaleRecordsBean> {
  @Override
  public MyStorageListData.SaleRecordsBean parse(JsonParser jsonParser) throws IOException {
    MyStorageListData.SaleRecordsBean instance = new MyStorageListData.SaleRecordsBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, including JSON null, is skipped and gives null, which the
    // parent mapper stores as saleRecords.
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
  public void parseField(MyStorageListData.SaleRecordsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any key other than these two is ignored, and parse skips a nested value under it.
    if ("click_url".equals(fieldName)) {
      instance.setClickUrl(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(MyStorageListData.SaleRecordsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null title or click_url is left out of the output rather than written as JSON null.
    if (object.getClickUrl() != null) {
      jsonGenerator.writeStringField("click_url", object.getClickUrl());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
