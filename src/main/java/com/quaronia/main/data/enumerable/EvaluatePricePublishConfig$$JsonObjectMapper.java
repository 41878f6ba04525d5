/*
 * Reads and writes EvaluatePricePublishConfig as a flat JSON object of three strings and seven
 * numbers. parse moves to the object's start, returns null for any value that is not an object,
 * and feeds each key to parseField, which sets the matching field; unknown keys leave the instance
 * unchanged. serialize writes each string only when it is non-null but always writes every number,
 * so numeric fields that were never set go out as 0.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EvaluatePricePublishConfig$$JsonObjectMapper extends JsonMapper<EvaluatePricePublishConfig> {

  @Override 
  public EvaluatePricePublishConfig parse(JsonParser jsonParser) throws IOException {
    EvaluatePricePublishConfig instance = new EvaluatePricePublishConfig();
    // A parser that has not started yet is advanced onto its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar at this point is skipped and produces null, not a default
    // config.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole of any object or array value under an unknown key so the next nextToken
      // lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(EvaluatePricePublishConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content_hint".equals(fieldName)) {
      // getValueAsString(null) turns a JSON null into a null field rather than the text "null",
      // and turns a number into its text.
      instance.contentHint = jsonParser.getValueAsString(null);
    } else if ("content_max_length".equals(fieldName)) {
      // getIntValue needs a numeric token, so a string or null under this key makes Jackson throw
      // and aborts the whole parse.
      instance.contentMaxLength = jsonParser.getIntValue();
    } else if ("content_min_length".equals(fieldName)) {
      instance.contentMinLength = jsonParser.getIntValue();
    } else if ("pic_max_num".equals(fieldName)) {
      instance.picMaxNum = jsonParser.getIntValue();
    } else if ("pic_min_num".equals(fieldName)) {
      instance.picMinNum = jsonParser.getIntValue();
    } else if ("price_hint".equals(fieldName)) {
      instance.priceHint = jsonParser.getValueAsString(null);
    } else if ("price_max_length".equals(fieldName)) {
      instance.priceMaxLength = jsonParser.getIntValue();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("video_max_time".equals(fieldName)) {
      // The two video times are read as longs to fit their long fields. A value above int range
      // still parses here.
      instance.videoMaxTime = jsonParser.getLongValue();
    } else if ("video_min_time".equals(fieldName)) {
      instance.videoMinTime = jsonParser.getLongValue();
    }
  }

  @Override 
  public void serialize(EvaluatePricePublishConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentHint != null) {
      jsonGenerator.writeStringField("content_hint", object.contentHint);
    }
    jsonGenerator.writeNumberField("content_max_length", object.contentMaxLength);
    jsonGenerator.writeNumberField("content_min_length", object.contentMinLength);
    jsonGenerator.writeNumberField("pic_max_num", object.picMaxNum);
    jsonGenerator.writeNumberField("pic_min_num", object.picMinNum);
    if (object.priceHint != null) {
      jsonGenerator.writeStringField("price_hint", object.priceHint);
    }
    jsonGenerator.writeNumberField("price_max_length", object.priceMaxLength);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("video_max_time", object.videoMaxTime);
    jsonGenerator.writeNumberField("video_min_time", object.videoMinTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
