/*
 * Converts FilterBlackList to and from JSON with Jackson's streaming API in the LoganSquare mapper
 * form. The only field it knows is "list", an array whose objects are each passed to the
 * FilterBlack mapper. Every other field name is ignored and its value skipped.
 */
package com.quaronia.main.editor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FilterBlackList$$JsonObjectMapper extends JsonMapper<FilterBlackList> {
  private static final JsonMapper<FilterBlackList.FilterBlack> FILTERBLACKLIST_FILTERBLACK__JSONOBJECTMAPPER = LoganSquare.mapperFor(FilterBlackList.FilterBlack.class);

  @Override
  public FilterBlackList parse(JsonParser jsonParser) throws IOException {
    FilterBlackList object = new FilterBlackList();
    // Steps a fresh parser onto its first token. Anything other than an object start is skipped
    // and returns null.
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
      // Skips whatever parseField left unread, so unknown fields with nested values do not derail
      // the loop.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(FilterBlackList object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Example: "list":[{"id":"a"}] yields one FilterBlack. A non-array value sets filters to
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FilterBlackList.FilterBlack> list = new ArrayList<FilterBlackList.FilterBlack>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(FILTERBLACKLIST_FILTERBLACK__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.filters = list;
      } else {
        object.filters = null;
      }
    }
  }

  @Override
  public void serialize(FilterBlackList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FilterBlackList.FilterBlack> lparcel_filters = object.filters;
    // Null filters write no "list" key, and null elements are dropped from the array.
    if (lparcel_filters != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (FilterBlackList.FilterBlack element : lparcel_filters) {
        if (element != null) {
          FILTERBLACKLIST_FILTERBLACK__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
