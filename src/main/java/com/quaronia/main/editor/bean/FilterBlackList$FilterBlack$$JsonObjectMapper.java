/*
 * Converts one FilterBlack entry to and from JSON: "id" becomes a string and "model" a list of
 * strings, and any other key is ignored. It follows the same token walk as the list mapper,
 * skipping unread values after each field.
 */
package com.quaronia.main.editor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FilterBlackList$FilterBlack$$JsonObjectMapper extends JsonMapper<FilterBlackList.FilterBlack> {
  @Override
  public FilterBlackList.FilterBlack parse(JsonParser jsonParser) throws IOException {
    FilterBlackList.FilterBlack object = new FilterBlackList.FilterBlack();
    // A parser that has not been started is advanced once. A value that is not an object is
    // skipped and gives null, which the list mapper then stores as a null element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(FilterBlackList.FilterBlack object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("model".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each array item is read as text, and a JSON null item becomes a null entry. Example:
          // ["M1",null] gives a list holding "M1" and null.
          list.add(jsonParser.getValueAsString(null));
        }
        object.models = list;
      } else {
        object.models = null;
      }
    } else if ("id".equals(fieldName)) {
      object.id = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FilterBlackList.FilterBlack object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lparcel_models = object.models;
    // A null models list writes no "model" key. Null strings inside it are left out, so a list
    // holding "M1" and null is written as ["M1"].
    if (lparcel_models != null) {
      jsonGenerator.writeFieldName("model");
      jsonGenerator.writeStartArray();
      for (String element : lparcel_models) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
