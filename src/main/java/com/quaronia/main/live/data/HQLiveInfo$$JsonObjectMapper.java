/*
 * Reads and writes HQLiveInfo as JSON for LoganSquare. parse checks that the parser sits on an
 * object, then loops over its keys and delegates each to parseField, which fills the matching
 * field; unknown keys are ignored. The invited flag passes through a YesNoConverter and the nested
 * user_info object through the User.Pojo mapper, both held in static fields shared by every use of
 * this mapper. serialize writes the keys in a fixed order, leaving out null strings and a null
 * user_info but always writing the numeric fields and invited.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class HQLiveInfo$$JsonObjectMapper extends JsonMapper<HQLiveInfo> {
  /**
   * Looked up once when the class loads; nested user_info values are parsed and written through
   * it.
   */
  private static final JsonMapper<User.Pojo> USER_POJO_MAPPER = LoganSquare.mapperFor(User.Pojo.class);
  /**
   * Converts the invited value in both directions; the same instance serves parse and serialize.
   */
  protected static final YesNoConverter BOOLEAN_CONVERTER = new YesNoConverter();

  @Override
  public HQLiveInfo parse(JsonParser jsonParser) throws IOException {
    HQLiveInfo instance = new HQLiveInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and returns null, so callers must expect null as well as a
    // filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any nested value that parseField left unread, so an unknown key holding an
      // object or array does not derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HQLiveInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("award".equals(fieldName)) {
      instance.award = jsonParser.getValueAsString((String) null);
    } else if ("count_down".equals(fieldName)) {
      // getValueAsInt and getValueAsLong give 0 when the value cannot be read as a number, so such
      // fields end up 0.
      instance.countDown = jsonParser.getValueAsInt();
    } else if ("qa_id".equals(fieldName)) {
      instance.qaId = jsonParser.getValueAsLong();
    } else if ("question_seq_id".equals(fieldName)) {
      instance.questionSeqId = jsonParser.getValueAsInt();
    } else if ("invited".equals(fieldName)) {
      instance.invited = BOOLEAN_CONVERTER.parse(jsonParser);
    } else if ("rank_list_url".equals(fieldName)) {
      instance.rankListUrl = jsonParser.getValueAsString((String) null);
    } else if ("remain_income".equals(fieldName)) {
      instance.remainIncome = jsonParser.getValueAsString((String) null);
    } else if ("resurrection_card".equals(fieldName)) {
      instance.resurrectionCard = jsonParser.getValueAsInt();
    } else if ("rule_url".equals(fieldName)) {
      instance.ruleUrl = jsonParser.getValueAsString((String) null);
    } else if ("start_date".equals(fieldName)) {
      instance.startDate = jsonParser.getValueAsString((String) null);
    } else if ("start_time".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsString((String) null);
    } else if ("user_info".equals(fieldName)) {
      // Parsing recurses into the nested object; the result is null when user_info is not an
      // object.
      instance.userInfo = USER_POJO_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(HQLiveInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.award != null) {
      jsonGenerator.writeStringField("award", object.award);
    }
    // Primitive fields have no null state, so they are always written, even when still 0 from a
    // missing key.
    jsonGenerator.writeNumberField("count_down", object.countDown);
    jsonGenerator.writeNumberField("qa_id", object.qaId);
    jsonGenerator.writeNumberField("question_seq_id", object.questionSeqId);
    // The true argument asks the converter to write the invited key name along with its value.
    BOOLEAN_CONVERTER.serialize(object.invited, "invited", true, jsonGenerator);
    if (object.rankListUrl != null) {
      jsonGenerator.writeStringField("rank_list_url", object.rankListUrl);
    }
    if (object.remainIncome != null) {
      jsonGenerator.writeStringField("remain_income", object.remainIncome);
    }
    jsonGenerator.writeNumberField("resurrection_card", object.resurrectionCard);
    if (object.ruleUrl != null) {
      jsonGenerator.writeStringField("rule_url", object.ruleUrl);
    }
    if (object.startDate != null) {
      jsonGenerator.writeStringField("start_date", object.startDate);
    }
    if (object.startTime != null) {
      jsonGenerator.writeStringField("start_time", object.startTime);
    }
    if (object.userInfo != null) {
      // The key is written here, and the nested mapper is told to open and close its own object
      // braces.
      jsonGenerator.writeFieldName("user_info");
      USER_POJO_MAPPER.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
