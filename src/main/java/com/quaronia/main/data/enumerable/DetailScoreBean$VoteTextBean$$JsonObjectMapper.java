package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailScoreBean$VoteTextBean$$JsonObjectMapper extends JsonMapper<DetailScoreBean.VoteTextBean> {
  @Override
  public DetailScoreBean.VoteTextBean parse(JsonParser jsonParser) throws IOException {
    DetailScoreBean.VoteTextBean instance = new DetailScoreBean.VoteTextBean();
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
   * The plain fashion and silly keys fill leftContent and rightContent, while the comment_ keys
   * keep matching names. Renaming a Java field here does not change the JSON key.
   */
  @Override
  public void parseField(DetailScoreBean.VoteTextBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment_fashion".equals(fieldName)) {
      instance.commentFashion = jsonParser.C0(null);
    } else if ("comment_silly".equals(fieldName)) {
      instance.commentSilly = jsonParser.C0(null);
    } else if ("fashion".equals(fieldName)) {
      instance.leftContent = jsonParser.C0(null);
    } else if ("silly".equals(fieldName)) {
      instance.rightContent = jsonParser.C0(null);
    }
  }

  /**
   * Each field is written under the same key parse reads, so leftContent goes back out as fashion.
   * Null strings are skipped rather than written as null.
   */
  @Override
  public void serialize(DetailScoreBean.VoteTextBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    if (object.commentFashion != null) {
      jsonGenerator.q1("comment_fashion", object.commentFashion);
    }
    if (object.commentSilly != null) {
      jsonGenerator.q1("comment_silly", object.commentSilly);
    }
    if (object.leftContent != null) {
      jsonGenerator.q1("fashion", object.leftContent);
    }
    if (object.rightContent != null) {
      jsonGenerator.q1("silly", object.rightContent);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
