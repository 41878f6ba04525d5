/*
 * Converts AmountAccountResp to and from JSON through LoganSquare's Jackson streaming API. Only
 * the key account_amount is mapped, to the accountAmount int. parse walks the object's fields and
 * hands each one to parseField, and serialize writes that one number field.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class AmountAccountResp$$JsonObjectMapper extends JsonMapper<AmountAccountResp> {
  @Override
  public AmountAccountResp parse(JsonParser jsonParser) throws IOException {
    AmountAccountResp instance = new AmountAccountResp();
    // A fresh parser has no current token, so it is advanced once. A parser already on the object,
    // as when this mapper is nested, is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object is skipped whole and yields null rather than an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On each pass the current token is a field name and nextToken moves onto its value.
    // skipChildren then steps past that value if it is an object or array, so unknown keys with
    // nested values do not derail the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AmountAccountResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account_amount".equals(fieldName)) {
      // getValueAsInt returns 0 for null or non-numeric values and parses numeric text, so "12"
      // becomes 12.
      instance.setAccountAmount(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(AmountAccountResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written unconditionally because the field is a primitive; a value never set goes out as 0.
    jsonGenerator.writeNumberField("account_amount", object.getAccountAmount());

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
