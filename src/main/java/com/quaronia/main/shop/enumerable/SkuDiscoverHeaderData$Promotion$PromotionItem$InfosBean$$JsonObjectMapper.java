/*
 * Converts between a JSON object and a SkuDiscoverHeaderData.Promotion.PromotionItem.InfosBean,
 * whose only mapped key is price; every other key in the input is skipped.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDiscoverHeaderData$Promotion$PromotionItem$InfosBean$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.Promotion.PromotionItem.InfosBean> {
  @Override
  public SkuDiscoverHeaderData.Promotion.PromotionItem.InfosBean parse(JsonParser jp) throws IOException {
    SkuDiscoverHeaderData.Promotion.PromotionItem.InfosBean instance = new SkuDiscoverHeaderData.Promotion.PromotionItem.InfosBean();
    // A parser that has not been advanced yet has no current token, so it is moved once to reach
    // the value's first token.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;

  }

  @Override
  public void parseField(SkuDiscoverHeaderData.Promotion.PromotionItem.InfosBean instance, String fieldName, JsonParser jp) throws IOException {
    if ("price".equals(fieldName)) {
      // price is kept as text even when sent as a number: {"price": 9.9} stores "9.9", and a JSON
      // null stores null.
      instance.price = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.Promotion.PromotionItem.InfosBean object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    // A null price writes no key, so an unset bean round-trips to {}.
    if (object.price != null) {
      jg.writeStringField("price", object.price);
    }
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
