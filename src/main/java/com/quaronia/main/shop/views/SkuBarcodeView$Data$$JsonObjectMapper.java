/*
 * Converts SkuBarcodeView.Data to and from JSON with the Jackson streaming parser. parse walks one
 * object field by field and hands each value to parseField, which fills logo, size, sku and title.
 * serialize writes back only the non-null fields. activityIcon is neither read nor written here.
 */
package com.quaronia.main.shop.views;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Class for parsing JSON into the {@link SkuBarcodeView.Data} class.
 */
public final class SkuBarcodeView$Data$$JsonObjectMapper extends JsonMapper<SkuBarcodeView.Data> {
  @Override
  public SkuBarcodeView.Data parse(JsonParser jsonParser) throws IOException {
    SkuBarcodeView.Data instance = new SkuBarcodeView.Data();
    // A fresh parser has no current token yet, so it is advanced once onto the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object is skipped and yields null instead of a Data.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField did not consume, so the loop stays at
      // this object's level.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuBarcodeView.Data instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("logo".equals(fieldName)) {
      // Strings and other scalar values become text; JSON null, objects and arrays give the null
      // default.
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName) || "name".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBarcodeView.Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.sku != null) {
      jsonGenerator.writeStringField("sku", object.sku);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
