package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the fashion icon keys to the left-side fields and the custom icon keys to the right-side
 * fields. The yes_icon keys fill the select variants.
 */
public final class DetailScoreBean$IconBean$$JsonObjectMapper extends JsonMapper<DetailScoreBean.IconBean> {
  /**
   * Returns null when Q does not report START_OBJECT. A non-object icon value therefore leaves
   * DetailScoreBean.iconBean null.
   */
  @Override
  public DetailScoreBean.IconBean parse(JsonParser jsonParser) throws IOException {
    DetailScoreBean.IconBean instance = new DetailScoreBean.IconBean();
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

  @Override
  public void parseField(DetailScoreBean.IconBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("vote_fashion_icon".equals(fieldName)) {
      instance.voteLeftDefaultIcon = jsonParser.C0(null);
    } else if ("vote_fashion_yes_icon".equals(fieldName)) {
      instance.voteLeftSelectIcon = jsonParser.C0(null);
    } else if ("vote_custom_icon".equals(fieldName)) {
      instance.voteRightDefaultIcon = jsonParser.C0(null);
    } else if ("vote_custom_yes_icon".equals(fieldName)) {
      instance.voteRightSelectIcon = jsonParser.C0(null);
    }
  }

  /**
   * Only non-null icons are written, so an all-null bean contributes no fields.
   */
  @Override
  public void serialize(DetailScoreBean.IconBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    if (object.voteLeftDefaultIcon != null) {
      jsonGenerator.q1("vote_fashion_icon", object.voteLeftDefaultIcon);
    }
    if (object.voteLeftSelectIcon != null) {
      jsonGenerator.q1("vote_fashion_yes_icon", object.voteLeftSelectIcon);
    }
    if (object.voteRightDefaultIcon != null) {
      jsonGenerator.q1("vote_custom_icon", object.voteRightDefaultIcon);
    }
    if (object.voteRightSelectIcon != null) {
      jsonGenerator.q1("vote_custom_yes_icon", object.voteRightSelectIcon);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
