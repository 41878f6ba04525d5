/*
 * Turns a PasterLibraryData JSON object into its version string and two lists, and back again.
 * parseField handles categories, topPackages and version itself and passes any other key to the
 * BaseRespData mapper. Each list element is delegated to the CategoryItem or PasterItemData
 * mapper. serialize writes the two lists and the version, then appends the base fields inside the
 * same object.
 */
package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PasterLibraryData$$JsonObjectMapper extends JsonMapper<PasterLibraryData> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<PasterListData.PasterItemData> pasterItemMapper = LoganSquare.mapperFor(PasterListData.PasterItemData.class);
  private static final JsonMapper<PasterLibraryData.CategoryItem> categoryItemMapper = LoganSquare.mapperFor(PasterLibraryData.CategoryItem.class);

  @Override
  public PasterLibraryData parse(JsonParser jsonParser) throws IOException {
    PasterLibraryData instance = new PasterLibraryData();
    // Advances a fresh parser to its first token. A parser already on a value, as when this object
    // is nested, is left where it is.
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
      // Discards any object or array value that parseField left unread, so the next loop step
      // lands on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PasterLibraryData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categories".equals(fieldName)) {
      // Any value other than an array, JSON null included, sets categories to null instead of an
      // empty list. Each element's result from the CategoryItem mapper is added as returned.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PasterLibraryData.CategoryItem> collection1 = new ArrayList<PasterLibraryData.CategoryItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PasterLibraryData.CategoryItem item1 = categoryItemMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.categories = collection1;
      } else {
        instance.categories = null;
      }
    } else if ("topPackages".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PasterListData.PasterItemData> collection2 = new ArrayList<PasterListData.PasterItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PasterListData.PasterItemData item2 = pasterItemMapper.parse(jsonParser);
          collection2.add(item2);
        }
        instance.topPackages = collection2;
      } else {
        instance.topPackages = null;
      }
    } else if ("version".equals(fieldName)) {
      // Stored as a string; a null or non-scalar value gives null.
      instance.version = jsonParser.getValueAsString(null);
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PasterLibraryData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PasterLibraryData.CategoryItem> lslistCategories = object.categories;
    if (lslistCategories != null) {
      jsonGenerator.writeFieldName("categories");
      jsonGenerator.writeStartArray();
      for (PasterLibraryData.CategoryItem lslistCategoriesItem : lslistCategories) {
        // Null entries are dropped on output, so a list of [item, null] is written as a
        // one-element array.
        if (lslistCategoriesItem != null) {
          categoryItemMapper.serialize(lslistCategoriesItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<PasterListData.PasterItemData> lslistTopPackages = object.topPackages;
    if (lslistTopPackages != null) {
      jsonGenerator.writeFieldName("topPackages");
      jsonGenerator.writeStartArray();
      for (PasterListData.PasterItemData lslistTopPackagesItem : lslistTopPackages) {
        if (lslistTopPackagesItem != null) {
          pasterItemMapper.serialize(lslistTopPackagesItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // A null version is left out entirely rather than written as JSON null.
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // Writes the base fields without braces of their own, inside the object opened above when
    // writeStartAndEnd is true.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
