/*
 * Converts SkuSendMultipleGoodsInfo to and from JSON as Jackson tokens for LoganSquare. parse
 * walks the top-level object and passes each key to parseField, which fills one of four fields and
 * hands nested values to the three mappers held in static fields. The address mapper serves both
 * send_address and back_address. serialize writes the same keys back and leaves out any field that
 * is null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuSendMultipleGoodsInfo$$JsonObjectMapper extends JsonMapper<SkuSendMultipleGoodsInfo> {
  private static final JsonMapper<AddressItemData> addressMapper = LoganSquare.mapperFor(AddressItemData.class);
  private static final JsonMapper<SkuSendMultipleGoodsInfo.AppointmentExpress> appointmentExpressMapper = LoganSquare.mapperFor(SkuSendMultipleGoodsInfo.AppointmentExpress.class);
  private static final JsonMapper<SkuSendMultipleGoodsInfo.ExpressCompany> expressCompanyMapper = LoganSquare.mapperFor(SkuSendMultipleGoodsInfo.ExpressCompany.class);

  @Override
  public SkuSendMultipleGoodsInfo parse(JsonParser jsonParser) throws IOException {
    SkuSendMultipleGoodsInfo instance = new SkuSendMultipleGoodsInfo();
    // A parser that has not been advanced yet has no current token, so it steps onto the first
    // token before checking for the start of an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as JSON null or an array, is skipped whole and yields null rather than
    // an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves to its value and lets parseField consume it. skipChildren then
    // skips the object or array of an unknown key, and does nothing for a scalar or for a value
    // already read to its end token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSendMultipleGoodsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appointment_express".equals(fieldName)) {
      instance.appointmentExpress = appointmentExpressMapper.parse(jsonParser);
    } else if ("back_address".equals(fieldName)) {
      instance.backAddress = addressMapper.parse(jsonParser);
    } else if ("express_company".equals(fieldName)) {
      // Only a JSON array fills the list, and any other value, including null, leaves
      // expressCompany null. Elements that are not objects come back from the element mapper as
      // null and are still added, so [{"id":"1"}, null] gives a two-item list whose second entry
      // is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSendMultipleGoodsInfo.ExpressCompany> collection1 = new ArrayList<SkuSendMultipleGoodsInfo.ExpressCompany>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuSendMultipleGoodsInfo.ExpressCompany collection1_item = expressCompanyMapper.parse(jsonParser);
          
          collection1.add(collection1_item);
        }
        instance.expressCompany = collection1;
      } else {
        instance.expressCompany = null;
      }
    } else if ("send_address".equals(fieldName)) {
      instance.sendAddress = addressMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SkuSendMultipleGoodsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.appointmentExpress != null) {
      jsonGenerator.writeFieldName("appointment_express");
      appointmentExpressMapper.serialize(object.appointmentExpress, jsonGenerator, true);
    }
    if (object.backAddress != null) {
      jsonGenerator.writeFieldName("back_address");
      addressMapper.serialize(object.backAddress, jsonGenerator, true);
    }
    // An empty list still writes "express_company": [], while a null list writes no key at all.
    // Null entries are left out, so the two-item list above is written as a one-element array.
    List<SkuSendMultipleGoodsInfo.ExpressCompany> lists = object.expressCompany;
    if (lists != null) {
      jsonGenerator.writeFieldName("express_company");
      jsonGenerator.writeStartArray();
      for (SkuSendMultipleGoodsInfo.ExpressCompany lists_item : lists) {
        if (lists_item != null) {
          expressCompanyMapper.serialize(lists_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sendAddress != null) {
      jsonGenerator.writeFieldName("send_address");
      addressMapper.serialize(object.sendAddress, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
