package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

import unnamed.BooleanJsonConverter;
import unnamed.ane;
import unnamed.ang;
import unnamed.ani;

public final class HQLiveInfo$$JsonObjectMapper extends JsonMapper<HQLiveInfo> {
  /**
   * Nested user_info objects are handed to the User.Pojo mapper.
   */
  private static final JsonMapper<User.Pojo> USER_POJO_MAPPER = LoganSquare.mapperFor(User.Pojo.class);
  protected static final BooleanJsonConverter BOOLEAN_CONVERTER = new BooleanJsonConverter();

  @Override
  public HQLiveInfo parse(ang jsonParser) throws IOException {
    HQLiveInfo instance = new HQLiveInfo();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    if (jsonParser.d() != ani.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Reads fields until END_OBJECT; parseField ignores names it does not know.
    while (jsonParser.a() != ani.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(HQLiveInfo instance, String fieldName, ang jsonParser) throws IOException {
    if ("award".equals(fieldName)) {
      instance.award = jsonParser.a((String) null);
    } else if ("count_down".equals(fieldName)) {
      instance.countDown = jsonParser.n();
    } else if ("qa_id".equals(fieldName)) {
      instance.qaId = jsonParser.o();
    } else if ("question_seq_id".equals(fieldName)) {
      instance.questionSeqId = jsonParser.n();
    } else if ("invited".equals(fieldName)) {
      // invited goes through BOOLEAN_CONVERTER, not a plain boolean read, both here and in
      // serialize.
      instance.invited = (Boolean) BOOLEAN_CONVERTER.parse(jsonParser);
    } else if ("rank_list_url".equals(fieldName)) {
      instance.rankListUrl = jsonParser.a((String) null);
    } else if ("remain_income".equals(fieldName)) {
      instance.remainIncome = jsonParser.a((String) null);
    } else if ("resurrection_card".equals(fieldName)) {
      instance.resurrectionCard = jsonParser.n();
    } else if ("rule_url".equals(fieldName)) {
      instance.ruleUrl = jsonParser.a((String) null);
    } else if ("start_date".equals(fieldName)) {
      instance.startDate = jsonParser.a((String) null);
    } else if ("start_time".equals(fieldName)) {
      instance.startTime = jsonParser.a((String) null);
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = USER_POJO_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(HQLiveInfo object, ane jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Pass false when the caller has already opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    if (object.award != null) {
      jsonGenerator.a("award", object.award);
    }
    // Numeric and boolean fields are always written, even at 0 or false, while null strings are
    // skipped.
    jsonGenerator.a("count_down", object.countDown);
    jsonGenerator.a("qa_id", object.qaId);
    jsonGenerator.a("question_seq_id", object.questionSeqId);
    BOOLEAN_CONVERTER.serialize(object.invited, "invited", true, jsonGenerator);
    if (object.rankListUrl != null) {
      jsonGenerator.a("rank_list_url", object.rankListUrl);
    }
    if (object.remainIncome != null) {
      jsonGenerator.a("remain_income", object.remainIncome);
    }
    jsonGenerator.a("resurrection_card", object.resurrectionCard);
    if (object.ruleUrl != null) {
      jsonGenerator.a("rule_url", object.ruleUrl);
    }
    if (object.startDate != null) {
      jsonGenerator.a("start_date", object.startDate);
    }
    if (object.startTime != null) {
      jsonGenerator.a("start_time", object.startTime);
    }
    // Writes the field name first, then the nested object with writeStartAndEnd true, so the
    // nested mapper opens and closes its own object.
    if (object.userInfo != null) {
      jsonGenerator.a("user_info");
      USER_POJO_MAPPER.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
