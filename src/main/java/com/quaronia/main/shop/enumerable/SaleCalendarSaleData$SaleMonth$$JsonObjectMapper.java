package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SaleCalendarSaleData$SaleMonth$$JsonObjectMapper extends JsonMapper<SaleCalendarSaleData.SaleMonth> {

  @Override
  public SaleCalendarSaleData.SaleMonth parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SaleCalendarSaleData.SaleMonth instance = new SaleCalendarSaleData.SaleMonth();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input gives null, which the outer mapper stores as a null entry in title_list.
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
  public void parseField(SaleCalendarSaleData.SaleMonth instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Both values stay strings. Nothing checks that they are numeric or in range.
    if ("month".equals(fieldName)) {
      instance.month = jsonParser.C0(null);
    } else if ("year".equals(fieldName)) {
      instance.year = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SaleCalendarSaleData.SaleMonth object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Month is written before year, the reverse of the parcel order. Readers match by key, so this
    // order does not matter.
    String contentmonth = object.month;
    if (contentmonth != null) {
      jsonGenerator.q1("month", contentmonth);
    }

    String contentyear = object.year;
    if (contentyear != null) {
      jsonGenerator.q1("year", contentyear);
    }

    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
