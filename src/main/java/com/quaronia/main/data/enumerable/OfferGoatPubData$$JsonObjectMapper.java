/*
 * Maps OfferGoatPubData, which adds deposit, app_salelist, sale_id and order_detail_h5 to the
 * fields of BaseRespData. parseField handles those four keys itself and passes every other key to
 * the BaseRespData mapper, so inherited fields are filled on the same instance. serialize writes
 * the subclass fields first, then has the parent mapper add its fields into the same object
 * without opening a new one.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class OfferGoatPubData$$JsonObjectMapper extends JsonMapper<OfferGoatPubData> {
  /**
   * Mapper for the superclass, used for every key this class does not declare.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public OfferGoatPubData parse(JsonParser jsonParser) throws IOException {
    OfferGoatPubData instance = new OfferGoatPubData();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OfferGoatPubData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("app_salelist".equals(fieldName)) {
      instance.appSaleList = jsonParser.getValueAsString(null);
    } else if ("deposit".equals(fieldName)) {
      // getValueAsDouble returns 0.0 for JSON null or a non-numeric value. A null deposit
      // therefore looks the same as a missing one, which keeps the primitive default 0.0.
      instance.deposit = jsonParser.getValueAsDouble();
    } else if ("order_detail_h5".equals(fieldName)) {
      instance.orderDetailH5 = jsonParser.getValueAsString(null);
    } else if ("sale_id".equals(fieldName)) {
      instance.saleId = jsonParser.getValueAsString(null);
    } else {
      // Unknown keys go to the parent mapper, and whatever it leaves unread is skipped by the
      // skipChildren call in parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OfferGoatPubData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.appSaleList != null) {
      jsonGenerator.writeStringField("app_salelist", object.appSaleList);
    }
    // deposit is a primitive, so it is always written, as 0.0 when never set.
    jsonGenerator.writeNumberField("deposit", object.deposit);
    if (object.orderDetailH5 != null) {
      jsonGenerator.writeStringField("order_detail_h5", object.orderDetailH5);
    }
    if (object.saleId != null) {
      jsonGenerator.writeStringField("sale_id", object.saleId);
    }
    // Passing false stops the parent from writing its own braces, which would otherwise open a
    // second object inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
