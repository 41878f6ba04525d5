/*
 * Maps SkuSellInfo.HonestAccountInfo to and from JSON: an int default_amount, and a flag under
 * with_right_4_batch_pub read through YesNoConverter.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuSellInfo$HonestAccountInfo$$JsonObjectMapper extends JsonMapper<SkuSellInfo.HonestAccountInfo> {
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  /**
   * Returns null unless positioned on an object, in which case SkuSellInfo.honestInfo stays null.
   */
  @Override
  public SkuSellInfo.HonestAccountInfo parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.HonestAccountInfo instance = new SkuSellInfo.HonestAccountInfo();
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
  public void parseField(SkuSellInfo.HonestAccountInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("default_amount".equals(fieldName)) {
      // getValueAsInt gives 0 for a JSON null or non-numeric text and truncates a fractional
      // value, so 2.9 reads as 2.
      instance.defaultAmount = jsonParser.getValueAsInt();
    } else if ("with_right_4_batch_pub".equals(fieldName)) {
      // The key with_right_4_batch_pub is stored in withRightForBatchPub.
      instance.withRightForBatchPub = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    }
  }

  /**
   * Both values are primitives, so both keys are always written.
   */
  @Override
  public void serialize(SkuSellInfo.HonestAccountInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("default_amount", object.defaultAmount);
    YES_NO_CONVERTER.serialize(object.withRightForBatchPub, "with_right_4_batch_pub", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
