/*
 * Reads and writes PreSellHomeData.Logo, an image reference with integer "height" and "width" and
 * a "url" string. parse returns null for a value that is not an object and passes each key to
 * parseField. serialize always writes both sizes and writes url only when it is non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PreSellHomeData$Logo$$JsonObjectMapper extends JsonMapper<PreSellHomeData.Logo> {
  @Override
  public PreSellHomeData.Logo parse(JsonParser jsonParser) throws IOException {
    PreSellHomeData.Logo instance = new PreSellHomeData.Logo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field skips any object or array the key held, so the loop stays on
    // key boundaries.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PreSellHomeData.Logo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      // getValueAsInt coerces where it can, so "height": "30" gives 30. Null, or text that is not
      // a number, gives 0.
      instance.height = jsonParser.getValueAsInt();
    }
    else if ("url".equals(fieldName)) {
      // Non-string scalars are kept as text, and null, objects and arrays give null.
      instance.url = jsonParser.getValueAsString(null);
    }
    else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PreSellHomeData.Logo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // int fields have no null, so both sizes are written every time, as 0 when the input lacked
    // them.
    jsonGenerator.writeNumberField("height", object.height);
    String url = object.url;
    if (url != null) {
      jsonGenerator.writeStringField("url", url);
    }
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
