package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

/**
 * Maps head_info.offer. Both keys are kept as strings, and any other key is ignored.
 */
public final class StorageOfferConfig$Offer$$JsonObjectMapper extends JsonMapper<StorageOfferConfig.Offer> {
  @Override
  public StorageOfferConfig.Offer parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StorageOfferConfig.Offer instance = new StorageOfferConfig.Offer();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value returns null, so HeadInfo.offer stays null.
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
  public void parseField(StorageOfferConfig.Offer instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      instance.offerText = jsonParser.C0(null);
    } else if ("value".equals(fieldName)) {
      instance.offerValue = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(StorageOfferConfig.Offer object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Null fields are omitted instead of being written as JSON null.
    if (object.offerText != null) {
      jsonGenerator.q1("text", object.offerText);
    }

    if (object.offerValue != null) {
      jsonGenerator.q1("value", object.offerValue);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
