/*
 * Reads and writes AppraiserHomeBean.DataPanelBean, the data_panel entry, as a flat JSON object
 * whose fields are all strings. parse checks for an object, walks its fields and lets parseField
 * copy each known key into the matching public field. serialize writes every non-null field back
 * under the same key. The type has no nested objects or lists, so no other mapper is involved.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppraiserHomeBean$DataPanelBean$$JsonObjectMapper extends JsonMapper<AppraiserHomeBean.DataPanelBean> {
  @Override
  public AppraiserHomeBean.DataPanelBean parse(JsonParser jsonParser) throws IOException {
    AppraiserHomeBean.DataPanelBean instance = new AppraiserHomeBean.DataPanelBean();
    // Advancing only when no token is current lets the same method serve both a fresh parser and
    // one already placed on the data_panel value by the enclosing mapper.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or non-object data_panel yields null, so the parent's dataPanel is null and callers
    // must check it before reading any value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField, skipChildren steps over an object or array under an unmatched key, for
    // example "extra": {"a": 1}, so the loop resumes at the next field name. For string values it
    // has no effect.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraiserHomeBean.DataPanelBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key names do not always mirror field names: day_exmine_desc fills dayExmineDesc,
    // history_worng fills historyWrong, history_wrong_url fills historyWrongJumpUrl and
    // month_unverifiable_desc fills getMonthUnverifiableDesc. Matching is exact, so renaming
    // either side breaks the link.
    if ("day_examine".equals(fieldName)) {
      // Each value is taken as text. A number such as 35 is stored as "35", and a JSON null,
      // object or array leaves the field null.
      instance.dayExamine = jsonParser.getValueAsString(null);
    } else if ("day_examine_jump_url".equals(fieldName)) {
      instance.dayExamineJumpUrl = jsonParser.getValueAsString(null);
    } else if ("day_exmine_desc".equals(fieldName)) {
      instance.dayExmineDesc = jsonParser.getValueAsString(null);
    } else if ("day_unexamine_jump_url".equals(fieldName)) {
      instance.dayUnExamineJumpUrl = jsonParser.getValueAsString(null);
    } else if ("day_unexamine".equals(fieldName)) {
      instance.dayUnexamine = jsonParser.getValueAsString(null);
    } else if ("day_unexamine_desc".equals(fieldName)) {
      instance.dayUnexamineDesc = jsonParser.getValueAsString(null);
    } else if ("month_unverifiable_desc".equals(fieldName)) {
      instance.getMonthUnverifiableDesc = jsonParser.getValueAsString(null);
    } else if ("history_income".equals(fieldName)) {
      instance.historyIncome = jsonParser.getValueAsString(null);
    } else if ("history_income_desc".equals(fieldName)) {
      instance.historyIncomeDesc = jsonParser.getValueAsString(null);
    } else if ("history_worng".equals(fieldName)) {
      instance.historyWrong = jsonParser.getValueAsString(null);
    } else if ("history_worng_desc".equals(fieldName)) {
      instance.historyWrongDesc = jsonParser.getValueAsString(null);
    } else if ("history_wrong_url".equals(fieldName)) {
      instance.historyWrongJumpUrl = jsonParser.getValueAsString(null);
    } else if ("month_count".equals(fieldName)) {
      instance.monthCount = jsonParser.getValueAsString(null);
    } else if ("month_count_desc".equals(fieldName)) {
      instance.monthCountDesc = jsonParser.getValueAsString(null);
    } else if ("month_unverifiable".equals(fieldName)) {
      instance.monthUnverifiable = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraiserHomeBean.DataPanelBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Fields are written in a fixed order, whatever order the input had, and each null field is
    // left out. Parsing the output therefore restores the same values, with null for anything that
    // was skipped.
    java.lang.String lslocaldayExamine = object.dayExamine;
    if (lslocaldayExamine != null) {
      jsonGenerator.writeStringField("day_examine", lslocaldayExamine);
    }

    java.lang.String lslocaldayExamineJumpUrl = object.dayExamineJumpUrl;
    if (lslocaldayExamineJumpUrl != null) {
      jsonGenerator.writeStringField("day_examine_jump_url", lslocaldayExamineJumpUrl);
    }

    java.lang.String lslocaldayExmineDesc = object.dayExmineDesc;
    if (lslocaldayExmineDesc != null) {
      jsonGenerator.writeStringField("day_exmine_desc", lslocaldayExmineDesc);
    }

    java.lang.String lslocaldayUnExamineJumpUrl = object.dayUnExamineJumpUrl;
    if (lslocaldayUnExamineJumpUrl != null) {
      jsonGenerator.writeStringField("day_unexamine_jump_url", lslocaldayUnExamineJumpUrl);
    }

    java.lang.String lslocaldayUnexamine = object.dayUnexamine;
    if (lslocaldayUnexamine != null) {
      jsonGenerator.writeStringField("day_unexamine", lslocaldayUnexamine);
    }

    java.lang.String lslocaldayUnexamineDesc = object.dayUnexamineDesc;
    if (lslocaldayUnexamineDesc != null) {
      jsonGenerator.writeStringField("day_unexamine_desc", lslocaldayUnexamineDesc);
    }

    // The value in getMonthUnverifiableDesc is written under month_unverifiable_desc, the same key
    // parseField reads it from.
    java.lang.String lslocalgetMonthUnverifiableDesc = object.getMonthUnverifiableDesc;
    if (lslocalgetMonthUnverifiableDesc != null) {
      jsonGenerator.writeStringField("month_unverifiable_desc", lslocalgetMonthUnverifiableDesc);
    }

    java.lang.String lslocalhistoryIncome = object.historyIncome;
    if (lslocalhistoryIncome != null) {
      jsonGenerator.writeStringField("history_income", lslocalhistoryIncome);
    }

    java.lang.String lslocalhistoryIncomeDesc = object.historyIncomeDesc;
    if (lslocalhistoryIncomeDesc != null) {
      jsonGenerator.writeStringField("history_income_desc", lslocalhistoryIncomeDesc);
    }

    // historyWrong and historyWrongDesc go out under history_worng and history_worng_desc, the
    // keys parseField reads, so a round trip keeps them.
    java.lang.String lslocalhistoryWrong = object.historyWrong;
    if (lslocalhistoryWrong != null) {
      jsonGenerator.writeStringField("history_worng", lslocalhistoryWrong);
    }

    java.lang.String lslocalhistoryWrongDesc = object.historyWrongDesc;
    if (lslocalhistoryWrongDesc != null) {
      jsonGenerator.writeStringField("history_worng_desc", lslocalhistoryWrongDesc);
    }

    java.lang.String lslocalhistoryWrongJumpUrl = object.historyWrongJumpUrl;
    if (lslocalhistoryWrongJumpUrl != null) {
      jsonGenerator.writeStringField("history_wrong_url", lslocalhistoryWrongJumpUrl);
    }

    java.lang.String lslocalmonthCount = object.monthCount;
    if (lslocalmonthCount != null) {
      jsonGenerator.writeStringField("month_count", lslocalmonthCount);
    }

    java.lang.String lslocalmonthCountDesc = object.monthCountDesc;
    if (lslocalmonthCountDesc != null) {
      jsonGenerator.writeStringField("month_count_desc", lslocalmonthCountDesc);
    }

    java.lang.String lslocalmonthUnverifiable = object.monthUnverifiable;
    if (lslocalmonthUnverifiable != null) {
      jsonGenerator.writeStringField("month_unverifiable", lslocalmonthUnverifiable);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
