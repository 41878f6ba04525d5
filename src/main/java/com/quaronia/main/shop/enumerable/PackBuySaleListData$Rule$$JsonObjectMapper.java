/*
 * Reads and writes PackBuySaleListData.Rule, a JSON object with a link string and a text string.
 * parse walks the object's fields, and parseField stores the two known keys and ignores the rest.
 * serialize writes each value only when it is non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PackBuySaleListData$Rule$$JsonObjectMapper extends JsonMapper<PackBuySaleListData.Rule> {

  @Override
  public PackBuySaleListData.Rule parse(JsonParser jsonParser) throws IOException {
    PackBuySaleListData.Rule instance = new PackBuySaleListData.Rule();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object rule yields null, which Header.setRule stores as is.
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
  public void serialize(PackBuySaleListData.Rule object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted rather than written as JSON null.
    if (object.getLink() != null) {
      jsonGenerator.writeStringField("link", object.getLink());
    }
    if (object.getText() != null) {
      jsonGenerator.writeStringField("text", object.getText());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Other keys are ignored, and parse skips any nested value they carry.
   */
  @Override
  public void parseField(PackBuySaleListData.Rule object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link".equals(fieldName)) {
      object.setLink(jsonParser.getValueAsString(null));
    } else if ("text".equals(fieldName)) {
      object.setText(jsonParser.getValueAsString(null));
    }
  }
}
