/*
 * Reads and writes one brand entry of a goods record as Goods.BrandPojo, copying each of its four
 * keys straight to the matching field. parse feeds each key to parseField and discards unknown
 * nested values with skipChildren. serialize always writes id and writes the three strings only
 * when they are non-null.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsDetail$Goods$BrandPojo$$JsonObjectMapper extends JsonMapper<TrendGoodsDetail.Goods.BrandPojo> {
  @Override
  public TrendGoodsDetail.Goods.BrandPojo parse(JsonParser jsonParser) throws IOException {
    TrendGoodsDetail.Goods.BrandPojo instance = new TrendGoodsDetail.Goods.BrandPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null. The brands list in Goods.Pojo then holds that null, and
    // Goods.fromPojo skips it.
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
  public void parseField(TrendGoodsDetail.Goods.BrandPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // id is 0 when the key is absent, when the value is JSON null, or when it cannot be
      // converted to a number.
      instance.id = jsonParser.getValueAsLong((long) 0);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      // type stays raw text here. Goods.fromPojo turns it into Brand.Type.
      instance.type = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(TrendGoodsDetail.Goods.BrandPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("id", object.id);

    // A null name is left out rather than written, and its absence on parse leaves the field null
    // again.
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (object.picture != null) {
      jsonGenerator.writeStringField("picture", object.picture);
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
