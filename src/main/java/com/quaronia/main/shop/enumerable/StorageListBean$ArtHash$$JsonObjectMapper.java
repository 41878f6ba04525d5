/*
 * Reads and writes StorageListBean.ArtHash as a JSON object with the string keys "title" and
 * "value". parse positions the parser on each value and hands it to parseField, and serialize
 * writes back the fields that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StorageListBean$ArtHash$$JsonObjectMapper extends JsonMapper<StorageListBean.ArtHash> {

  @Override
  public StorageListBean.ArtHash parse(JsonParser jsonParser) throws IOException {
    StorageListBean.ArtHash instance = new StorageListBean.ArtHash();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, gives null rather than an empty ArtHash.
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
  public void parseField(StorageListBean.ArtHash instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these two are ignored here, and parse then skips any object or array they
    // carry.
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StorageListBean.ArtHash object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted, so an ArtHash with both fields null is written as {}.
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
