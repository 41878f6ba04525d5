package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * No nested mappers are needed because every field is a string or a long.
 */
public final class LiveCurrentContributionTop$DataPojo$$JsonObjectMapper extends JsonMapper<LiveCurrentContributionTop.DataPojo> {

  @Override
  public LiveCurrentContributionTop.DataPojo parse(JsonParser jsonParser) throws IOException {
    LiveCurrentContributionTop.DataPojo instance = new LiveCurrentContributionTop.DataPojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input returns null, so the result must be checked before it is passed to
    // fromDataPojo.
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
  public void parseField(LiveCurrentContributionTop.DataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys are left unassigned, and a missing live_id stays 0.
    if ("kind".equals(fieldName)) {
      instance.kind = jsonParser.C0(null);
    } else if ("live_id".equals(fieldName)) {
      instance.liveId = jsonParser.z0();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(LiveCurrentContributionTop.DataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.kind != null) {
      jsonGenerator.writeStringField("kind", object.kind);
    }
    // live_id is always written, while null kind and type are omitted.
    jsonGenerator.writeNumberField("live_id", object.liveId);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
