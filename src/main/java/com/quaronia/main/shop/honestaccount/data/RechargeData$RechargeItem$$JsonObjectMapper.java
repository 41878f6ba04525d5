/*
 * Reads and writes one RechargeItem JSON object: "amount" becomes a double and "desc" fills
 * description, while other keys are ignored. parse uses the same token walk as the RechargeData
 * mapper, which calls it once for each array element.
 */
package com.quaronia.main.shop.honestaccount.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RechargeData$RechargeItem$$JsonObjectMapper extends JsonMapper<RechargeData.RechargeItem> {
  @Override
  public RechargeData.RechargeItem parse(JsonParser jsonParser) throws IOException {
    RechargeData.RechargeItem instance = new RechargeData.RechargeItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(RechargeData.RechargeItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // Jackson's getValueAsDouble falls back to 0.0 for values it cannot convert, such as null or
      // a non-numeric string.
      instance.amount = jsonParser.getValueAsDouble();
    } else if ("desc".equals(fieldName)) {
      // A JSON null or a structured value yields the null default.
      instance.description = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RechargeData.RechargeItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // amount is always written, even when it is 0, while desc is left out when it is null.
    jsonGenerator.writeNumberField("amount", object.amount);
    if (object.description != null) {
      jsonGenerator.writeStringField("desc", object.description);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
