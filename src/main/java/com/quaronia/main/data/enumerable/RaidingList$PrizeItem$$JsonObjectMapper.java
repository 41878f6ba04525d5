/*
 * Reads and writes RaidingList.PrizeItem. PrizeItem has no parent mapper, so parseField keeps only
 * its five known names and ignores the rest, and serialize writes only those five fields. parse
 * uses the same start-token check and field loop as the other mappers here.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RaidingList$PrizeItem$$JsonObjectMapper extends JsonMapper<RaidingList.PrizeItem> {

  @Override
  public RaidingList.PrizeItem parse(JsonParser jsonParser) throws IOException {
    RaidingList.PrizeItem instance = new RaidingList.PrizeItem();
    // Advances a fresh parser so the start-object check sees a real token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example a JSON null under first_prize, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Values under ignored names, including nested objects or arrays, are skipped here so the
      // loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RaidingList.PrizeItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // Non-numeric or null amounts become 0, while "amount":"3" parses to 3.
      instance.amount = jsonParser.getValueAsInt();
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("cover_320".equals(fieldName)) {
      instance.cover320 = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      // Any other name matches no branch and leaves the instance unchanged.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RaidingList.PrizeItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // amount is written even when it is 0, while each string is written only when non-null.
    jsonGenerator.writeNumberField("amount", object.amount);
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.cover320 != null) {
      jsonGenerator.writeStringField("cover_320", object.cover320);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
