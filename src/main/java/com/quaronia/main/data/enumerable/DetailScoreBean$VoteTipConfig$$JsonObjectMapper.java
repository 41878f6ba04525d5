package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Holds four optional strings. A key missing from the input stays null and is also left out on
 * serialize.
 */
public final class DetailScoreBean$VoteTipConfig$$JsonObjectMapper extends JsonMapper<DetailScoreBean.VoteTipConfig> {
  @Override
  public DetailScoreBean.VoteTipConfig parse(JsonParser jsonParser) throws IOException {
    DetailScoreBean.VoteTipConfig instance = new DetailScoreBean.VoteTipConfig();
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
   * Matching is exact and case-sensitive. Any other key is ignored, and a repeated key keeps the
   * last value.
   */
  @Override
  public void parseField(DetailScoreBean.VoteTipConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("vote_alert_desc".equals(fieldName)) {
      instance.voteAlertDesc = jsonParser.C0(null);
    } else if ("vote_alert_title".equals(fieldName)) {
      instance.voteAlertTitle = jsonParser.C0(null);
    } else if ("vote_title".equals(fieldName)) {
      instance.voteTitle = jsonParser.C0(null);
    } else if ("vote_title_icon".equals(fieldName)) {
      instance.voteTitleIcon = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(DetailScoreBean.VoteTipConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    if (object.voteAlertDesc != null) {
      jsonGenerator.q1("vote_alert_desc", object.voteAlertDesc);
    }
    if (object.voteAlertTitle != null) {
      jsonGenerator.q1("vote_alert_title", object.voteAlertTitle);
    }
    if (object.voteTitle != null) {
      jsonGenerator.q1("vote_title", object.voteTitle);
    }
    if (object.voteTitleIcon != null) {
      jsonGenerator.q1("vote_title_icon", object.voteTitleIcon);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
