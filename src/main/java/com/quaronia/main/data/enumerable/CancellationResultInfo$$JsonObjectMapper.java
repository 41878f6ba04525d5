/*
 * Maps the cancellation-request result JSON to and from CancellationResultInfo, which has one
 * field. parse steps through the object and hands each field name to parseField, which only keeps
 * "account_is_delete" as text. serialize writes that field only when it is non-null, inside an
 * object wrapper when writeStartAndEnd is set.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CancellationResultInfo$$JsonObjectMapper extends JsonMapper<CancellationResultInfo> {
  @Override
  public CancellationResultInfo parse(JsonParser jsonParser) throws IOException {
    CancellationResultInfo instance = new CancellationResultInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and the result is null.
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
  public void parseField(CancellationResultInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account_is_delete".equals(fieldName)) {
      // A scalar such as a number or boolean is stored as its text form. JSON null and nested
      // containers give null.
      instance.cancellationStatus = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CancellationResultInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null status is left out rather than written as JSON null.
    if (object.cancellationStatus != null) {
      jsonGenerator.writeStringField("account_is_delete", object.cancellationStatus);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
