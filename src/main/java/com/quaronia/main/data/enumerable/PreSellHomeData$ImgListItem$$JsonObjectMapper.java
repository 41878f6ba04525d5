/*
 * Reads and writes PreSellHomeData.ImgListItem, a JSON object with "text" and "url" strings. parse
 * returns null for a value that is not an object and otherwise passes each key to parseField.
 * serialize writes a field only when it is non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PreSellHomeData$ImgListItem$$JsonObjectMapper extends JsonMapper<PreSellHomeData.ImgListItem> {
  @Override
  public PreSellHomeData.ImgListItem parse(JsonParser jsonParser) throws IOException {
    PreSellHomeData.ImgListItem instance = new PreSellHomeData.ImgListItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass consumes one key and its value. skipChildren then moves past any object or array
    // the key held, so unknown nested values do not derail the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys other than these two are ignored.
   */
  @Override
  public void parseField(PreSellHomeData.ImgListItem instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      // A scalar is kept as text, so "text": 42 becomes "42". Null, objects and arrays give null.
      instance.text = jsonParser.getValueAsString(null);
    }
    else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Null fields produce no output at all rather than a JSON null.
   */
  @Override
  public void serialize(PreSellHomeData.ImgListItem object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String text = object.text;
    if (text != null) {
      jsonGenerator.writeStringField("text", text);
    }
    String url = object.url;
    if (url != null) {
      jsonGenerator.writeStringField("url", url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
