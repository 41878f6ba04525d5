/*
 * Maps StorageListBean.TotalBean to and from a JSON object with an integer "num" and a string
 * "text", using the same token-walking parse as the sibling mappers.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StorageListBean$TotalBean$$JsonObjectMapper extends JsonMapper<StorageListBean.TotalBean> {

  @Override
  public StorageListBean.TotalBean parse(JsonParser jsonParser) throws IOException {
    StorageListBean.TotalBean instance = new StorageListBean.TotalBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object gives null, so "total": null leaves the parent's total field
    // null.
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
  public void parseField(StorageListBean.TotalBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("num".equals(fieldName)) {
      // getValueAsInt gives 0 for null or for a string that is not a number, and it parses numeric
      // strings, so "7" becomes 7.
      instance.num = jsonParser.getValueAsInt();
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StorageListBean.TotalBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // num is a primitive and is always written, so when the source had no "num" key it is written
    // as 0.
    jsonGenerator.writeNumberField("num", object.num);
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
