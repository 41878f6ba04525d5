/*
 * Reads and writes the three text fields of AppointmentExpress as a flat JSON object. parse loops
 * over the keys and skips any that parseField does not match. serialize writes only non-null
 * fields, and writeStartAndEnd lets the caller, such as the parent mapper, decide whether this
 * call writes the braces.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuSendMultipleGoodsInfo$AppointmentExpress$$JsonObjectMapper extends JsonMapper<SkuSendMultipleGoodsInfo.AppointmentExpress> {
  @Override
  public SkuSendMultipleGoodsInfo.AppointmentExpress parse(JsonParser jsonParser) throws IOException {
    SkuSendMultipleGoodsInfo.AppointmentExpress instance = new SkuSendMultipleGoodsInfo.AppointmentExpress();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, gives null, and the parent mapper stores
    // that null in appointmentExpress.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSendMultipleGoodsInfo.AppointmentExpress instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button_link".equals(fieldName)) {
      // getValueAsString(null) turns numbers and booleans into their text and gives null for JSON
      // null or a nested object or array, so "tips": 5 is stored as "5".
      instance.buttonLink = jsonParser.getValueAsString(null);
    } else if ("button_text".equals(fieldName)) {
      instance.buttonText = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuSendMultipleGoodsInfo.AppointmentExpress object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so parsing the output leaves them
    // null again.
    if (object.buttonLink != null) {
      jsonGenerator.writeStringField("button_link", object.buttonLink);
    }
    if (object.buttonText != null) {
      jsonGenerator.writeStringField("button_text", object.buttonText);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
