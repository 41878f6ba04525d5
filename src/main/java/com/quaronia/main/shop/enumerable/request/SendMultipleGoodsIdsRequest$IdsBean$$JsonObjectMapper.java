/*
 * Maps IdsBean, one entry of the ids list, to and from a JSON object with the two string members
 * id and type. parse reads one object field by field through parseField, and serialize writes each
 * member only when it is non-null.
 */
package com.quaronia.main.shop.enumerable.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SendMultipleGoodsIdsRequest$IdsBean$$JsonObjectMapper extends JsonMapper<SendMultipleGoodsIdsRequest.IdsBean> {
  @Override
  public SendMultipleGoodsIdsRequest.IdsBean parse(JsonParser jsonParser) throws IOException {
    SendMultipleGoodsIdsRequest.IdsBean instance = new SendMultipleGoodsIdsRequest.IdsBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as null inside the ids array, yields null, which the calling list
    // mapper still adds.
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
  public void parseField(SendMultipleGoodsIdsRequest.IdsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON name id fills itemId and type fills itemType; other names are ignored, and parse
    // skips any nested values they hold.
    if ("id".equals(fieldName)) {
      instance.itemId = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.itemType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SendMultipleGoodsIdsRequest.IdsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller must open and close the object itself; the ids list mapper always
    // passes true.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.itemId != null) {
      jsonGenerator.writeStringField("id", object.itemId);
    }
    if (object.itemType != null) {
      jsonGenerator.writeStringField("type", object.itemType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
