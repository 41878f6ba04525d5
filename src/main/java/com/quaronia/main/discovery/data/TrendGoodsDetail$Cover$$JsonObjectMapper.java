/*
 * Maps the Cover wrapper, which has no JSON fields of its own. parse only checks that the input is
 * an object and consumes it, and serialize writes an empty object or nothing.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsDetail$Cover$$JsonObjectMapper extends JsonMapper<TrendGoodsDetail.Cover> {
  @Override
  public TrendGoodsDetail.Cover parse(JsonParser jsonParser) throws IOException {
    TrendGoodsDetail.Cover instance = new TrendGoodsDetail.Cover();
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
      // parseField reads nothing, so skipChildren here drops every nested value and the parser
      // ends on the closing brace.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Every key is ignored, so a parsed Cover keeps only its defaults, which means an empty images
   * list.
   */
  @Override
  public void parseField(TrendGoodsDetail.Cover instance, String fieldName, JsonParser jsonParser) throws IOException {

  }

  @Override
  public void serialize(TrendGoodsDetail.Cover object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // With writeStartAndEnd false nothing at all is written.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
