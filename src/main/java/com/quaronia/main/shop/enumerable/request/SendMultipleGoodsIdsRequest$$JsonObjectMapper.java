/*
 * Maps SendMultipleGoodsIdsRequest to and from JSON with a streaming parser and generator. parse
 * steps through one JSON object and hands each value to parseField. parseField fills the four
 * string fields directly and builds the ids list by passing each array element to the IdsBean
 * mapper. serialize writes only non-null members, so an unset field is left out of the output
 * rather than written as null.
 */
package com.quaronia.main.shop.enumerable.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SendMultipleGoodsIdsRequest$$JsonObjectMapper extends JsonMapper<SendMultipleGoodsIdsRequest> {
  /**
   * Used for every element of ids, in both directions.
   */
  private static final JsonMapper<SendMultipleGoodsIdsRequest.IdsBean> COM_NICE_MAIN_SHOP_ENUMERABLE_REQUEST_SENDMULTIPLEGOODSIDSREQUEST_IDSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SendMultipleGoodsIdsRequest.IdsBean.class);

  @Override
  public SendMultipleGoodsIdsRequest parse(JsonParser jsonParser) throws IOException {
    SendMultipleGoodsIdsRequest instance = new SendMultipleGoodsIdsRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField did not read, such as an unknown field holding an
      // object, so the loop resumes at the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SendMultipleGoodsIdsRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names not matched below are ignored without error.
    if ("address_id".equals(fieldName)) {
      instance.addressId = jsonParser.getValueAsString(null);
    } else if ("express_company".equals(fieldName)) {
      instance.expressCompany = jsonParser.getValueAsString(null);
    } else if ("express_number".equals(fieldName)) {
      instance.expressNumber = jsonParser.getValueAsString(null);
    } else if ("ids".equals(fieldName)) {
      // "ids": null or any scalar leaves ids null instead of an empty list; only a real array
      // gives a list.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.ids = null;
        return;
      }
      List<SendMultipleGoodsIdsRequest.IdsBean> collection1 = new ArrayList<SendMultipleGoodsIdsRequest.IdsBean>();
      // Each nextToken lands on the start of an element, and the IdsBean mapper consumes it up to
      // its closing brace. A non-object element parses to null and is still added, e.g. [null,
      // {"id":"7"}] gives a two-entry list whose first entry is null.
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        SendMultipleGoodsIdsRequest.IdsBean item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_REQUEST_SENDMULTIPLEGOODSIDSREQUEST_IDSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
        collection1.add(item1);
      }
      instance.ids = collection1;
    } else if ("warehouse".equals(fieldName)) {
      instance.warehouse = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SendMultipleGoodsIdsRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.addressId != null) {
      jsonGenerator.writeStringField("address_id", object.addressId);
    }
    if (object.expressCompany != null) {
      jsonGenerator.writeStringField("express_company", object.expressCompany);
    }
    if (object.expressNumber != null) {
      jsonGenerator.writeStringField("express_number", object.expressNumber);
    }
    if (object.ids != null) {
      jsonGenerator.writeFieldName("ids");
      jsonGenerator.writeStartArray();
      // Null elements are dropped, so the list above with a null first entry is written back as a
      // one-entry array.
      for (SendMultipleGoodsIdsRequest.IdsBean element : object.ids) {
        if (element != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_REQUEST_SENDMULTIPLEGOODSIDSREQUEST_IDSBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.warehouse != null) {
      jsonGenerator.writeStringField("warehouse", object.warehouse);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
