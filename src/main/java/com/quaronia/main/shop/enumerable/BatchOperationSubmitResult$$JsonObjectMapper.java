/*
 * Reads and writes BatchOperationSubmitResult, whose only field is the string link. parse returns
 * null for any non-object value, ignores every key other than link, and skips the nested content
 * of those keys. serialize omits link when it is null, so a null link gives {} when braces are
 * requested.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchOperationSubmitResult$$JsonObjectMapper extends JsonMapper<BatchOperationSubmitResult> {
  @Override
  public BatchOperationSubmitResult parse(JsonParser jsonParser) throws IOException {
    BatchOperationSubmitResult instance = new BatchOperationSubmitResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(BatchOperationSubmitResult instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // A missing link or a JSON null leaves the field null. A number or boolean is stored as its
    // text.
    if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchOperationSubmitResult object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
