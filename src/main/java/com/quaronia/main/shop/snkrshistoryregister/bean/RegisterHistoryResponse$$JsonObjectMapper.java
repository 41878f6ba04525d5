/*
 * Reads one history page into RegisterHistoryResponse and writes one back. parse walks the
 * top-level keys into parseField, which reads nextkey as text and builds the list with parseItem,
 * a private reader for the entry objects. serialize writes only nextkey, so a written response
 * carries no list.
 */
package com.quaronia.main.shop.snkrshistoryregister.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads "nextkey" and "list" (each entry's top_float_text, image_url, product_name, lot_time); other keys are skipped.
 */
public final class RegisterHistoryResponse$$JsonObjectMapper extends JsonMapper<RegisterHistoryResponse> {

  @Override
  public RegisterHistoryResponse parse(JsonParser jsonParser) throws IOException {
    RegisterHistoryResponse instance = new RegisterHistoryResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object top value gives null rather than an empty response.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips objects or arrays under keys that parseField passes over, including a list value
      // that is an object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegisterHistoryResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextkey = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
      // A repeated list key starts a new list, so the last array wins.
      instance.list = new ArrayList<>();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        instance.list.add(parseItem(jsonParser));
      }
    }
  }

  private static RegisterHistoryResponse.HistoryItem parseItem(JsonParser jsonParser) throws IOException {
    // A non-object element such as null is skipped and added as a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    RegisterHistoryResponse.HistoryItem item = new RegisterHistoryResponse.HistoryItem();
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      if ("top_float_text".equals(fieldName)) {
        item.topFloatText = jsonParser.getValueAsString(null);
      } else if ("image_url".equals(fieldName)) {
        item.imageUrl = jsonParser.getValueAsString(null);
      } else if ("product_name".equals(fieldName)) {
        item.productName = jsonParser.getValueAsString(null);
      } else if ("lot_time".equals(fieldName)) {
        item.lotTime = jsonParser.getValueAsString(null);
      }
      // Skips an object or array under an entry key, e.g. "image_url": {...}, for which
      // getValueAsString gave null.
      jsonParser.skipChildren();
    }
    return item;
  }

  @Override
  public void serialize(RegisterHistoryResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null nextkey leaves the key out, which gives {} when writeStartAndEnd is true.
    if (object.nextkey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextkey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
