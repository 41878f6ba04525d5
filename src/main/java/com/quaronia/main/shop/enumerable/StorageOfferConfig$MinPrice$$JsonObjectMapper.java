/*
 * Maps the min_price object inside head_info, whose text and value keys both go into string
 * fields. parse returns null for a non-object value and otherwise hands each key to parseField.
 * serialize omits any field that is null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class StorageOfferConfig$MinPrice$$JsonObjectMapper extends JsonMapper<StorageOfferConfig.MinPrice> {
  @Override
  public StorageOfferConfig.MinPrice parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StorageOfferConfig.MinPrice instance = new StorageOfferConfig.MinPrice();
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
  public void parseField(StorageOfferConfig.MinPrice instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Offer and Size use the same two JSON keys and map them to differently named Java fields.
    if ("text".equals(fieldName)) {
      instance.minPriceText = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      // value is stored as a string even when the JSON holds a number, so 99 becomes "99".
      instance.minPriceValue = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StorageOfferConfig.MinPrice object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Fields that are null are left out rather than written as JSON null.
    if (object.minPriceText != null) {
      jsonGenerator.writeStringField("text", object.minPriceText);
    }

    if (object.minPriceValue != null) {
      jsonGenerator.writeStringField("value", object.minPriceValue);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
