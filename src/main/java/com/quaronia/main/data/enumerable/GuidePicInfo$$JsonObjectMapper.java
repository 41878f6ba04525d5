package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GuidePicInfo$$JsonObjectMapper extends JsonMapper<GuidePicInfo> {

  @Override
  public GuidePicInfo parse(JsonParser jsonParser) throws IOException {
    GuidePicInfo instance = new GuidePicInfo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value gives null instead of an instance.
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
  public void parseField(GuidePicInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed are ignored.
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.C0(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.C0(null);
    } else if ("img_url".equals(fieldName)) {
      instance.imgUrl = jsonParser.C0(null);
    } else if ("ratio".equals(fieldName)) {
      // Cast to float, so precision beyond float range is rounded away.
      instance.ratio = (float) jsonParser.v0();
    } else if ("summary".equals(fieldName)) {
      instance.summary = jsonParser.C0(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(GuidePicInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.j1();
    }

    if (object.addTime != null) {
      generator.q1("add_time", object.addTime);
    }

    if (object.id != null) {
      generator.q1("id", object.id);
    }

    if (object.imgUrl != null) {
      generator.q1("img_url", object.imgUrl);
    }

    // Always written, so an absent ratio comes back as 0.
    generator.K0("ratio", object.ratio);

    if (object.summary != null) {
      generator.q1("summary", object.summary);
    }

    if (object.type != null) {
      generator.q1("type", object.type);
    }
    if (writeStartAndEnd) {
      generator.u0();
    }
  }
}
