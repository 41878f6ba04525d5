/*
 * Maps the size object inside head_info to a Size with two string fields read from the keys text
 * and value. parse returns null unless the value is an object, and parseField ignores other keys.
 * serialize writes only the fields that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class StorageOfferConfig$Size$$JsonObjectMapper extends JsonMapper<StorageOfferConfig.Size> {
  @Override
  public StorageOfferConfig.Size parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StorageOfferConfig.Size instance = new StorageOfferConfig.Size();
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
  public void parseField(StorageOfferConfig.Size instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // sizeText and sizeValue take the generic keys text and value. The Java names differ from the
    // MinPrice and Offer fields, but the JSON keys are the same.
    if ("text".equals(fieldName)) {
      instance.sizeText = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.sizeValue = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StorageOfferConfig.Size object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are omitted, so parsing the output gives back the same nulls.
    if (object.sizeText != null) {
      jsonGenerator.writeStringField("text", object.sizeText);
    }

    if (object.sizeValue != null) {
      jsonGenerator.writeStringField("value", object.sizeValue);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
