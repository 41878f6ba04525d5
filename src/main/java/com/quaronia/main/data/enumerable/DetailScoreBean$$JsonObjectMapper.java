/*
 * Reads and writes the JSON form of DetailScoreBean, the vote and score block of a detail page.
 * parse checks that the value is an object and hands each key to parseField. parseField dispatches
 * on the key name and passes the four nested objects to the shared static mappers. parse then
 * calls the bean's onJsonParseComplete, so score and vote rates are rescaled before the caller
 * sees them. serialize walks the same fields the other way.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class DetailScoreBean$$JsonObjectMapper extends JsonMapper<DetailScoreBean> {
  /**
   * Mappers for the nested types are looked up once when the class loads and are shared by every
   * parse and serialize call on this mapper.
   */
  private static final JsonMapper<DetailScoreBean.VoteTipConfig> COM_NICE_MAIN_DATA_ENUMERABLE_DETAILSCOREBEAN_VOTETIPCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(DetailScoreBean.VoteTipConfig.class);
  private static final JsonMapper<DetailScoreBean.VoteRateBean> COM_NICE_MAIN_DATA_ENUMERABLE_DETAILSCOREBEAN_VOTERATEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DetailScoreBean.VoteRateBean.class);
  private static final JsonMapper<DetailScoreBean.IconBean> COM_NICE_MAIN_DATA_ENUMERABLE_DETAILSCOREBEAN_ICONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DetailScoreBean.IconBean.class);
  private static final JsonMapper<DetailScoreBean.VoteTextBean> COM_NICE_MAIN_DATA_ENUMERABLE_DETAILSCOREBEAN_VOTETEXTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DetailScoreBean.VoteTextBean.class);
  /**
   * One converter instance handles both show_progress_text and show_score in both directions; its
   * parsed result is unboxed into the bean's primitive booleans.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public DetailScoreBean parse(JsonParser jsonParser) throws IOException {
    DetailScoreBean instance = new DetailScoreBean();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // on the object, as when a parent mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, including JSON null or an array, is skipped whole and yields
    // null instead of a bean, which is how nested fields such as iconBean can end up null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField consume it.
    // skipChildren then discards any object or array that parseField left unread, such as one
    // under an unknown key, so the loop resumes at the next field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Runs only after every field is set, because the rescaling touches both score and voteRate;
    // for example a parsed score of 8750 becomes 87.5.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(DetailScoreBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are ignored. String fields use getValueAsString
    // with a null default, so JSON null, objects and arrays leave them null, while numbers and
    // booleans arrive as text.
    if ("icon".equals(fieldName)) {
      instance.iconBean = COM_NICE_MAIN_DATA_ENUMERABLE_DETAILSCOREBEAN_ICONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("score".equals(fieldName)) {
      instance.score = (float)jsonParser.getValueAsDouble();
    } else if ("score_unit".equals(fieldName)) {
      instance.scoreUnit = jsonParser.getValueAsString(null);
    } else if ("show_progress_text".equals(fieldName)) {
      instance.showProgressText = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("show_score".equals(fieldName)) {
      instance.showScore = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("user_choice".equals(fieldName)) {
      instance.userChoice = jsonParser.getValueAsString(null);
    } else if ("vote_id".equals(fieldName)) {
      instance.voteId = jsonParser.getValueAsString(null);
    } else if ("vote_rate".equals(fieldName)) {
      instance.voteRate = COM_NICE_MAIN_DATA_ENUMERABLE_DETAILSCOREBEAN_VOTERATEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("vote_txt".equals(fieldName)) {
      instance.voteTextBean = COM_NICE_MAIN_DATA_ENUMERABLE_DETAILSCOREBEAN_VOTETEXTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("vote_tip_config".equals(fieldName)) {
      instance.voteTipConfig = COM_NICE_MAIN_DATA_ENUMERABLE_DETAILSCOREBEAN_VOTETIPCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("voting_desc".equals(fieldName)) {
      instance.votingDesc = jsonParser.getValueAsString(null);
    } else if ("voting_desc_sub".equals(fieldName)) {
      instance.votingSubDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DetailScoreBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object the caller has already opened, and
    // the caller must close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.iconBean != null) {
      jsonGenerator.writeFieldName("icon");
      COM_NICE_MAIN_DATA_ENUMERABLE_DETAILSCOREBEAN_ICONBEAN__JSONOBJECTMAPPER.serialize(object.iconBean, jsonGenerator, true);
    }
    // score is a primitive and is written unconditionally, so a score of 0 still emits "score": 0.
    // The two flags are also always written through the converter, while every string and object
    // field below is skipped when null.
    jsonGenerator.writeNumberField("score", object.score);
    if (object.scoreUnit != null) {
      jsonGenerator.writeStringField("score_unit", object.scoreUnit);
    }
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.showProgressText, "show_progress_text", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.showScore, "show_score", true, jsonGenerator);
    if (object.userChoice != null) {
      jsonGenerator.writeStringField("user_choice", object.userChoice);
    }
    if (object.voteId != null) {
      jsonGenerator.writeStringField("vote_id", object.voteId);
    }
    if (object.voteRate != null) {
      jsonGenerator.writeFieldName("vote_rate");
      COM_NICE_MAIN_DATA_ENUMERABLE_DETAILSCOREBEAN_VOTERATEBEAN__JSONOBJECTMAPPER.serialize(object.voteRate, jsonGenerator, true);
    }
    if (object.voteTextBean != null) {
      jsonGenerator.writeFieldName("vote_txt");
      COM_NICE_MAIN_DATA_ENUMERABLE_DETAILSCOREBEAN_VOTETEXTBEAN__JSONOBJECTMAPPER.serialize(object.voteTextBean, jsonGenerator, true);
    }
    if (object.voteTipConfig != null) {
      jsonGenerator.writeFieldName("vote_tip_config");
      COM_NICE_MAIN_DATA_ENUMERABLE_DETAILSCOREBEAN_VOTETIPCONFIG__JSONOBJECTMAPPER.serialize(object.voteTipConfig, jsonGenerator, true);
    }
    if (object.votingDesc != null) {
      jsonGenerator.writeStringField("voting_desc", object.votingDesc);
    }
    if (object.votingSubDesc != null) {
      jsonGenerator.writeStringField("voting_desc_sub", object.votingSubDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
