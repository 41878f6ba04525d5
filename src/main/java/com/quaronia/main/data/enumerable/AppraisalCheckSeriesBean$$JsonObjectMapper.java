/*
 * Reads and writes AppraisalCheckSeriesBean. Its single hasSeries flag passes through
 * YesNoConverter on both the parse and serialize paths, and parse ignores every other key.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class AppraisalCheckSeriesBean$$JsonObjectMapper extends JsonMapper<AppraisalCheckSeriesBean> {
  /**
   * One converter instance, created at class load, serves both directions.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public AppraisalCheckSeriesBean parse(JsonParser jsonParser) throws IOException {
    AppraisalCheckSeriesBean instance = new AppraisalCheckSeriesBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and returns null rather than a bean with hasSeries false.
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
  public void parseField(AppraisalCheckSeriesBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hasSeries".equals(fieldName)) {
      // The boxed result is unboxed into the primitive. When the key is absent the field stays
      // false.
      instance.hasSeries = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(AppraisalCheckSeriesBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always handed to the converter, because a primitive flag cannot be null. With
    // writeStartAndEnd false, the key lands in the caller's object.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.hasSeries, "hasSeries", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
