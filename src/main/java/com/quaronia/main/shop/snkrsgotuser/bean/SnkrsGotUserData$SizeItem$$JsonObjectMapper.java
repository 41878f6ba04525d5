/*
 * Maps SizeItem to and from JSON, reading the "num" and "size" keys as strings and ignoring any
 * other key.
 */
package com.quaronia.main.shop.snkrsgotuser.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsGotUserData$SizeItem$$JsonObjectMapper extends JsonMapper<SnkrsGotUserData.SizeItem> {
  @Override
  public SnkrsGotUserData.SizeItem parse(JsonParser jsonParser) throws IOException {
    SnkrsGotUserData.SizeItem instance = new SnkrsGotUserData.SizeItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value yields null, which the item mapper stores in its size list as is.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys holding objects or arrays are skipped whole here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SnkrsGotUserData.SizeItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("num".equals(fieldName)) {
      // getValueAsString turns a JSON number into text, so num may arrive as 3 or "3"; null,
      // objects and arrays give null.
      instance.num = jsonParser.getValueAsString(null);
    }
    else if ("size".equals(fieldName)) {
      // The same conversion applies to size.
      instance.size = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SnkrsGotUserData.SizeItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.num != null) {
      jsonGenerator.writeStringField("num", object.num);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
