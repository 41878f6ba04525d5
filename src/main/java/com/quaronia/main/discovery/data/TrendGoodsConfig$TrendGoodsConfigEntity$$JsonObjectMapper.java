/*
 * Maps the inner entity object, the value under data, between JSON and TrendGoodsConfigEntity.
 * parse loops over keys and lets parseField fill filter, not_browse_count and the nested sort_by
 * object, which goes through the TrendGoodsSort mapper. serialize writes the same three keys back,
 * skipping null references. Keys other than these three are read past and ignored, so extra fields
 * in the input do not break parsing.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsConfig$TrendGoodsConfigEntity$$JsonObjectMapper extends JsonMapper<TrendGoodsConfig.TrendGoodsConfigEntity> {
  /**
   * Shared by parse and serialize for the sort_by object.
   */
  private static final JsonMapper<TrendGoodsConfig.TrendGoodsSort> COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIG_TRENDGOODSSORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsConfig.TrendGoodsSort.class);

  @Override
  public TrendGoodsConfig.TrendGoodsConfigEntity parse(JsonParser jsonParser) throws IOException {
    TrendGoodsConfig.TrendGoodsConfigEntity instance = new TrendGoodsConfig.TrendGoodsConfigEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value, for example "data": null, makes the whole entity null, and
      // TrendGoodsConfig.data then holds null.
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
  public void parseField(TrendGoodsConfig.TrendGoodsConfigEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filter".equals(fieldName)) {
      // A JSON null gives null; numbers and booleans come back as their text, so 5 becomes "5".
      instance.filter = jsonParser.getValueAsString((String) null);
    } else if ("not_browse_count".equals(fieldName)) {
      // An absent or non-numeric count stays 0, so a real 0 cannot be told apart from a missing
      // value.
      instance.notBrowseCount = jsonParser.getValueAsInt(0);
    } else if ("sort_by".equals(fieldName)) {
      // Returns null when sort_by is not an object.
      instance.sortBy = COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIG_TRENDGOODSSORT__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TrendGoodsConfig.TrendGoodsConfigEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.filter != null) {
      jsonGenerator.writeStringField("filter", object.filter);
    }
    // The count is always written, even at its default 0, whereas filter and sortBy appear only
    // when non-null.
    jsonGenerator.writeNumberField("not_browse_count", object.notBrowseCount);
    if (object.sortBy != null) {
      jsonGenerator.writeFieldName("sort_by");
      // Passing true makes the sort object write its own braces as a nested value.
      COM_NICE_MAIN_DISCOVERY_DATA_TRENDGOODSCONFIG_TRENDGOODSSORT__JSONOBJECTMAPPER.serialize(object.sortBy, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
