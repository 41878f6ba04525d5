/*
 * Maps TrendGoodsConfigRequestParams, the filter and sort_by pair built from a config entity or
 * from defaults, to and from JSON. It uses the same key-by-key parse loop as the entity mapper but
 * knows only two keys, so a not_browse_count key here is skipped. serialize writes only the
 * non-null fields, so params with both fields null become {} when braces are requested.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsConfig$TrendGoodsConfigRequestParams$$JsonObjectMapper extends JsonMapper<TrendGoodsConfig.TrendGoodsConfigRequestParams> {
  /**
   * The same TrendGoodsSort mapper the entity mapper uses, so sort_by reads and writes identically
   * in both shapes.
   */
  private static final JsonMapper<TrendGoodsConfig.TrendGoodsSort> COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIG_TRENDGOODSSORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsConfig.TrendGoodsSort.class);

  @Override
  public TrendGoodsConfig.TrendGoodsConfigRequestParams parse(JsonParser jsonParser) throws IOException {
    TrendGoodsConfig.TrendGoodsConfigRequestParams instance = new TrendGoodsConfig.TrendGoodsConfigRequestParams();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input returns null instead of an empty params object.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the parser aligned when an unrecognised key holds an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TrendGoodsConfig.TrendGoodsConfigRequestParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filter".equals(fieldName)) {
      // A null or missing filter leaves the field null.
      instance.filter = jsonParser.getValueAsString((String) null);
    } else if ("sort_by".equals(fieldName)) {
      instance.sortBy = COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIG_TRENDGOODSSORT__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TrendGoodsConfig.TrendGoodsConfigRequestParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the key/value pairs, for embedding inside an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.filter != null) {
      jsonGenerator.writeStringField("filter", object.filter);
    }
    // A null sortBy is omitted rather than written as null.
    if (object.sortBy != null) {
      jsonGenerator.writeFieldName("sort_by");
      COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIG_TRENDGOODSSORT__JSONOBJECTMAPPER.serialize(object.sortBy, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
