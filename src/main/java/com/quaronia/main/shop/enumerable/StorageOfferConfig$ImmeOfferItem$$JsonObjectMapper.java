/*
 * Maps one element of imme_offer_list to an ImmeOfferItem with three string fields: click_url,
 * price and real_income. parse checks that the value is an object, loops over its keys and lets
 * parseField store each known one. serialize writes back only the strings that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class StorageOfferConfig$ImmeOfferItem$$JsonObjectMapper extends JsonMapper<StorageOfferConfig.ImmeOfferItem> {
  @Override
  public StorageOfferConfig.ImmeOfferItem parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StorageOfferConfig.ImmeOfferItem instance = new StorageOfferConfig.ImmeOfferItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null here is how a null or non-object array element becomes a null entry in the
    // outer list.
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
  public void parseField(StorageOfferConfig.ImmeOfferItem instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // price is kept as text, so a JSON number such as 12.5 is stored as "12.5" and later written
      // back as a string, not a number.
      instance.price = jsonParser.getValueAsString(null);
    } else if ("real_income".equals(fieldName)) {
      instance.realIncome = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StorageOfferConfig.ImmeOfferItem object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A missing field stays null and is not written, so an item read from {} serializes back to
    // {}.
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }

    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }

    if (object.realIncome != null) {
      jsonGenerator.writeStringField("real_income", object.realIncome);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
