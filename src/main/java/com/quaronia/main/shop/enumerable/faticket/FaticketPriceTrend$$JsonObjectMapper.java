/*
 * Reads and writes FaticketPriceTrend JSON. Its three arrays, "data", "x_axis" and "y_axis", hold
 * nested objects that are handled by element mappers cached in static fields. parse loops over the
 * top-level fields, and parseField builds a new ArrayList for each array by calling the element
 * mapper once per entry. Other keys go to the BaseRespData mapper. serialize writes each non-null
 * list as an array of element objects, then appends the base fields to the same object.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FaticketPriceTrend$$JsonObjectMapper extends JsonMapper<FaticketPriceTrend> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * These are looked up once, when the class initialises, and the same mapper is reused for every
   * element of every parse.
   */
  private static final JsonMapper<FaticketPriceTrend.YAxis> yAxisMapper = LoganSquare.mapperFor(FaticketPriceTrend.YAxis.class);
  private static final JsonMapper<FaticketPriceTrend.TrendData> trendDataMapper = LoganSquare.mapperFor(FaticketPriceTrend.TrendData.class);
  private static final JsonMapper<FaticketPriceTrend.XAxis> xAxisMapper = LoganSquare.mapperFor(FaticketPriceTrend.XAxis.class);

  @Override
  public FaticketPriceTrend parse(JsonParser jsonParser) throws IOException {
    FaticketPriceTrend instance = new FaticketPriceTrend();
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
      // After an array has been read, the current token is its END_ARRAY, so nothing is skipped
      // and the loop moves on to the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FaticketPriceTrend instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Only a JSON array becomes a list, and [] gives an empty list. A null or any other value
      // leaves the field null, so callers have to treat a missing list as null, not as empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FaticketPriceTrend.TrendData> trendDataList = new ArrayList<FaticketPriceTrend.TrendData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element parse starts on the token just read. An object becomes a TrendData and
          // leaves the parser on its END_OBJECT, so the next nextToken reaches the next element or
          // END_ARRAY. A null entry makes parse return null, and that null is added to the list.
          trendDataList.add(trendDataMapper.parse(jsonParser));
        }
        instance.trendDataList = trendDataList;
      } else {
        instance.trendDataList = null;
      }
    } else if ("x_axis".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FaticketPriceTrend.XAxis> xAxisList = new ArrayList<FaticketPriceTrend.XAxis>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          xAxisList.add(xAxisMapper.parse(jsonParser));
        }
        instance.xAxisList = xAxisList;
      } else {
        instance.xAxisList = null;
      }
    } else if ("y_axis".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FaticketPriceTrend.YAxis> yAxisList = new ArrayList<FaticketPriceTrend.YAxis>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          yAxisList.add(yAxisMapper.parse(jsonParser));
        }
        instance.yAxisList = yAxisList;
      } else {
        instance.yAxisList = null;
      }
    } else {
      // Any key other than the three arrays is resolved by the base mapper.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FaticketPriceTrend object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FaticketPriceTrend.TrendData> trendDataList = object.trendDataList;
    if (trendDataList != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (FaticketPriceTrend.TrendData trendData : trendDataList) {
        // Null entries, which parsing can produce from null array elements, are dropped on write.
        // For example, [null, {...}] is written back with one element.
        if (trendData != null) {
          trendDataMapper.serialize(trendData, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<FaticketPriceTrend.XAxis> xAxisList = object.xAxisList;
    if (xAxisList != null) {
      jsonGenerator.writeFieldName("x_axis");
      jsonGenerator.writeStartArray();
      for (FaticketPriceTrend.XAxis xAxis : xAxisList) {
        if (xAxis != null) {
          xAxisMapper.serialize(xAxis, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<FaticketPriceTrend.YAxis> yAxisList = object.yAxisList;
    if (yAxisList != null) {
      jsonGenerator.writeFieldName("y_axis");
      jsonGenerator.writeStartArray();
      for (FaticketPriceTrend.YAxis yAxis : yAxisList) {
        if (yAxis != null) {
          yAxisMapper.serialize(yAxis, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The base fields come after the arrays, inside the same object, because writeStartAndEnd is
    // false.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
