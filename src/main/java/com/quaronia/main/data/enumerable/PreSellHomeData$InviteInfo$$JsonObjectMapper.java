/*
 * Reads and writes PreSellHomeData.InviteInfo, a JSON object with "icon" and "link" strings. parse
 * returns null for a value that is not an object and otherwise gives each key to parseField.
 * serialize writes only non-null fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PreSellHomeData$InviteInfo$$JsonObjectMapper extends JsonMapper<PreSellHomeData.InviteInfo> {
  @Override
  public PreSellHomeData.InviteInfo parse(JsonParser jsonParser) throws IOException {
    PreSellHomeData.InviteInfo instance = new PreSellHomeData.InviteInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field jumps over any object or array left unread, keeping the parser
    // on key boundaries.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Any other key is ignored here.
   */
  @Override
  public void parseField(PreSellHomeData.InviteInfo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      // Numbers and booleans are stored as their text, so true becomes "true". Null, objects and
      // arrays give null.
      instance.icon = jsonParser.getValueAsString(null);
    }
    else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    }
  }

  /**
   * When writeStartAndEnd is false only the fields are written, and the caller supplies the
   * braces.
   */
  @Override
  public void serialize(PreSellHomeData.InviteInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String icon = object.icon;
    if (icon != null) {
      jsonGenerator.writeStringField("icon", icon);
    }
    String link = object.link;
    if (link != null) {
      jsonGenerator.writeStringField("link", link);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
