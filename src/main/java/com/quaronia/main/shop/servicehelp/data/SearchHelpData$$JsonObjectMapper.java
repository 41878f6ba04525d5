/*
 * Converts SearchHelpData to and from JSON, reading and writing only the "list" key. parse hands
 * each key to parseField, which builds the list with the SearchHelpData.ListBean mapper. serialize
 * writes the list back when it is not null.
 */
package com.quaronia.main.shop.servicehelp.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import java.util.ArrayList;
import java.util.List;

public final class SearchHelpData$$JsonObjectMapper extends JsonMapper<SearchHelpData> {
  /**
   * Fetched once when the class is initialised and shared by parse and serialize.
   */
  private static final JsonMapper<SearchHelpData.ListBean> SEARCHHELPDATA_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchHelpData.ListBean.class);

  @Override
  public SearchHelpData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    SearchHelpData instance = new SearchHelpData();
    // A new parser starts with no current token, so it is advanced onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object top value, e.g. null, is skipped and null is returned.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keys other than list are ignored. If such a key holds an object or array, it is skipped
      // here so that the loop's next token is a key again.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchHelpData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<SearchHelpData.ListBean> collection = new ArrayList<SearchHelpData.ListBean>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(SEARCHHELPDATA_LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection;
      } else {
        // A list value that is not an array, such as a string, leaves list null.
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(SearchHelpData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<SearchHelpData.ListBean> lslocallist = object.list;
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SearchHelpData.ListBean element : lslocallist) {
        // Null entries, which parse adds for non-object elements, are not written.
        if (element != null) {
          SEARCHHELPDATA_LISTBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
