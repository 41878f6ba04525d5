/*
 * Converts one HighestPriceSkuData.ListBean entry to and from JSON for LoganSquare; the
 * HighestPriceSkuData mapper calls it for each element of its "list" array. parse reads the
 * entry's keys, and parseField stores each known one through the bean's setters. serialize writes
 * the fields back through the getters and omits null strings.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HighestPriceSkuData$ListBean$$JsonObjectMapper extends JsonMapper<HighestPriceSkuData.ListBean> {

  @Override
  public HighestPriceSkuData.ListBean parse(JsonParser jsonParser) throws IOException {
    HighestPriceSkuData.ListBean instance = new HighestPriceSkuData.ListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as null inside the array, is skipped and returns null. The
    // calling mapper still adds that null to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under unrecognized keys, so the loop resumes at the next
      // key of this entry.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HighestPriceSkuData.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively. A key that no branch matches is discarded,
    // because this mapper passes nothing to a parent mapper.
    if ("bid_price".equals(fieldName)) {
      instance.setBidPrice(jsonParser.getValueAsString(null));
    } else if ("bid_size".equals(fieldName)) {
      instance.setBidSize(jsonParser.getValueAsString(null));
    } else if ("bid_time".equals(fieldName)) {
      // getValueAsLong converts numbers and numeric strings, so both 1700 and "1700" store 1700.
      // JSON null, non-numeric text or a nested value store 0, the same as an absent key.
      instance.setBidTime(jsonParser.getValueAsLong());
    } else if ("cover".equals(fieldName)) {
      instance.setCover(jsonParser.getValueAsString(null));
    } else if ("cover_320".equals(fieldName)) {
      instance.setCover320(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("logo".equals(fieldName)) {
      instance.setLogo(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("release_time".equals(fieldName)) {
      instance.setReleaseTime(jsonParser.getValueAsString(null));
    } else if ("sku".equals(fieldName)) {
      instance.setSku(jsonParser.getValueAsString(null));
    } else if ("user_name".equals(fieldName)) {
      instance.setUserName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(HighestPriceSkuData.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBidPrice() != null) {
      jsonGenerator.writeStringField("bid_price", object.getBidPrice());
    }
    if (object.getBidSize() != null) {
      jsonGenerator.writeStringField("bid_size", object.getBidSize());
    }
    // bid_time has no null check because it is a primitive long, so it is always written. It is
    // written as 0 when the input lacked it, so a round trip adds the key.
    jsonGenerator.writeNumberField("bid_time", object.getBidTime());
    if (object.getCover() != null) {
      jsonGenerator.writeStringField("cover", object.getCover());
    }
    if (object.getCover320() != null) {
      jsonGenerator.writeStringField("cover_320", object.getCover320());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getLogo() != null) {
      jsonGenerator.writeStringField("logo", object.getLogo());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getReleaseTime() != null) {
      jsonGenerator.writeStringField("release_time", object.getReleaseTime());
    }
    if (object.getSku() != null) {
      jsonGenerator.writeStringField("sku", object.getSku());
    }
    if (object.getUserName() != null) {
      jsonGenerator.writeStringField("user_name", object.getUserName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
