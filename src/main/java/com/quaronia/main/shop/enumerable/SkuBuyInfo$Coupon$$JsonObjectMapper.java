/*
 * Reads and writes the coupon block nested in SkuBuyInfo. parse walks one JSON object and hands
 * each key to parseField, which stores amount, id and is_show as strings. serialize writes back
 * whichever of the three are non-null. Any other key is ignored, and extraText is never read or
 * written.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBuyInfo$Coupon$$JsonObjectMapper extends JsonMapper<SkuBuyInfo.Coupon> {

  @Override
  public SkuBuyInfo.Coupon parse(JsonParser jsonParser) throws IOException {
    SkuBuyInfo.Coupon instance = new SkuBuyInfo.Coupon();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value makes the whole coupon null in the parent.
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
  public void parseField(SkuBuyInfo.Coupon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
        instance.amount = jsonParser.getValueAsString(null);
    }else if ("id".equals(fieldName)) {
        // The JSON key id is stored in couponId, and serialize writes it back under "id".
        instance.couponId = jsonParser.getValueAsString(null);
    }else if ("is_show".equals(fieldName)) {
        // is_show is kept as text, so a JSON true arrives as "true" and a JSON null as null.
        instance.isShow = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBuyInfo.Coupon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.amount != null) {
        jsonGenerator.writeStringField("amount", object.amount);
    }
    if (object.couponId != null) {
        jsonGenerator.writeStringField("id", object.couponId);
    }
    if (object.isShow != null) {
        jsonGenerator.writeStringField("is_show", object.isShow);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
