/*
 * Maps SaleMonth's year and month strings to and from JSON. Keys may come in any order and unknown
 * ones are ignored. On output month is written before year, and each is omitted when null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SaleCalendarSaleData$SaleMonth$$JsonObjectMapper extends JsonMapper<SaleCalendarSaleData.SaleMonth> {

  @Override
  public SaleCalendarSaleData.SaleMonth parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SaleCalendarSaleData.SaleMonth instance = new SaleCalendarSaleData.SaleMonth();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object elements in title_list, such as null, come back as null entries in the parent's
    // list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array under an unknown key so the next key is read correctly.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SaleCalendarSaleData.SaleMonth instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("month".equals(fieldName)) {
      // A numeric value such as 3 is kept as the text "3"; JSON null gives null.
      instance.month = jsonParser.getValueAsString(null);
    } else if ("year".equals(fieldName)) {
      instance.year = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SaleCalendarSaleData.SaleMonth object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String contentmonth = object.month;
    if (contentmonth != null) {
      jsonGenerator.writeStringField("month", contentmonth);
    }

    String contentyear = object.year;
    // A SaleMonth with both fields null writes as {}.
    if (contentyear != null) {
      jsonGenerator.writeStringField("year", contentyear);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
