/*
 * Reads and writes SearchConfigData's three public string fields directly, with no setters. parse
 * loops over the keys of one object and lets parseField match each name. Unmatched keys are passed
 * over, and any nested structure under them is skipped. serialize omits each null field, so a
 * round trip keeps absent keys absent.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchConfigData$$JsonObjectMapper extends JsonMapper<SearchConfigData> {
  @Override
  public SearchConfigData parse(JsonParser jsonParser) throws IOException {
    SearchConfigData instance = new SearchConfigData();
    // Advances a fresh parser onto its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, including JSON null, returns null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed for unknown keys whose values are objects or arrays; without it the loop would read
      // their inner keys as fields of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchConfigData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching is exact and case-sensitive; any other spelling is ignored.
    if ("bottom_redirect_h5_url".equals(fieldName)) {
      instance.bottomRedirectH5Url = jsonParser.getValueAsString(null);
    } else if ("bottom_tips".equals(fieldName)) {
      instance.bottomTips = jsonParser.getValueAsString(null);
    } else if ("search_style".equals(fieldName)) {
      instance.searchStyle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SearchConfigData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the keys are appended to an object the caller already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.bottomRedirectH5Url != null) {
      jsonGenerator.writeStringField("bottom_redirect_h5_url", object.bottomRedirectH5Url);
    }
    if (object.bottomTips != null) {
      jsonGenerator.writeStringField("bottom_tips", object.bottomTips);
    }
    if (object.searchStyle != null) {
      jsonGenerator.writeStringField("search_style", object.searchStyle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
