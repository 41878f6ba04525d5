/*
 * Maps one withdrawal item, with a title, sub-title and click URL, to and from a JSON object.
 * parse loops over the fields, parseField keeps only those three keys, and serialize writes each
 * one that is not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GrowthWithdrawInfo$Item$$JsonObjectMapper extends JsonMapper<GrowthWithdrawInfo.Item> {
  @Override
  public GrowthWithdrawInfo.Item parse(JsonParser jsonParser) throws IOException {
    GrowthWithdrawInfo.Item instance = new GrowthWithdrawInfo.Item();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object yields null, and callers building a list keep it as a null
      // entry.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unmatched keys whose value is an object or array are skipped here, so the next token read
      // is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GrowthWithdrawInfo.Item instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sub_title".equals(fieldName)) {
      // Numbers and booleans arrive as text, and JSON null arrives as null.
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GrowthWithdrawInfo.Item object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String ssubTitle = object.subTitle;
    if (ssubTitle != null) {
      jsonGenerator.writeStringField("sub_title", ssubTitle);
    }

    String stitle = object.title;
    if (stitle != null) {
      jsonGenerator.writeStringField("title", stitle);
    }

    String sclickUrl = object.clickUrl;
    if (sclickUrl != null) {
      jsonGenerator.writeStringField("click_url", sclickUrl);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
