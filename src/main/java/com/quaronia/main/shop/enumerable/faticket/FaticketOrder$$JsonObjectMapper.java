/*
 * Converts JSON objects to and from FaticketOrder using LoganSquare's mapper contract over
 * Jackson's streaming parser and generator. parse walks the object's fields and hands each one to
 * parseField. parseField fills the four string fields it recognises and passes every other key to
 * the BaseRespData mapper, which fills the inherited fields. serialize writes the non-null
 * strings, then has the BaseRespData mapper add its fields to the same object.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class FaticketOrder$$JsonObjectMapper extends JsonMapper<FaticketOrder> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public FaticketOrder parse(JsonParser jsonParser) throws IOException {
    FaticketOrder instance = new FaticketOrder();
    // A parser that has not been read yet has no current token, so it is advanced once. A parser
    // already sitting on the object's start is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and gives
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This moves past any object or array value that parseField left unread, so the next
      // nextToken lands on the following field name. For a scalar, or for a value already read to
      // its end, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FaticketOrder instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("order_detail_h5".equals(fieldName)) {
      // A JSON null gives null here, while a number or boolean comes back as its text, e.g. 42
      // becomes "42".
      instance.orderDetailH5 = jsonParser.getValueAsString(null);
    } else if ("order_id".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    } else if ("order_type".equals(fieldName)) {
      instance.orderType = jsonParser.getValueAsString(null);
    } else if ("paystr".equals(fieldName)) {
      instance.payStr = jsonParser.getValueAsString(null);
    } else {
      // Keys this class does not declare, including the inherited ones, are resolved by the base
      // mapper.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FaticketOrder object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.orderDetailH5 != null) {
      jsonGenerator.writeStringField("order_detail_h5", object.orderDetailH5);
    }
    if (object.orderId != null) {
      jsonGenerator.writeStringField("order_id", object.orderId);
    }
    if (object.orderType != null) {
      jsonGenerator.writeStringField("order_type", object.orderType);
    }
    if (object.payStr != null) {
      jsonGenerator.writeStringField("paystr", object.payStr);
    }
    // Passing false makes the base mapper write its fields into the object opened above, not into
    // a nested object of its own.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
