/*
 * Reads and writes PackBuySaleListData.Myself, a JSON object holding a text string and a link
 * string. parse loops over the object's fields and parseField stores the two known keys. serialize
 * writes each of them only when it is non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PackBuySaleListData$Myself$$JsonObjectMapper extends JsonMapper<PackBuySaleListData.Myself> {

  @Override
  public PackBuySaleListData.Myself parse(JsonParser jsonParser) throws IOException {
    PackBuySaleListData.Myself instance = new PackBuySaleListData.Myself();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, which Header.setMyself then stores.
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
  public void serialize(PackBuySaleListData.Myself object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
   * Other keys are ignored, and a nested value under such a key is skipped by parse.
   */
  @Override
  public void parseField(PackBuySaleListData.Myself object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link".equals(fieldName)) {
      // getValueAsString(null) turns JSON null into a null link.
      object.setLink(jsonParser.getValueAsString(null));
    } else if ("text".equals(fieldName)) {
      object.setText(jsonParser.getValueAsString(null));
    }
  }
}
