/*
 * Reads and writes PreSellHomeData.BindCodeInfo, a JSON object holding "link" and "title" strings.
 * parse returns null for a value that is not an object and otherwise hands each key to parseField.
 * serialize writes only the fields that are non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PreSellHomeData$BindCodeInfo$$JsonObjectMapper extends JsonMapper<PreSellHomeData.BindCodeInfo> {
  @Override
  public PreSellHomeData.BindCodeInfo parse(JsonParser jsonParser) throws IOException {
    PreSellHomeData.BindCodeInfo instance = new PreSellHomeData.BindCodeInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each key's value is handled, skipChildren moves past any object or array left unread
    // so the next pass starts on a key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Other keys are ignored here, and the loop in parse then skips any object or array they hold.
   */
  @Override
  public void parseField(PreSellHomeData.BindCodeInfo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("link".equals(fieldName)) {
      // A scalar is stored as its text, so 7 becomes "7", while null gives null.
      instance.link = jsonParser.getValueAsString(null);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false only the two fields are written, for a caller that opens and
   * closes the object itself.
   */
  @Override
  public void serialize(PreSellHomeData.BindCodeInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String link = object.link;
    if (link != null) {
      jsonGenerator.writeStringField("link", link);
    }
    String title = object.title;
    if (title != null) {
      jsonGenerator.writeStringField("title", title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
