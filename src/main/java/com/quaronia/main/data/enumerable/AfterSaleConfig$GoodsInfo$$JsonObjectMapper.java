/*
 * Maps GoodsInfo, seven text keys, between JSON and the model. Every value, id and price included,
 * is stored as a String, so a number such as 19.9 becomes the text "19.9" when parsed and is
 * written back as a JSON string, not a number.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AfterSaleConfig$GoodsInfo$$JsonObjectMapper extends JsonMapper<AfterSaleConfig.GoodsInfo> {

  @Override
  public AfterSaleConfig.GoodsInfo parse(JsonParser jsonParser) throws IOException {
    AfterSaleConfig.GoodsInfo instance = new AfterSaleConfig.GoodsInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object values give null, and arrays are skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested values of ignored keys so the loop stays on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AfterSaleConfig.GoodsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are ignored.
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id is read as text here, unlike the numeric id on AfterSaleConfig itself, which uses
      // getValueAsLong.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("name_prefix".equals(fieldName)) {
      instance.namePrefix = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AfterSaleConfig.GoodsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is written only when it is not null.
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.namePrefix != null) {
      jsonGenerator.writeStringField("name_prefix", object.namePrefix);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.sku != null) {
      jsonGenerator.writeStringField("sku", object.sku);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
