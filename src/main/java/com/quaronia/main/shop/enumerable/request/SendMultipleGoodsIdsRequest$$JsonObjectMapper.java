package com.quaronia.main.shop.enumerable.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * There is no parent mapper here, so unknown keys are ignored and not passed anywhere.
 */
public final class SendMultipleGoodsIdsRequest$$JsonObjectMapper extends JsonMapper<SendMultipleGoodsIdsRequest> {
  private static final JsonMapper<SendMultipleGoodsIdsRequest.IdsBean> COM_NICE_MAIN_SHOP_ENUMERABLE_REQUEST_SENDMULTIPLEGOODSIDSREQUEST_IDSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SendMultipleGoodsIdsRequest.IdsBean.class);

  @Override
  public SendMultipleGoodsIdsRequest parse(JsonParser jsonParser) throws IOException {
    SendMultipleGoodsIdsRequest instance = new SendMultipleGoodsIdsRequest();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input returns null.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SendMultipleGoodsIdsRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address_id".equals(fieldName)) {
      instance.addressId = jsonParser.C0(null);
    } else if ("express_company".equals(fieldName)) {
      instance.expressCompany = jsonParser.C0(null);
    } else if ("express_number".equals(fieldName)) {
      instance.expressNumber = jsonParser.C0(null);
    } else if ("ids".equals(fieldName)) {
      // If "ids" holds anything but an array, including JSON null, ids is set to null rather than
      // to an empty list.
      if (jsonParser.Q() != JsonToken.START_ARRAY) {
        instance.ids = null;
        return;
      }
      List<SendMultipleGoodsIdsRequest.IdsBean> collection1 = new ArrayList<SendMultipleGoodsIdsRequest.IdsBean>();
      // An element that is not an object parses to null and is still added, so the list can hold
      // null entries.
      while (jsonParser.T0() != JsonToken.END_ARRAY) {
        SendMultipleGoodsIdsRequest.IdsBean item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_REQUEST_SENDMULTIPLEGOODSIDSREQUEST_IDSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
        collection1.add(item1);
      }
      instance.ids = collection1;
    } else if ("warehouse".equals(fieldName)) {
      instance.warehouse = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SendMultipleGoodsIdsRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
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
    // A null list leaves the "ids" key out entirely. An empty list writes "ids": [].
    if (object.ids != null) {
      jsonGenerator.x0("ids");
      jsonGenerator.f1();
      for (SendMultipleGoodsIdsRequest.IdsBean element : object.ids) {
        // Null entries are skipped, so the written array can be shorter than the list. For
        // example, [a, null, b] is written as two objects.
        if (element != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_REQUEST_SENDMULTIPLEGOODSIDSREQUEST_IDSBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    if (object.warehouse != null) {
      jsonGenerator.writeStringField("warehouse", object.warehouse);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
