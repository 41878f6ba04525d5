/*
 * Converts the top-level user-status response between JSON and a TrendGoodsUserStatusData object
 * as a LoganSquare mapper. parse moves through the object one key at a time, and parseField takes
 * "code" as an int and passes "data" to the entity mapper kept in a static field. serialize writes
 * "code" every time and writes "data" only when it is set.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsUserStatusData.TrendGoodsUserStatusEntity;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsUserStatusData$$JsonObjectMapper extends JsonMapper<TrendGoodsUserStatusData> {
  /**
   * Resolved once at class load; shared by parse and serialize for the nested "data" object.
   */
  private static final JsonMapper<TrendGoodsUserStatusEntity> ENTITY_MAPPER = LoganSquare.mapperFor(TrendGoodsUserStatusEntity.class);

  @Override
  public final TrendGoodsUserStatusData parse(JsonParser jsonParser) throws IOException {
    TrendGoodsUserStatusData instance = new TrendGoodsUserStatusData();
    // Advances a fresh parser onto its first token. When a parent mapper calls this, the parser
    // already sits on the value's first token and is not moved.
    if (jsonParser.getCurrentToken() == null) {
    	jsonParser.nextToken();
    }
    // Any value other than an object is skipped whole and gives null instead of a half-filled
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value so that parseField reads the value itself. The
      // skipChildren after it steps over any nested structure that parseField ignored.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(TrendGoodsUserStatusData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A missing or unreadable "code" gives 0, which cannot be told apart from a real 0.
      instance.statusCode = jsonParser.getValueAsInt(0);
    } else if ("data".equals(fieldName)) {
      instance.data = ENTITY_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(TrendGoodsUserStatusData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, because an int cannot be null; a default instance serializes as {"code":0}.
    jsonGenerator.writeNumberField("code", object.statusCode);
    // A null data is left out rather than written as a JSON null.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      ENTITY_MAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
