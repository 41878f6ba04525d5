/*
 * Maps SkuDetail.DiscountData.Icon to and from JSON; it is an object with one text field under the
 * key "icon". parse checks for an object and gives each key to parseField, and serialize writes
 * the field only when it is not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetail$DiscountData$Icon$$JsonObjectMapper extends JsonMapper<SkuDetail.DiscountData.Icon> {
  @Override
  public SkuDetail.DiscountData.Icon parse(JsonParser jsonParser) throws IOException {
    SkuDetail.DiscountData.Icon instance = new SkuDetail.DiscountData.Icon();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array found under a key other than "icon", so the loop stays aligned
      // on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.DiscountData.Icon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      // A number such as 12 is kept as the text "12", while a JSON null or an object gives null.
      instance.icon = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.DiscountData.Icon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
