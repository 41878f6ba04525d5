/*
 * Converts DetailScoreBean.VoteRateBean, a pair of float rates under the keys fashion and silly,
 * to and from JSON. parse returns null for any non-object value, so the parent bean's voteRate
 * stays null and its rescaling step is skipped; a missing key leaves that rate at 0. Values are
 * stored exactly as read, and any division by 100 happens in the parent bean.
 */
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
  public void parseField(DetailScoreBean.VoteRateBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fashion".equals(fieldName)) {
      // getValueAsDouble accepts numbers and numeric strings and returns 0 otherwise; the result
      // is narrowed to float.
      instance.fashion = (float)jsonParser.getValueAsDouble();
    } else if ("silly".equals(fieldName)) {
      instance.silly = (float)jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(DetailScoreBean.VoteRateBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Both rates are always written, even when 0, since primitive fields have no null state.
    jsonGenerator.writeNumberField("fashion", object.fashion);
    jsonGenerator.writeNumberField("silly", object.silly);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
