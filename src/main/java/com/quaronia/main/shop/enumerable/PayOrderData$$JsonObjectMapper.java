/*
 * Converts PayOrderData to and from JSON by mapping the keys purchase_id, paystr and tips onto its
 * three String fields. parse walks one JSON object and hands each key to parseField, which ignores
 * keys it does not know. serialize writes only the fields that are not null, so null fields are
 * left out of the output rather than written as JSON nulls.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PayOrderData$$JsonObjectMapper extends JsonMapper<PayOrderData> {
  @Override
  public PayOrderData parse(JsonParser jsonParser) throws IOException {
    PayOrderData object = new PayOrderData();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // the object, as for an array element, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or a string, gives null rather than an empty object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Steps past any object or array value that parseField left unread, so the loop resumes at
      // the next key.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(PayOrderData object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("purchase_id".equals(fieldName)) {
      object.purchaseId = jsonParser.getValueAsString(null);
    } else if ("paystr".equals(fieldName)) {
      object.payStr = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      object.tips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PayOrderData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.purchaseId != null) {
      jsonGenerator.writeStringField("purchase_id", object.purchaseId);
    }
    if (object.payStr != null) {
      jsonGenerator.writeStringField("paystr", object.payStr);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
