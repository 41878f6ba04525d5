/*
 * Reads and writes one RecordItemData, the element type of FaticketHome's order_list and
 * sale_list. parse checks for an opening object, then feeds each key and its value to parseField.
 * serialize writes amount on every call and each string only when it is non-null. There is no
 * base-class mapper, so keys this mapper does not list are ignored.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FaticketHome$RecordItemData$$JsonObjectMapper extends JsonMapper<com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData> {
  @Override
  public com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData instance = new com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null for a non-object element is what puts null entries into the parent's lists.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array under a key that parseField ignored, so the loop stays at
      // this object's level.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // amount gets 0 when the value can't be read as an int.
      instance.amount = jsonParser.getValueAsInt();
    }
    else if ("amount_desc".equals(fieldName)) {
      instance.amountDesc = jsonParser.getValueAsString(null);
    }
    else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    }
    else if ("price_desc".equals(fieldName)) {
      instance.priceDesc = jsonParser.getValueAsString(null);
    }
    else if ("price_unit".equals(fieldName)) {
      instance.priceUnit = jsonParser.getValueAsString(null);
    }
    else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
    else if ("time".equals(fieldName)) {
      // time is stored as the parser's text value; no date parsing happens here.
      instance.time = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(com.quaronia.main.shop.enumerable.faticket.FaticketHome.RecordItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // amount is written even when it is 0, so every serialised record carries the key.
    jsonGenerator.writeNumberField("amount", object.amount);
    String amountDesc = object.amountDesc;
    if (amountDesc != null) {
      jsonGenerator.writeStringField("amount_desc", amountDesc);
    }
    String price = object.price;
    if (price != null) {
      jsonGenerator.writeStringField("price", price);
    }
    String priceDesc = object.priceDesc;
    if (priceDesc != null) {
      jsonGenerator.writeStringField("price_desc", priceDesc);
    }
    String priceUnit = object.priceUnit;
    if (priceUnit != null) {
      jsonGenerator.writeStringField("price_unit", priceUnit);
    }
    String status = object.status;
    if (status != null) {
      jsonGenerator.writeStringField("status", status);
    }
    // Like the other strings, a null time leaves out the key instead of writing JSON null.
    String time = object.time;
    if (time != null) {
      jsonGenerator.writeStringField("time", time);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
