/*
 * Maps SellNowV2PriceDetailData.FeeItemData, a pair of optional strings, to and from JSON;
 * FeeDetailData's mapper calls it for its list and its end_list object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SellNowV2PriceDetailData$FeeItemData$$JsonObjectMapper extends JsonMapper<SellNowV2PriceDetailData.FeeItemData> {

  @Override
  public SellNowV2PriceDetailData.FeeItemData parse(JsonParser jsonParser) throws IOException {
    SellNowV2PriceDetailData.FeeItemData instance = new SellNowV2PriceDetailData.FeeItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null, which the caller keeps as a null list entry or a null
    // incomeData.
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
  public void parseField(SellNowV2PriceDetailData.FeeItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) gives null for a JSON null, an object or an array, and gives the text
    // of numbers and booleans, so "title": 5 becomes "5"; unknown keys are ignored.
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SellNowV2PriceDetailData.FeeItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lsdesc1 = object.desc;
    // Null fields are left out, so an item with both fields null is written as {}.
    if (lsdesc1 != null) {
      jsonGenerator.writeStringField("desc", lsdesc1);
    }

    String lstitle2 = object.title;
    if (lstitle2 != null) {
      jsonGenerator.writeStringField("title", lstitle2);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
