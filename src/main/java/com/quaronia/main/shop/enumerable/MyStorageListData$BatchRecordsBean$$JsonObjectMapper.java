/*
 * Reads and writes MyStorageListData.BatchRecordsBean as a flat JSON object with the string keys
 * click_url and title. parse steps onto the opening brace, loops over the keys through parseField
 * and skips any nested value it does not read. serialize writes only the fields that are non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyStorageListData$BatchRecordsBean$$JsonObjectMapper extends JsonMapper<MyStorageListData.BatchRecordsBean> {
  @Override
  public MyStorageListData.BatchRecordsBean parse(JsonParser jsonParser) throws IOException {
    MyStorageListData.BatchRecordsBean instance = new MyStorageListData.BatchRecordsBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as JSON null is skipped and returns null, which the batch_tab list in
    // the parent mapper adds as a null element.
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
  public void parseField(MyStorageListData.BatchRecordsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these two are ignored here; parse then skips their values.
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyStorageListData.BatchRecordsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the object and will close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String ls = object.clickUrl;
    if (ls != null) {
      jsonGenerator.writeStringField("click_url", ls);
    }
    String ls0 = object.title;
    if (ls0 != null) {
      jsonGenerator.writeStringField("title", ls0);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
