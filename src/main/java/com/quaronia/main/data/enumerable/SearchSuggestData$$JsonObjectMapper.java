/*
 * Reads and writes SearchSuggestData as JSON through the LoganSquare streaming API over Jackson
 * tokens. parse walks the object's fields one by one and hands each to parseField. parseField
 * fills itemList from the "list" array, using the SuggestItem mapper for each element, and passes
 * every other name to the BaseNextKeyListPojo mapper. serialize writes "list" first and then lets
 * the parent mapper append its own fields inside the same JSON object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;

public final class SearchSuggestData$$JsonObjectMapper extends JsonMapper<SearchSuggestData> {
  /**
   * Handles the fields inherited from BaseNextKeyListPojo, so parse and serialize cover the whole
   * object without repeating the parent's keys here.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<SearchSuggestData.SuggestItem> SUGGESTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchSuggestData.SuggestItem.class);

  @Override
  public SearchSuggestData parse(JsonParser jsonParser) throws IOException {
    SearchSuggestData instance = new SearchSuggestData();
    // A fresh parser has no current token yet, so one advance puts it on the opening brace; any
    // other value, such as an array or null, is skipped whole and the result is null.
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
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume a nested object or array, for example under an unknown name,
      // this skips past it so the next loop step lands on a field name; after a consumed array the
      // parser already sits on END_ARRAY and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchSuggestData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A "list" value that is not an array, such as JSON null, leaves itemList null rather than
      // empty; an element that is not an object is added as null because the item mapper returns
      // null for it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SearchSuggestData.SuggestItem> collection1 = new ArrayList<SearchSuggestData.SuggestItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(SUGGESTITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.itemList = collection1;
      } else {
        instance.itemList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SearchSuggestData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<SearchSuggestData.SuggestItem> lslist = object.itemList;
    // A null list omits the "list" key entirely, and null elements are dropped, so a list of [a,
    // null, b] is written as two objects.
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (SearchSuggestData.SuggestItem lslistItem : lslist) {
        if (lslistItem != null) {
          SUGGESTITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Passing false makes the parent write its fields without opening and closing an object of its
    // own, so they land inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
