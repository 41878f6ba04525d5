/*
 * Reads and writes one SuggestItem, whose only mapped key is "content". parse moves to the opening
 * brace, then loops over the fields, and parseField keeps only "content" as a string. serialize
 * writes "content" only when it is non-null, so a missing value round-trips as a missing key.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchSuggestData$SuggestItem$$JsonObjectMapper extends JsonMapper<SearchSuggestData.SuggestItem> {

  @Override
  public SearchSuggestData.SuggestItem parse(JsonParser jsonParser) throws IOException {
    SearchSuggestData.SuggestItem instance = new SearchSuggestData.SuggestItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object value; the list parser in SearchSuggestData's mapper then adds
    // that null as an element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under keys parseField ignores, keeping the loop aligned on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchSuggestData.SuggestItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // getValueAsString turns other scalars into text, so 12 becomes "12", while JSON null,
      // objects and arrays give the null default.
      instance.content = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SearchSuggestData.SuggestItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
