package com.quaronia.main.shop.enumerable.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Only "id" and "type" are read or written. Any other key in an entry is ignored.
 */
public final class SendMultipleGoodsIdsRequest$IdsBean$$JsonObjectMapper extends JsonMapper<SendMultipleGoodsIdsRequest.IdsBean> {
  @Override
  public SendMultipleGoodsIdsRequest.IdsBean parse(JsonParser jsonParser) throws IOException {
    SendMultipleGoodsIdsRequest.IdsBean instance = new SendMultipleGoodsIdsRequest.IdsBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object element gives null, which the outer list keeps as a null entry.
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
  public void parseField(SendMultipleGoodsIdsRequest.IdsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.itemId = jsonParser.C0(null);
    } else if ("type".equals(fieldName)) {
      instance.itemType = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SendMultipleGoodsIdsRequest.IdsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Null fields are omitted, so an entry with both fields null is written as {}.
    if (object.itemId != null) {
      jsonGenerator.writeStringField("id", object.itemId);
    }
    if (object.itemType != null) {
      jsonGenerator.writeStringField("type", object.itemType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
