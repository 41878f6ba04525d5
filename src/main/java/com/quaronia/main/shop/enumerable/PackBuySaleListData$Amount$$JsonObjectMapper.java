/*
 * Reads and writes PackBuySaleListData.Amount as a flat JSON object with desc, num and unit. parse
 * steps through the object's fields, and parseField sets the matching property and ignores any
 * other key. serialize writes desc and unit only when they are non-null, and always writes num.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PackBuySaleListData$Amount$$JsonObjectMapper extends JsonMapper<PackBuySaleListData.Amount> {

  @Override
  public PackBuySaleListData.Amount parse(JsonParser jsonParser) throws IOException {
    PackBuySaleListData.Amount instance = new PackBuySaleListData.Amount();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null, so a Header whose amount is JSON null keeps a null Amount.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(PackBuySaleListData.Amount object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDesc() != null) {
      jsonGenerator.writeStringField("desc", object.getDesc());
    }
    // num is a primitive int and is written even when it was never set, as 0.
    jsonGenerator.writeNumberField("num", object.getNum());
    if (object.getUnit() != null) {
      jsonGenerator.writeStringField("unit", object.getUnit());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Keys other than these three are ignored here, and parse then skips any nested value they
   * carry.
   */
  @Override
  public void parseField(PackBuySaleListData.Amount object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string or number value and null for JSON
      // null.
      object.setDesc(jsonParser.getValueAsString(null));
    } else if ("num".equals(fieldName)) {
      // A missing key leaves num at 0, and a value that cannot be read as an int also sets it to
      // 0.
      object.setNum(jsonParser.getValueAsInt());
    } else if ("unit".equals(fieldName)) {
      object.setUnit(jsonParser.getValueAsString(null));
    }
  }
}
