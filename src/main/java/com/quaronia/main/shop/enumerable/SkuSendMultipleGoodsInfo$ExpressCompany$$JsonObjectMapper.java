package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Used for each element of the parent's express_company array.
 */
public final class SkuSendMultipleGoodsInfo$ExpressCompany$$JsonObjectMapper extends JsonMapper<SkuSendMultipleGoodsInfo.ExpressCompany> {
  @Override
  public SkuSendMultipleGoodsInfo.ExpressCompany parse(JsonParser jsonParser) throws IOException {
    SkuSendMultipleGoodsInfo.ExpressCompany instance = new SkuSendMultipleGoodsInfo.ExpressCompany();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input returns null, and the parent mapper still adds that null to its list.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSendMultipleGoodsInfo.ExpressCompany instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only id and name are read. Any other key leaves the instance unchanged.
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.C0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SkuSendMultipleGoodsInfo.ExpressCompany object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // A null id or name is left out of the output rather than written as JSON null.
    if (object.id != null) {
      jsonGenerator.q1("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.q1("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
