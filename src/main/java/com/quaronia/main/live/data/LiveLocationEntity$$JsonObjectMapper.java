/*
 * Maps LiveLocationEntity to and from a JSON object holding a location name and a numeric
 * location_id. parse returns null for a non-object and ignores any other field names.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveLocationEntity$$JsonObjectMapper extends JsonMapper<LiveLocationEntity> {

  @Override
  public LiveLocationEntity parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    LiveLocationEntity instance = new LiveLocationEntity();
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
      // Skips the nested value of an unknown field so that the loop resumes at the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveLocationEntity instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("location".equals(fieldName)) {
      instance.location = jsonParser.getValueAsString(null);
    } else if ("location_id".equals(fieldName)) {
      // A null or non-numeric value gives 0, and a numeric string such as "12" gives 12.
      instance.locationId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(LiveLocationEntity object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.location != null) {
      jsonGenerator.writeStringField("location", object.location);
    }

    // locationId is always written, even when it is 0; location is left out when null.
    jsonGenerator.writeNumberField("location_id", object.locationId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
