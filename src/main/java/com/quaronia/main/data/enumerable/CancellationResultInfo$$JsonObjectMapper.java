package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes CancellationResultInfo. Only "account_is_delete" is read, and other keys are
 * ignored.
 */
public final class CancellationResultInfo$$JsonObjectMapper extends JsonMapper<CancellationResultInfo> {
  @Override
  public CancellationResultInfo parse(JsonParser jsonParser) throws IOException {
    CancellationResultInfo instance = new CancellationResultInfo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Input that is not an object returns null, not an instance with a null status.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(CancellationResultInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account_is_delete".equals(fieldName)) {
      // A number or boolean is turned into its text. JSON null, objects and arrays give null,
      // which leaves the status unset.
      instance.cancellationStatus = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CancellationResultInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.cancellationStatus != null) {
      jsonGenerator.writeStringField("account_is_delete", object.cancellationStatus);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
