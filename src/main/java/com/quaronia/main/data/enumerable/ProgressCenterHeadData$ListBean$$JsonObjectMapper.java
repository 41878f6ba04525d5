package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProgressCenterHeadData$ListBean$$JsonObjectMapper extends JsonMapper<ProgressCenterHeadData.ListBean> {

  /**
   * Returns null when the value is not a JSON object; keys other than title and type are ignored.
   */
  @Override
  public ProgressCenterHeadData.ListBean parse(JsonParser parser) throws IOException {
    ProgressCenterHeadData.ListBean instance = new ProgressCenterHeadData.ListBean();
    if (parser.Q() == null) {
      parser.T0();
    }
    if (parser.Q() != JsonToken.START_OBJECT) {
      parser.p1();
      return null;
    }
    while (parser.T0() != JsonToken.END_OBJECT) {
      String fieldName = parser.P();
      parser.T0();
      parseField(instance, fieldName, parser);
      parser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(ProgressCenterHeadData.ListBean instance, String fieldName, JsonParser parser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.title = parser.C0(null);
    } else if ("type".equals(fieldName)) {
      instance.type = parser.C0(null);
    }
  }

  @Override
  public void serialize(ProgressCenterHeadData.ListBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.j1();
    }
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      generator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      generator.u0();
    }
  }

}
