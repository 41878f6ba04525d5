/*
 * Maps one category entry, a category object plus its list of paster packages, to and from JSON.
 * parseField hands the nested category to the CategoryData mapper and each package to the
 * PasterItemData mapper. serialize writes both back through the same two mappers. Keys other than
 * category and packages are ignored.
 */
package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PasterLibraryData$CategoryItem$$JsonObjectMapper extends JsonMapper<PasterLibraryData.CategoryItem> {
  private static final JsonMapper<PasterListData.PasterItemData> pasterItemMapper = LoganSquare.mapperFor(PasterListData.PasterItemData.class);
  private static final JsonMapper<PasterLibraryData.CategoryData> categoryDataMapper = LoganSquare.mapperFor(PasterLibraryData.CategoryData.class);

  @Override
  public PasterLibraryData.CategoryItem parse(JsonParser jsonParser) throws IOException {
    PasterLibraryData.CategoryItem instance = new PasterLibraryData.CategoryItem();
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
      // After a nested category or packages value has been fully read, the parser sits on its
      // closing token, so this skip does nothing. It matters only for unknown keys that hold
      // objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PasterLibraryData.CategoryItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category".equals(fieldName)) {
      // The parser is already on the value's first token here, so the CategoryData mapper does not
      // advance it. A JSON null value makes that mapper return null, and category becomes null.
      instance.category = categoryDataMapper.parse(jsonParser);
    } else if ("packages".equals(fieldName)) {
      // A non-array value, JSON null included, makes packages null instead of an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PasterListData.PasterItemData> collection1 = new ArrayList<PasterListData.PasterItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PasterListData.PasterItemData item1 = pasterItemMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.packages = collection1;
      } else {
        instance.packages = null;
      }
    }
  }

  @Override
  public void serialize(PasterLibraryData.CategoryItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.category != null) {
      // The field name is written first and the nested mapper writes its own braces, which gives
      // "category":{...}.
      jsonGenerator.writeFieldName("category");
      categoryDataMapper.serialize(object.category, jsonGenerator, true);
    }
    List<PasterListData.PasterItemData> lslistPackages = object.packages;
    if (lslistPackages != null) {
      jsonGenerator.writeFieldName("packages");
      jsonGenerator.writeStartArray();
      for (PasterListData.PasterItemData lslistPackagesItem : lslistPackages) {
        if (lslistPackagesItem != null) {
          pasterItemMapper.serialize(lslistPackagesItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
