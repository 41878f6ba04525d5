/*
 * Reads and writes the top-level response object, which pairs a numeric code with an optional data
 * payload, through the LoganSquare streaming mapper contract. parse walks the object's keys and
 * hands each one to parseField. parseField hands the data subtree to the mapper for
 * DataEntity.Pojo, and serialize writes the same two keys back.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsDetail$$JsonObjectMapper extends JsonMapper<TrendGoodsDetail> {
  private static final JsonMapper<TrendGoodsDetail.DataEntity.Pojo> dataEntityPojoMapper = LoganSquare.mapperFor(TrendGoodsDetail.DataEntity.Pojo.class);

  @Override
  public TrendGoodsDetail parse(JsonParser jsonParser) throws IOException {
    TrendGoodsDetail instance = new TrendGoodsDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, yields null once
    // skipChildren has moved past the whole value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren discards the value of an unknown key when that value is an object or array.
      // After a nested parse the parser already sits on the closing token, so the call does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TrendGoodsDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A missing code key leaves 0, and so does a value Jackson cannot read as an int.
      instance.responseCode = jsonParser.getValueAsInt(0);
    } else if ("data".equals(fieldName)) {
      instance.dataEntity = dataEntityPojoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TrendGoodsDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("code", object.responseCode);

    if (object.dataEntity != null) {
      jsonGenerator.writeFieldName("data");
      dataEntityPojoMapper.serialize(object.dataEntity, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
