/*
 * Maps StorageListBean.PriceTipsItemBean to and from a JSON object with the string keys "content"
 * and "title". parse walks the object's fields through parseField, and serialize writes back the
 * fields that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StorageListBean$PriceTipsItemBean$$JsonObjectMapper extends JsonMapper<StorageListBean.PriceTipsItemBean> {

  @Override
  public StorageListBean.PriceTipsItemBean parse(JsonParser jsonParser) throws IOException {
    StorageListBean.PriceTipsItemBean instance = new StorageListBean.PriceTipsItemBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a null entry in the parent's array, gives null, which
    // the parent adds to its list as is.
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
  public void parseField(StorageListBean.PriceTipsItemBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each element of the parent's "price_tips" array arrives here as its own object, and keys
    // other than these two are ignored.
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StorageListBean.PriceTipsItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so a tip with only a title is written as {"title": ...}.
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
