/*
 * Reads and writes ArtHome.TabData, one entry of the home tab list. parse walks the fields of a
 * single JSON object, and parseField stores the title, search word and sub-category id as strings.
 * It builds the sub-tab list through the TrendSubTab mapper. Names it does not know are ignored,
 * and parse skips their nested values. serialize writes back only the fields that are not null.
 */
package com.quaronia.main.shop.enumerable.art;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ArtHome$TabData$$JsonObjectMapper extends JsonMapper<ArtHome.TabData> {
  private static final JsonMapper<TrendSubTab> trendSubTabMapper = LoganSquare.mapperFor(TrendSubTab.class);

  @Override
  public ArtHome.TabData parse(JsonParser jsonParser) throws IOException {
    ArtHome.TabData instance = new ArtHome.TabData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null inside a tab_list array, returns null, so the
    // parent tab list can hold null entries.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField does nothing for unknown names, so an unread object or array value is skipped
      // here to keep the loop on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ArtHome.TabData instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("sub_category_id".equals(fieldName)) {
      // getValueAsString with a null default gives null for a JSON null and the text form of a
      // number value.
      instance.subCategoryId = jsonParser.getValueAsString(null);
    } else if ("search_word".equals(fieldName)) {
      instance.searchWord = jsonParser.getValueAsString(null);
    } else if ("sub_tab".equals(fieldName)) {
      // A sub_tab value that is not an array, including null, leaves subTab null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TrendSubTab> collection1 = new ArrayList<TrendSubTab>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each entry goes through the TrendSubTab mapper, which returns null for an entry that
          // is not an object, and that null is kept in the list.
          collection1.add(trendSubTabMapper.parse(jsonParser));
        }
        instance.subTab = collection1;
      } else {
        instance.subTab = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ArtHome.TabData object, JsonGenerator generator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    String value1 = object.subCategoryId;
    if (value1 != null) {
      generator.writeStringField("sub_category_id", value1);
    }

    String value2 = object.searchWord;
    if (value2 != null) {
      generator.writeStringField("search_word", value2);
    }

    List<TrendSubTab> list = object.subTab;
    if (list != null) {
      generator.writeFieldName("sub_tab");
      generator.writeStartArray();

      for (TrendSubTab element : list) {
        // Null entries are left out of the written array, so the output can be shorter than the
        // list.
        if (element != null) {
          trendSubTabMapper.serialize(element, generator, true);
        }
      }

      generator.writeEndArray();
    }

    String value3 = object.title;
    if (value3 != null) {
      generator.writeStringField("title", value3);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
