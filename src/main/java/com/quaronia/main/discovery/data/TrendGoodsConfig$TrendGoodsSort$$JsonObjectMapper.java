/*
 * Reads and writes the sort settings object, whose JSON keys attr and option map to sortAttr and
 * sortOption. It is the leaf of this set of mappers: it has no nested mapper of its own. The
 * entity and request-params mappers call it whenever they meet sort_by.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsConfig$TrendGoodsSort$$JsonObjectMapper extends JsonMapper<TrendGoodsConfig.TrendGoodsSort> {

  @Override
  public TrendGoodsConfig.TrendGoodsSort parse(JsonParser jsonParser) throws IOException {
    TrendGoodsConfig.TrendGoodsSort instance = new TrendGoodsConfig.TrendGoodsSort();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A sort_by given as a string or null yields a null sort, not one with empty fields.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested objects under attr or option are skipped so the loop next lands on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TrendGoodsConfig.TrendGoodsSort instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("attr".equals(fieldName)) {
      // Non-string scalars are kept as text, so 1 becomes "1"; a JSON null stays null.
      instance.sortAttr = jsonParser.getValueAsString((String) null);
    } else if ("option".equals(fieldName)) {
      instance.sortOption = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(TrendGoodsConfig.TrendGoodsSort object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each key is written only when set, so a sort with both fields null serializes as {}.
    if (object.sortAttr != null) {
      jsonGenerator.writeStringField("attr", object.sortAttr);
    }
    if (object.sortOption != null) {
      jsonGenerator.writeStringField("option", object.sortOption);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
