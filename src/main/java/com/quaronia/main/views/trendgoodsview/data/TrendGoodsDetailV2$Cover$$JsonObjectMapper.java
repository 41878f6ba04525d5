/*
 * Maps one Cover image record between JSON and TrendGoodsDetailV2.Cover. parse opens an object and
 * feeds each field to parseField, which keeps only its eight known names and ignores the rest.
 * serialize writes them back under the same snake_case names. The mapper holds no state of its
 * own, so one instance can serve any number of calls.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TrendGoodsDetailV2$Cover$$JsonObjectMapper extends JsonMapper<TrendGoodsDetailV2.Cover> {
  @Override
  public TrendGoodsDetailV2.Cover parse(JsonParser jsonParser) throws IOException {
    TrendGoodsDetailV2.Cover instance = new TrendGoodsDetailV2.Cover();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null here is how a null element inside a cover_shows array becomes a null entry in
    // the parsed list.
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
  public void parseField(TrendGoodsDetailV2.Cover instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gid".equals(fieldName)) {
      // Longs default to 0 when the value is null or not numeric, so an absent gid and a gid of 0
      // look the same after parsing.
      instance.gid = jsonParser.getValueAsLong(0L);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong(0L);
    } else if ("pic_url".equals(fieldName)) {
      // A JSON null keeps the URL null, and serialize then leaves the key out.
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("pic_210_url".equals(fieldName)) {
      instance.pic210Url = jsonParser.getValueAsString(null);
    } else if ("pic_320_url".equals(fieldName)) {
      instance.pic320Url = jsonParser.getValueAsString(null);
    } else if ("pic_640_url".equals(fieldName)) {
      instance.pic640Url = jsonParser.getValueAsString(null);
    } else if ("pic_750_url".equals(fieldName)) {
      instance.pic750Url = jsonParser.getValueAsString(null);
    } else if ("sharp_ratio".equals(fieldName)) {
      instance.sharpRatio = jsonParser.getValueAsInt(0);
    }
  }

  @Override
  public void serialize(TrendGoodsDetailV2.Cover object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // gid, id and sharp_ratio are primitives and are always written, as 0 when never set, while
    // each URL key is written only when its field is non-null.
    jsonGenerator.writeNumberField("gid", object.gid);
    jsonGenerator.writeNumberField("id", object.id);
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    if (object.pic210Url != null) {
      jsonGenerator.writeStringField("pic_210_url", object.pic210Url);
    }
    if (object.pic320Url != null) {
      jsonGenerator.writeStringField("pic_320_url", object.pic320Url);
    }
    if (object.pic640Url != null) {
      jsonGenerator.writeStringField("pic_640_url", object.pic640Url);
    }
    if (object.pic750Url != null) {
      jsonGenerator.writeStringField("pic_750_url", object.pic750Url);
    }
    jsonGenerator.writeNumberField("sharp_ratio", object.sharpRatio);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
