package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

/**
 * Maps one offer_list entry. Only penny_price is numeric, while price, rmb_price, num and
 * real_income stay strings.
 */
public final class StorageOfferConfig$OfferListItem$$JsonObjectMapper extends JsonMapper<StorageOfferConfig.OfferListItem> {
  @Override
  public StorageOfferConfig.OfferListItem parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StorageOfferConfig.OfferListItem instance = new StorageOfferConfig.OfferListItem();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object element returns null, and StorageOfferConfig adds that to offerList as a null
    // entry.
    if (jsonParser.Q() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(StorageOfferConfig.OfferListItem instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("num".equals(fieldName)) {
      instance.num = jsonParser.C0(null);
    } else if ("penny_price".equals(fieldName)) {
      // This is a primitive, so a missing penny_price reads as 0.
      instance.pennyPrice = jsonParser.x0();
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.C0(null);
    } else if ("real_income".equals(fieldName)) {
      instance.realIncome = jsonParser.C0(null);
    } else if ("rmb_price".equals(fieldName)) {
      instance.rmbPrice = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(StorageOfferConfig.OfferListItem object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    if (object.num != null) {
      jsonGenerator.q1("num", object.num);
    }

    // Always written, even as 0. The string fields are written only when non-null.
    jsonGenerator.L0("penny_price", object.pennyPrice);

    if (object.price != null) {
      jsonGenerator.q1("price", object.price);
    }

    if (object.realIncome != null) {
      jsonGenerator.q1("real_income", object.realIncome);
    }

    if (object.rmbPrice != null) {
      jsonGenerator.q1("rmb_price", object.rmbPrice);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
