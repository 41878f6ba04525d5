/*
 * Converts BidBean to and from a JSON object whose keys title and price are stored as the strings
 * text and value. parse loops over the object's fields, passes each to parseField and ignores
 * unknown keys. serialize writes only the strings that are not null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean.BidBean;

import java.io.IOException;

public final class BidDetailConfigV3Bean$BidBean$$JsonObjectMapper extends JsonMapper<BidBean> {
  @Override
  public BidBean parse(JsonParser jsonParser) throws IOException {
    BidBean instance = new BidBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as the entry 5 inside price_list, makes parse return null, and the
    // list parser still adds that null.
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
  public void parseField(BidBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      // A numeric value such as 12.5 is kept as the string "12.5", and a JSON null leaves the
      // field null.
      instance.text = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BidBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("title", object.text);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("price", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
