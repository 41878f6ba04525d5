/*
 * Converts the desc_info JSON object to and from a DescInfoPojo with its two text fields, color
 * and content, by streaming Jackson tokens. parse moves to the object start, hands each field
 * value to parseField and skips whatever the field left unread, while serialize writes only the
 * fields that are not null.
 */
package com.quaronia.main.search.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchResultItemData$DescInfoPojo$$JsonObjectMapper extends JsonMapper<SearchResultItemData.DescInfoPojo> {
  @Override
  public SearchResultItemData.DescInfoPojo parse(JsonParser jsonParser) throws IOException {
    SearchResultItemData.DescInfoPojo instance = new SearchResultItemData.DescInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, is skipped whole and yields
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This steps past a nested object or array that parseField did not consume, so unknown or
      // unexpected values never derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchResultItemData.DescInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SearchResultItemData.DescInfoPojo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.color != null) {
      generator.writeStringField("color", object.color);
    }
    if (object.content != null) {
      generator.writeStringField("content", object.content);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
