/*
 * Reads and writes PreSellHomeData.ItemItem, a JSON object with "desc" and "title" strings, used
 * as one element of the Profit item list. parse returns null for a value that is not an object and
 * otherwise feeds each key to parseField. serialize writes only non-null fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PreSellHomeData$ItemItem$$JsonObjectMapper extends JsonMapper<PreSellHomeData.ItemItem> {
  @Override
  public PreSellHomeData.ItemItem parse(JsonParser jsonParser) throws IOException {
    PreSellHomeData.ItemItem instance = new PreSellHomeData.ItemItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each key is handled, skipChildren moves past any object or array it held, so the loop
    // resumes on the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Unlisted keys are ignored without error.
   */
  @Override
  public void parseField(PreSellHomeData.ItemItem instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // A scalar is kept as text, so 3 becomes "3". Null, objects and arrays give null.
      instance.desc = jsonParser.getValueAsString(null);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Fields that are null are skipped rather than written as JSON null.
   */
  @Override
  public void serialize(PreSellHomeData.ItemItem object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String desc = object.desc;
    if (desc != null) {
      jsonGenerator.writeStringField("desc", desc);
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
