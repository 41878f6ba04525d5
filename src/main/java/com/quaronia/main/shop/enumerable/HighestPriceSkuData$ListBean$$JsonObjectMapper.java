package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * There is no parent mapper here, so unknown keys inside a list entry are dropped.
 */
public final class HighestPriceSkuData$ListBean$$JsonObjectMapper extends JsonMapper<HighestPriceSkuData.ListBean> {

  @Override
  public HighestPriceSkuData.ListBean parse(JsonParser jsonParser) throws IOException {
    HighestPriceSkuData.ListBean instance = new HighestPriceSkuData.ListBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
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
  public void parseField(HighestPriceSkuData.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched by exact name, so their order in the JSON does not matter. A repeated key
    // keeps its last value.
    if ("bid_price".equals(fieldName)) {
      instance.setBidPrice(jsonParser.C0(null));
    } else if ("bid_size".equals(fieldName)) {
      instance.setBidSize(jsonParser.C0(null));
    } else if ("bid_time".equals(fieldName)) {
      // bid_time is the only numeric field. The rest are stored as strings.
      instance.setBidTime(jsonParser.z0());
    } else if ("cover".equals(fieldName)) {
      instance.setCover(jsonParser.C0(null));
    } else if ("cover_320".equals(fieldName)) {
      instance.setCover320(jsonParser.C0(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.C0(null));
    } else if ("logo".equals(fieldName)) {
      instance.setLogo(jsonParser.C0(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.C0(null));
    } else if ("release_time".equals(fieldName)) {
      instance.setReleaseTime(jsonParser.C0(null));
    } else if ("sku".equals(fieldName)) {
      instance.setSku(jsonParser.C0(null));
    }
  }

  @Override
  public void serialize(HighestPriceSkuData.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Other fields are omitted when null, so a parse-then-serialize round trip keeps only the keys
    // that had values.
    if (object.getBidPrice() != null) {
      jsonGenerator.q1("bid_price", object.getBidPrice());
    }
    if (object.getBidSize() != null) {
      jsonGenerator.q1("bid_size", object.getBidSize());
    }
    // Written unconditionally because a long cannot be null. An absent bid_time therefore comes
    // back out as 0.
    jsonGenerator.M0("bid_time", object.getBidTime());
    if (object.getCover() != null) {
      jsonGenerator.q1("cover", object.getCover());
    }
    if (object.getCover320() != null) {
      jsonGenerator.q1("cover_320", object.getCover320());
    }
    if (object.getId() != null) {
      jsonGenerator.q1("id", object.getId());
    }
    if (object.getLogo() != null) {
      jsonGenerator.q1("logo", object.getLogo());
    }
    if (object.getName() != null) {
      jsonGenerator.q1("name", object.getName());
    }
    if (object.getReleaseTime() != null) {
      jsonGenerator.q1("release_time", object.getReleaseTime());
    }
    if (object.getSku() != null) {
      jsonGenerator.q1("sku", object.getSku());
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
