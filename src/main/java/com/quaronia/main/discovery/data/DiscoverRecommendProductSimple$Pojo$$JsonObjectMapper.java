/*
 * Maps DiscoverRecommendProductSimple.Pojo to and from JSON and hands the nested "cover" object to
 * the Cover mapper, so a product and its cover tags are read in one pass. Numbers default to 0
 * when they are null or cannot be converted, and strings stay null.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverRecommendProductSimple$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverRecommendProductSimple.Pojo> {
  /**
   * Obtained once from LoganSquare and reused for every cover read or written.
   */
  private static final JsonMapper<DiscoverRecommendProductSimple.Cover> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERRECOMMENDPRODUCTSIMPLE_COVER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverRecommendProductSimple.Cover.class);
  @Override
  public final DiscoverRecommendProductSimple.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverRecommendProductSimple.Pojo instance = new DiscoverRecommendProductSimple.Pojo();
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
      // After "cover", the Cover mapper has already read up to that object's END_OBJECT, so this
      // step does nothing there. It matters only for unknown keys whose values are objects or
      // arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(DiscoverRecommendProductSimple.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment_num".equals(fieldName)) {
      instance.commentNum = jsonParser.getValueAsInt(0);
    } else if ("cover".equals(fieldName)) {
      // A cover value that is not an object, such as null or a string, is skipped by the nested
      // mapper and leaves cover null.
      instance.cover = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERRECOMMENDPRODUCTSIMPLE_COVER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong(0L);
    } else if ("score".equals(fieldName)) {
      // score is read as a double and narrowed to float, which keeps only about 7 significant
      // digits; 4.123456789 becomes roughly 4.1234567.
      instance.score = (float) jsonParser.getValueAsDouble(0.0d);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.getValueAsInt(0);
    }
  }

  @Override
  public final void serialize(DiscoverRecommendProductSimple.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The numeric fields are written every time, zeros included. cover, description and title are
    // left out when null.
    jsonGenerator.writeNumberField("comment_num", object.commentNum);
    if (object.cover != null) {
      jsonGenerator.writeFieldName("cover");
      // true wraps the cover in braces after the "cover" field name written just above.
      COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERRECOMMENDPRODUCTSIMPLE_COVER__JSONOBJECTMAPPER.serialize(object.cover, jsonGenerator, true);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    jsonGenerator.writeNumberField("id", object.id);
    // The float score is written as a float, so it keeps the precision lost when parse narrowed
    // it.
    jsonGenerator.writeNumberField("score", object.score);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("show_num", object.showNum);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
