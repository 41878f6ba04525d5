/*
 * Converts between JSON and TrendGoodsConfig using Jackson's streaming parser and generator, as a
 * LoganSquare mapper. parse walks the top-level object key by key and hands each value to
 * parseField. parseField fills code directly and delegates the data object to the shared entity
 * mapper. serialize mirrors this, writing code and then data through the same entity mapper. The
 * parser must already be on, or just before, the object's opening brace.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsConfig$$JsonObjectMapper extends JsonMapper<TrendGoodsConfig> {
  /**
   * Looked up once when the class loads and shared by parse and serialize, so a nested data object
   * follows the same field rules as the entity's own mapper.
   */
  private static final JsonMapper<TrendGoodsConfig.TrendGoodsConfigEntity> COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIG_TRENDGOODSCONFIGENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsConfig.TrendGoodsConfigEntity.class);

  @Override
  public TrendGoodsConfig parse(JsonParser jsonParser) throws IOException {
    TrendGoodsConfig instance = new TrendGoodsConfig();
    // A fresh parser has no current token yet, so it is advanced once; a parser handed in
    // mid-stream is already on the value and stays put.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, yields null; skipChildren
    // consumes an array's contents so the caller's position stays consistent.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards object or array values of unknown keys; after a nested parse the parser sits on
      // that object's closing brace, where this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TrendGoodsConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A missing or non-numeric value leaves 0, so "code": "abc" gives 0 while "12" gives 12.
      instance.code = jsonParser.getValueAsInt(0);
    } else if ("data".equals(fieldName)) {
      instance.data = COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIG_TRENDGOODSCONFIGENTITY__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TrendGoodsConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // code is written even when it is 0, while a null data is left out entirely rather than
    // written as null.
    jsonGenerator.writeNumberField("code", object.code);
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIG_TRENDGOODSCONFIGENTITY__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
