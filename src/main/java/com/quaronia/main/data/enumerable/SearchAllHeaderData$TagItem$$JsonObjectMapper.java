/*
 * Converts one tag between JSON and SearchAllHeaderData.TagItem with the Jackson streaming parser
 * and generator; parse steps through the object's fields and parseField sets the three known
 * string fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes one tag of the search head: "id", "name" and "link". Null strings are left out
 * when writing.
 */
public final class SearchAllHeaderData$TagItem$$JsonObjectMapper extends JsonMapper<SearchAllHeaderData.TagItem> {

  @Override
  public SearchAllHeaderData.TagItem parse(JsonParser jsonParser) throws IOException {
    SearchAllHeaderData.TagItem instance = new SearchAllHeaderData.TagItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null is skipped and gives null instead of an empty tag.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that wasn't read, so an unknown key with nested content
      // doesn't derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchAllHeaderData.TagItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // A numeric id such as 7 is read as the text "7"; JSON null leaves the field null.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SearchAllHeaderData.TagItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets a caller write these fields into an object it has already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
