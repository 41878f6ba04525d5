/*
 * Reads and writes OrderExpressConfirmBean as JSON through its two string keys, "order_detail_h5"
 * and "paystr". parse walks the object's keys and passes each one to parseField, and serialize
 * writes back the fields that are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderExpressConfirmBean$$JsonObjectMapper extends JsonMapper<OrderExpressConfirmBean> {
  @Override
  public OrderExpressConfirmBean parse(JsonParser jsonParser) throws IOException {
    OrderExpressConfirmBean instance = new OrderExpressConfirmBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object or JSON null value is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left by an unknown key, so the loop stays on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderExpressConfirmBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("order_detail_h5".equals(fieldName)) {
      instance.orderDetailH5 = jsonParser.getValueAsString(null);
    } else if ("paystr".equals(fieldName)) {
      // The key is all lower case, "paystr", while the field is payStr. Values are stored as text,
      // so a number becomes its digits.
      instance.payStr = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderExpressConfirmBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.orderDetailH5 != null) {
      jsonGenerator.writeStringField("order_detail_h5", object.orderDetailH5);
    }

    if (object.payStr != null) {
      jsonGenerator.writeStringField("paystr", object.payStr);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
