package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailScoreBean$VoteRateBean$$JsonObjectMapper extends JsonMapper<DetailScoreBean.VoteRateBean> {
  @Override
  public DetailScoreBean.VoteRateBean parse(JsonParser jsonParser) throws IOException {
    DetailScoreBean.VoteRateBean instance = new DetailScoreBean.VoteRateBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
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

  /**
   * Values are stored as read, for example 62 for fashion. DetailScoreBean.onJsonParseComplete
   * later divides both by 100, giving 0.62. Parsing this class on its own skips that step.
   */
  @Override
  public void parseField(DetailScoreBean.VoteRateBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fashion".equals(fieldName)) {
      instance.fashion = (float)jsonParser.v0();
    } else if ("silly".equals(fieldName)) {
      instance.silly = (float)jsonParser.v0();
    }
  }

  @Override
  public void serialize(DetailScoreBean.VoteRateBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Both rates are always written, including 0 for a key that was missing. They carry whatever
    // scale the object holds.
    jsonGenerator.K0("fashion", object.fashion);
    jsonGenerator.K0("silly", object.silly);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
