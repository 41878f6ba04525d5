/*
 * Converts PayTypeInfo to and from JSON, including the fields it inherits from BaseRespData.
 * pay_types is read as an array whose elements are each parsed by the PayTypeItem mapper, and
 * pay_title is read as a string. Every other key goes to the BaseRespData mapper, so the inherited
 * fields are filled on this same object. serialize does the same in reverse and writes the base
 * fields inside this one JSON object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PayTypeInfo$$JsonObjectMapper extends JsonMapper<PayTypeInfo> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  private static final JsonMapper<PayTypeItem> payTypeItemMapper = LoganSquare.mapperFor(PayTypeItem.class);

  @Override
  public PayTypeInfo parse(JsonParser jsonParser) throws IOException {
    PayTypeInfo object = new PayTypeInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, so callers must handle a null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(PayTypeInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pay_types".equals(fieldName)) {
      // A JSON null or any other non-array value sets payTypes to null, while an empty array gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PayTypeItem> collection1 = new ArrayList<PayTypeItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // nextToken has already placed the parser on the element, so the item mapper starts
          // there; an element that is not an object is added as null.
          collection1.add(payTypeItemMapper.parse(jsonParser));
        }
        object.payTypes = collection1;
      } else {
        object.payTypes = null;
      }
    } else if ("pay_title".equals(fieldName)) {
      object.payTitle = jsonParser.getValueAsString(null);
    } else {
      // Keys not handled here go to BaseRespData's parseField, which fills the inherited fields of
      // this same object.
      baseRespDataMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PayTypeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PayTypeItem> lslist = object.payTypes;
    if (lslist != null) {
      jsonGenerator.writeFieldName("pay_types");
      jsonGenerator.writeStartArray();
      for (PayTypeItem lsElement : lslist) {
        // Null elements are left out, so a list of three items with one null is written as a
        // two-element array.
        if (lsElement != null) {
          payTypeItemMapper.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.payTitle != null) {
      jsonGenerator.writeStringField("pay_title", object.payTitle);
    }
    // Passing false keeps the base mapper from opening its own object, so its fields are written
    // inside this one.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
