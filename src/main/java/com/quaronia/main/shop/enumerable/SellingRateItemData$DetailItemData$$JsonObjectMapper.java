/*
 * Maps one DetailItemData: three doubles under "max", "min" and "ratio", plus a PriceChangeType
 * under "type" that goes through this mapper's own converter. The SellingRateItemData mapper uses
 * it for each element of a "detail" array, and its parse then returns null for any element that is
 * not an object. serialize always writes all four keys.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SellingRateItemData$DetailItemData$$JsonObjectMapper extends JsonMapper<SellingRateItemData.DetailItemData> {
  /**
   * A separate instance from the parent mapper's converter; the two share no state.
   */
  protected static final PriceChangeTypeConverter typeConverter = new PriceChangeTypeConverter();

  @Override
  public SellingRateItemData.DetailItemData parse(JsonParser jsonParser) throws IOException {
    SellingRateItemData.DetailItemData instance = new SellingRateItemData.DetailItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null here is how non-object array elements become null list entries.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under unknown keys inside the element.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SellingRateItemData.DetailItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("max".equals(fieldName)) {
      // A non-numeric value gives 0.0, the same as an absent key.
      instance.max = jsonParser.getValueAsDouble();
    } else if ("min".equals(fieldName)) {
      instance.min = jsonParser.getValueAsDouble();
    } else if ("ratio".equals(fieldName)) {
      instance.ratio = jsonParser.getValueAsDouble();
    } else if ("type".equals(fieldName)) {
      instance.type = typeConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SellingRateItemData.DetailItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The numbers are always written, so 0 cannot be told apart from a missing key after a round
    // trip.
    jsonGenerator.writeNumberField("max", object.max);
    jsonGenerator.writeNumberField("min", object.min);
    jsonGenerator.writeNumberField("ratio", object.ratio);
    // Runs even when type is null.
    typeConverter.serialize(object.type, "type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
