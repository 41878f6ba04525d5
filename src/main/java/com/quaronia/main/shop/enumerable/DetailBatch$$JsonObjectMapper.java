/*
 * Reads and writes DetailBatch as JSON. parse steps through one object and hands each key to
 * parseField, which copies batch and text as strings and ignores other keys. serialize writes each
 * of the two strings only when it is not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailBatch$$JsonObjectMapper extends JsonMapper<DetailBatch> {

  @Override
  public DetailBatch parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    DetailBatch instance = new DetailBatch();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null, is skipped and returns null.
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
  public void parseField(DetailBatch instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("batch".equals(fieldName)) {
      // getValueAsString(null) returns the text of a scalar, and null for a JSON null, an array or
      // an object.
      instance.batch = jsonParser.getValueAsString((null));
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString((null));
    }
  }

  @Override
  public void serialize(DetailBatch object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String str;
    str = object.batch;
    // A null field is left out instead of being written as a JSON null.
    if (str != null) {
      jsonGenerator.writeStringField("batch", str);
    }
    str = object.text;
    if (str != null) {
      jsonGenerator.writeStringField("text", str);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
