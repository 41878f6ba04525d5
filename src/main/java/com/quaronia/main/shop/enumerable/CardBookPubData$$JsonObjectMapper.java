package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class CardBookPubData$$JsonObjectMapper extends JsonMapper<CardBookPubData> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public CardBookPubData parse(JsonParser jsonParser) throws IOException {
    CardBookPubData instance = new CardBookPubData();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Input that is not a JSON object yields null.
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
  public void parseField(CardBookPubData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.C0(null);
    }else {

      // Every key except "id" is parsed as a base response field.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CardBookPubData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.j1();
    }
    if (object.id != null) {
      generator.q1("id", object.id);
    }
    // false merges the base fields into this object after id, without a nested object.
    baseRespDataMapper.serialize(object,generator,false);

    if (writeStartAndEnd) {
      generator.u0();
    }
  }
}
