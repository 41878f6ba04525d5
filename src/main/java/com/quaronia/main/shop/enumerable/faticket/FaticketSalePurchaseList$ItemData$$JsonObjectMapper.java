/*
 * Maps one entry of a sale or purchase list between JSON and FaticketSalePurchaseList.ItemData.
 * parse walks the object's keys, and parseField stores one int and eight strings, dropping any key
 * it does not list. serialize always writes the int amount and writes each string only when it is
 * non-null.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FaticketSalePurchaseList$ItemData$$JsonObjectMapper extends JsonMapper<FaticketSalePurchaseList.ItemData> {
  @Override
  public FaticketSalePurchaseList.ItemData parse(JsonParser jsonParser) throws IOException {
    FaticketSalePurchaseList.ItemData instance = new FaticketSalePurchaseList.ItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A null element in the enclosing "list" array lands here, returns null and is added to the
      // list as null.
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
  public void parseField(FaticketSalePurchaseList.ItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsString(null);
    } else if ("amount".equals(fieldName)) {
      // A JSON null, or a string that is not a number, gives 0. A numeric string such as "3" gives
      // 3.
      instance.amount = jsonParser.getValueAsInt();
    } else if ("amount_desc".equals(fieldName)) {
      instance.amountDesc = jsonParser.getValueAsString(null);
    } else if ("detail_link".equals(fieldName)) {
      instance.detailLink = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // Kept as text, so a JSON number such as 12.5 is stored as "12.5". On write it is emitted as
      // a string, not a number.
      instance.price = jsonParser.getValueAsString(null);
    } else if ("price_desc".equals(fieldName)) {
      instance.priceDesc = jsonParser.getValueAsString(null);
    } else if ("price_unit".equals(fieldName)) {
      instance.priceUnit = jsonParser.getValueAsString(null);
    } else if ("status_desc".equals(fieldName)) {
      // Keys not matched here are dropped, because this class has no base mapper to forward them
      // to.
      instance.statusDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FaticketSalePurchaseList.ItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted, so absent keys stay absent after a round trip.
    if (object.addTime != null) {
      jsonGenerator.writeStringField("add_time", object.addTime);
    }
    // amount is a primitive and is always written, as 0 when it was missing on input.
    jsonGenerator.writeNumberField("amount", object.amount);
    if (object.amountDesc != null) {
      jsonGenerator.writeStringField("amount_desc", object.amountDesc);
    }
    if (object.detailLink != null) {
      jsonGenerator.writeStringField("detail_link", object.detailLink);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.priceDesc != null) {
      jsonGenerator.writeStringField("price_desc", object.priceDesc);
    }
    if (object.priceUnit != null) {
      jsonGenerator.writeStringField("price_unit", object.priceUnit);
    }
    if (object.statusDesc != null) {
      jsonGenerator.writeStringField("status_desc", object.statusDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
