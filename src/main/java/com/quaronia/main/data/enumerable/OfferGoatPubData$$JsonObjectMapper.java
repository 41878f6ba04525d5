package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class OfferGoatPubData$$JsonObjectMapper extends JsonMapper<OfferGoatPubData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public OfferGoatPubData parse(JsonParser jsonParser) throws IOException {
    OfferGoatPubData instance = new OfferGoatPubData();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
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
  public void parseField(OfferGoatPubData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("app_salelist".equals(fieldName)) {
      instance.appSaleList = jsonParser.C0(null);
    } else if ("deposit".equals(fieldName)) {
      instance.deposit = jsonParser.v0();
    } else if ("order_detail_h5".equals(fieldName)) {
      instance.orderDetailH5 = jsonParser.C0(null);
    } else if ("sale_id".equals(fieldName)) {
      instance.saleId = jsonParser.C0(null);
    } else {
      // Any field not declared here goes to the BaseRespData mapper, which fills the shared
      // response fields on this same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OfferGoatPubData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.appSaleList != null) {
      jsonGenerator.q1("app_salelist", object.appSaleList);
    }
    // deposit is always written, 0.0 included, because a primitive double cannot be absent.
    jsonGenerator.J0("deposit", object.deposit);
    if (object.orderDetailH5 != null) {
      jsonGenerator.q1("order_detail_h5", object.orderDetailH5);
    }
    if (object.saleId != null) {
      jsonGenerator.q1("sale_id", object.saleId);
    }
    // Passing false makes the parent write only its fields inside this object, without opening a
    // second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
