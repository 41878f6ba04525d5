/*
 * Converts the top-level show response between JSON and a TrendGoodsShow object as a LoganSquare
 * mapper built on Jackson's streaming parser and generator. parse walks the object's keys and
 * passes each value to parseField, which sets statusCode from "code" and hands the nested "data"
 * object to the DataEntity mapper. serialize writes the same two keys back.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsShow.DataEntity;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsShow$$JsonObjectMapper extends JsonMapper<TrendGoodsShow> {
  /**
   * Looked up once when the class loads and shared by every call; both parse and serialize hand
   * the "data" value to it.
   */
  private static final JsonMapper<DataEntity> DATA_ENTITY_MAPPER = LoganSquare.mapperFor(DataEntity.class);

  @Override
  public final TrendGoodsShow parse(JsonParser jsonParser) throws IOException {
    TrendGoodsShow instance = new TrendGoodsShow();
    // A fresh parser has no current token yet, so it is advanced once. A parent mapper calls this
    // with the parser already on the value's first token, which is left in place.
    if (jsonParser.getCurrentToken() == null) {
    	jsonParser.nextToken();
    }
    // A value that is not an object, such as null, a number or an array, is skipped as a whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField has read the value, this steps over any nested object or array it did not
      // consume, so unknown keys cannot throw the loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(TrendGoodsShow instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A missing "code" leaves the int at 0, and a value that cannot be read as a number also
      // becomes 0 through the default.
      instance.statusCode = jsonParser.getValueAsInt(0);
    } else if ("data".equals(fieldName)) {
      instance.data = DATA_ENTITY_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(TrendGoodsShow object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("code", object.statusCode);
    // A null data is left out entirely, so {"code":1} round-trips without a "data" key.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      DATA_ENTITY_MAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
