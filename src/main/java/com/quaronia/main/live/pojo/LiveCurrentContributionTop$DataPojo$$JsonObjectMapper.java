/*
 * Reads and writes LiveCurrentContributionTop.DataPojo, a flat JSON object with kind, type and
 * live_id, through the LoganSquare JsonMapper contract. parse steps through the object, and
 * parseField sets whichever of the three keys it meets, ignoring the rest. serialize writes them
 * back.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveCurrentContributionTop$DataPojo$$JsonObjectMapper extends JsonMapper<LiveCurrentContributionTop.DataPojo> {

  @Override
  public LiveCurrentContributionTop.DataPojo parse(JsonParser jsonParser) throws IOException {
    LiveCurrentContributionTop.DataPojo instance = new LiveCurrentContributionTop.DataPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Null or a non-object value returns null, not an empty instance, so callers must check the
    // result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value of an ignored key, so the loop stays on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveCurrentContributionTop.DataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("kind".equals(fieldName)) {
      instance.kind = jsonParser.getValueAsString(null);
    } else if ("live_id".equals(fieldName)) {
      // A string such as "42" becomes 42. Null or non-numeric text becomes 0.
      instance.liveId = jsonParser.getValueAsLong();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveCurrentContributionTop.DataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.kind != null) {
      jsonGenerator.writeStringField("kind", object.kind);
    }
    // live_id is always written, 0 included, while kind and type are left out when null.
    jsonGenerator.writeNumberField("live_id", object.liveId);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
