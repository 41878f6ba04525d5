/*
 * Maps the offer object inside head_info to an Offer with two string fields read from the keys
 * text and value. parse expects an object, and anything else gives null. parseField ignores
 * unknown keys. serialize writes back only the fields that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class StorageOfferConfig$Offer$$JsonObjectMapper extends JsonMapper<StorageOfferConfig.Offer> {
  @Override
  public StorageOfferConfig.Offer parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StorageOfferConfig.Offer instance = new StorageOfferConfig.Offer();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null under offer ends up as a null HeadInfo.offer.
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
  public void parseField(StorageOfferConfig.Offer instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      instance.offerText = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      // Numbers and booleans are stored as their text; objects, arrays and null give null.
      instance.offerValue = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StorageOfferConfig.Offer object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The keys written here match the ones parseField reads, so output round-trips through parse.
    if (object.offerText != null) {
      jsonGenerator.writeStringField("text", object.offerText);
    }

    if (object.offerValue != null) {
      jsonGenerator.writeStringField("value", object.offerValue);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
