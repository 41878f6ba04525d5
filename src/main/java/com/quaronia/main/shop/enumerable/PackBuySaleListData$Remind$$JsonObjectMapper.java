/*
 * Reads and writes PackBuySaleListData.Remind, a JSON object with popup_text and value strings.
 * parse walks the object's fields and parseField stores the two known keys, ignoring any others.
 * serialize writes each string only when it is non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PackBuySaleListData$Remind$$JsonObjectMapper extends JsonMapper<PackBuySaleListData.Remind> {

  @Override
  public PackBuySaleListData.Remind parse(JsonParser jsonParser) throws IOException {
    PackBuySaleListData.Remind instance = new PackBuySaleListData.Remind();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object remind yields null, which Header.setRemind stores as is.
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
  public void serialize(PackBuySaleListData.Remind object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null values are omitted, and a missing key parses back to null.
    if (object.getPopupText() != null) {
      jsonGenerator.writeStringField("popup_text", object.getPopupText());
    }
    if (object.getValue() != null) {
      jsonGenerator.writeStringField("value", object.getValue());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * value is read as text, so a numeric JSON value arrives in its string form.
   */
  @Override
  public void parseField(PackBuySaleListData.Remind object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("popup_text".equals(fieldName)) {
      object.setPopupText(jsonParser.getValueAsString(null));
    } else if ("value".equals(fieldName)) {
      object.setValue(jsonParser.getValueAsString(null));
    }
  }
}
