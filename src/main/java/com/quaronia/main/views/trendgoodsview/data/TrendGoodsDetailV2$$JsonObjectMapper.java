/*
 * Reads and writes the top-level TrendGoodsDetailV2 response with Jackson's streaming parser and
 * generator. parse walks one JSON object and hands each field to parseField, which fills code and
 * passes data to the mapper for DataEntity.Pojo. serialize writes the same two keys back. The
 * nested mapper is looked up once, when the class initializes, and all calls share it.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TrendGoodsDetailV2$$JsonObjectMapper extends JsonMapper<TrendGoodsDetailV2> {
  private static final JsonMapper<TrendGoodsDetailV2.DataEntity.Pojo> COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSDETAILV2_DATAENTITY_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TrendGoodsDetailV2.DataEntity.Pojo.class);

  @Override
  public TrendGoodsDetailV2 parse(JsonParser jsonParser) throws IOException {
    TrendGoodsDetailV2 instance = new TrendGoodsDetailV2();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any value that is not an object yields null instead of an instance;
    // skipChildren consumes a whole array so the parser ends up past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on a START_OBJECT or START_ARRAY of an unmatched name, this
      // jumps over that subtree so the next nextToken reaches a field name; on an end token it
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TrendGoodsDetailV2 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A missing key, JSON null or non-numeric string leaves code at 0.
      instance.code = jsonParser.getValueAsInt(0);
    } else if ("data".equals(fieldName)) {
      instance.data = COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSDETAILV2_DATAENTITY_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TrendGoodsDetailV2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("code", object.code);
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_NICE_MAIN_VIEWS_TRENDGOODSVIEW_DATA_TRENDGOODSDETAILV2_DATAENTITY_POJO__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
