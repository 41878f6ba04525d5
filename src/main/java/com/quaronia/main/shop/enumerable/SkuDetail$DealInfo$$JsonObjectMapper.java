/*
 * Maps a deal entry with an integer price, a flag read through a YesNoConverter and a size string.
 * Plain fields go through Jackson directly, while is_show is handed to the converter in both
 * directions.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuDetail$DealInfo$$JsonObjectMapper extends JsonMapper<SkuDetail.DealInfo> {
  /**
   * One converter instance serves all parse and serialize calls.
   */
  protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

  @Override
  public SkuDetail.DealInfo parse(JsonParser jsonParser) throws IOException {
    SkuDetail.DealInfo instance = new SkuDetail.DealInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(SkuDetail.DealInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("price".equals(fieldName)) {
      // getValueAsInt truncates fractions and converts numeric strings, so both 12.9 and "12" give
      // 12; unconvertible values give 0.
      instance.price = jsonParser.getValueAsInt();
    } else if ("is_show".equals(fieldName)) {
      // The converter's result is unboxed with booleanValue, so the field receives a plain true or
      // false.
      instance.isShow = YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.DealInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // price is written even when unset, as 0.
    jsonGenerator.writeNumberField("price", object.price);
    // Unlike the other fields, the key is handed to the converter along with the generator rather
    // than written here.
    YESNOCONVERTER.serialize(object.isShow, "is_show", true, jsonGenerator);
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
