/*
 * Converts DetailScoreBean.VoteTipConfig, four optional strings giving a vote title, its icon and
 * an alert title and description, to and from JSON. parse returns null unless the current value is
 * an object, then routes each key through parseField and skips whatever nested value an unknown
 * key carries. serialize writes only the fields that are set, wrapped in braces only when
 * writeStartAndEnd is true.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailScoreBean$VoteTipConfig$$JsonObjectMapper extends JsonMapper<DetailScoreBean.VoteTipConfig> {
  @Override
  public DetailScoreBean.VoteTipConfig parse(JsonParser jsonParser) throws IOException {
    DetailScoreBean.VoteTipConfig instance = new DetailScoreBean.VoteTipConfig();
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
  public void parseField(DetailScoreBean.VoteTipConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each value is read with getValueAsString(null): text stays as it is, numbers and booleans
    // become text, and JSON null or a nested object leaves the field null, with parse then
    // skipping the nested value.
    if ("vote_alert_desc".equals(fieldName)) {
      instance.voteAlertDesc = jsonParser.getValueAsString(null);
    } else if ("vote_alert_title".equals(fieldName)) {
      instance.voteAlertTitle = jsonParser.getValueAsString(null);
    } else if ("vote_title".equals(fieldName)) {
      instance.voteTitle = jsonParser.getValueAsString(null);
    } else if ("vote_title_icon".equals(fieldName)) {
      instance.voteTitleIcon = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DetailScoreBean.VoteTipConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are omitted, so an instance with nothing set serializes as {} when
    // writeStartAndEnd is true, or as nothing at all when it is false.
    if (object.voteAlertDesc != null) {
      jsonGenerator.writeStringField("vote_alert_desc", object.voteAlertDesc);
    }
    if (object.voteAlertTitle != null) {
      jsonGenerator.writeStringField("vote_alert_title", object.voteAlertTitle);
    }
    if (object.voteTitle != null) {
      jsonGenerator.writeStringField("vote_title", object.voteTitle);
    }
    if (object.voteTitleIcon != null) {
      jsonGenerator.writeStringField("vote_title_icon", object.voteTitleIcon);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
