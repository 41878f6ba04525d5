/*
 * Maps SkuRankData.InfoItem to and from a JSON object with the string keys "first_text",
 * "last_text" and "price". parse steps through the keys and sends each value to parseField, which
 * stores only these three. serialize writes back the non-null ones, and the writeStartAndEnd flag
 * decides whether it also writes the object's braces.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuRankData$InfoItem$$JsonObjectMapper extends JsonMapper<SkuRankData.InfoItem> {
  @Override
  public SkuRankData.InfoItem parse(JsonParser jsonParser) throws IOException {
    SkuRankData.InfoItem instance = new SkuRankData.InfoItem();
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
      // This moves past an object or array value under an unknown or non-string key, so the next
      // nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuRankData.InfoItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("first_text".equals(fieldName)) {
      instance.firstText = jsonParser.getValueAsString(null);
    } else if ("last_text".equals(fieldName)) {
      instance.lastText = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // price is kept as text. A numeric 9.9 is read through getValueAsString and stored as "9.9",
      // and it is written back as a JSON string, not a number.
      instance.price = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuRankData.InfoItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lfirstText = object.firstText;
    if (lfirstText != null) {
      jsonGenerator.writeStringField("first_text", lfirstText);
    }

    String llastText = object.lastText;
    if (llastText != null) {
      jsonGenerator.writeStringField("last_text", llastText);
    }

    String lprice = object.price;
    if (lprice != null) {
      jsonGenerator.writeStringField("price", lprice);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
