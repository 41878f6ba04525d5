/*
 * Writes a StorageRecordsRequest as a JSON object with a single nextkey string, and reads one
 * back. This mapper only handles nextkey: it neither parses nor writes fields inherited from
 * BaseRequest, and it skips any other key in the input.
 */
package com.quaronia.main.shop.storagerecords.beans;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StorageRecordsRequest$$JsonObjectMapper extends JsonMapper<StorageRecordsRequest> {
  @Override
  public StorageRecordsRequest parse(JsonParser jsonParser) throws IOException {
    StorageRecordsRequest instance = new StorageRecordsRequest();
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
  public void parseField(StorageRecordsRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      // A JSON null leaves nextKey null, and so does a missing key.
      instance.setNextKey(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(StorageRecordsRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With nextKey null and writeStartAndEnd true, the output is just {}.
    if (object.getNextKey() != null) {
      jsonGenerator.writeStringField("nextkey", object.getNextKey());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
