/*
 * Maps StorageListBean.BottomBean to and from a JSON object with the string keys "jump_url",
 * "left_text" and "text". parse steps through the token stream and passes each value to
 * parseField, and serialize writes back the fields that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StorageListBean$BottomBean$$JsonObjectMapper extends JsonMapper<StorageListBean.BottomBean> {

  @Override
  public StorageListBean.BottomBean parse(JsonParser jsonParser) throws IOException {
    StorageListBean.BottomBean instance = new StorageListBean.BottomBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For JSON null or any other value that is not an object the result is null. skipChildren
    // passes over an array so the outer parse stays aligned.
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
  public void parseField(StorageListBean.BottomBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // An unknown key falls through with no assignment, and its nested content, if any, is skipped
    // by the loop in parse.
    if ("jump_url".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString(null);
    } else if ("left_text".equals(fieldName)) {
      instance.leftText = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StorageListBean.BottomBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the fields are written, for callers that have already opened the object
    // themselves.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.jumpUrl != null) {
      jsonGenerator.writeStringField("jump_url", object.jumpUrl);
    }
    if (object.leftText != null) {
      jsonGenerator.writeStringField("left_text", object.leftText);
    }
    // A null field is omitted rather than written as JSON null, and parsing a missing key also
    // leaves the field null.
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
