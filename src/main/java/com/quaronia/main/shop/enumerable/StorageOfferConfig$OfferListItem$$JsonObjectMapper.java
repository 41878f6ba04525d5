/*
 * Maps one element of offer_list to an OfferListItem, mixing string fields with an int penny_price
 * and a long offer_id. parse walks the object's keys through parseField, which converts each value
 * to its field's type. serialize writes the strings only when they are not null, and writes both
 * numbers unconditionally.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class StorageOfferConfig$OfferListItem$$JsonObjectMapper extends JsonMapper<StorageOfferConfig.OfferListItem> {
  @Override
  public StorageOfferConfig.OfferListItem parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StorageOfferConfig.OfferListItem instance = new StorageOfferConfig.OfferListItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StorageOfferConfig.OfferListItem instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("num".equals(fieldName)) {
      instance.num = jsonParser.getValueAsString(null);
    } else if ("offer_id".equals(fieldName)) {
      // offer_id is read as a long, so an id such as 3000000000, above the int maximum of
      // 2147483647, is kept intact. A null or unreadable value gives 0.
      instance.offerId = jsonParser.getValueAsLong();
    } else if ("penny_price".equals(fieldName)) {
      // penny_price is an int: text such as "150" is parsed to 150, and null or non-numeric text
      // gives 0.
      instance.pennyPrice = jsonParser.getValueAsInt();
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("real_income".equals(fieldName)) {
      instance.realIncome = jsonParser.getValueAsString(null);
    } else if ("rmb_price".equals(fieldName)) {
      instance.rmbPrice = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StorageOfferConfig.OfferListItem object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.num != null) {
      jsonGenerator.writeStringField("num", object.num);
    }

    // Both numbers are written even when they are 0. Their order in the output differs from the
    // read order, which parseField does not depend on.
    jsonGenerator.writeNumberField("penny_price", object.pennyPrice);
    jsonGenerator.writeNumberField("offer_id", object.offerId);

    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }

    if (object.realIncome != null) {
      jsonGenerator.writeStringField("real_income", object.realIncome);
    }

    if (object.rmbPrice != null) {
      jsonGenerator.writeStringField("rmb_price", object.rmbPrice);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
