package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

/**
 * Maps head_info.size. Both keys are kept as strings, and other keys are ignored.
 */
public final class StorageOfferConfig$Size$$JsonObjectMapper extends JsonMapper<StorageOfferConfig.Size> {
  @Override
  public StorageOfferConfig.Size parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StorageOfferConfig.Size instance = new StorageOfferConfig.Size();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value, JSON null included, returns null, so HeadInfo.size stays null.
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
  public void parseField(StorageOfferConfig.Size instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      instance.sizeText = jsonParser.C0(null);
    } else if ("value".equals(fieldName)) {
      instance.sizeValue = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(StorageOfferConfig.Size object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Null fields are omitted rather than written as JSON null.
    if (object.sizeText != null) {
      jsonGenerator.q1("text", object.sizeText);
    }

    if (object.sizeValue != null) {
      jsonGenerator.q1("value", object.sizeValue);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
