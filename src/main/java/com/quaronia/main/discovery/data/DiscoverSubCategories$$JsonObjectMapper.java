/*
 * Reads and writes DiscoverSubCategories as JSON, keeping the title string and building
 * subCategories from the content array through the shared DiscoverDetail.SubCategory mapper. parse
 * walks the object's keys and passes over unknown ones, and serialize emits only non-null fields.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class DiscoverSubCategories$$JsonObjectMapper extends JsonMapper<DiscoverSubCategories> {
  private static final JsonMapper<DiscoverDetail.SubCategory> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERDETAIL_SUBCATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverDetail.SubCategory.class);

  public DiscoverSubCategories parse(JsonParser jsonParser) throws IOException {
    DiscoverSubCategories instance = new DiscoverSubCategories();
    // Only a parser with no current token is advanced, so a nested call starts on the value it was
    // positioned at.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped whole and null returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any unconsumed nested value before the next key is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DiscoverSubCategories instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // content must be an array to be read; any other value, JSON null included, sets
      // subCategories to null, and elements that are not objects become null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DiscoverDetail.SubCategory> collection1 = new java.util.ArrayList<DiscoverDetail.SubCategory>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERDETAIL_SUBCATEGORY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.subCategories = collection1;
      } else {
        instance.subCategories = null;
      }
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(DiscoverSubCategories object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<DiscoverDetail.SubCategory> lslocalsubCategoriesList = object.subCategories;
    if (lslocalsubCategoriesList != null) {
      jsonGenerator.writeFieldName("content");
      jsonGenerator.writeStartArray();
      for (DiscoverDetail.SubCategory lslocalsubCategories : lslocalsubCategoriesList) {
        // Null entries are skipped on write, making the array shorter than the list.
        if (lslocalsubCategories != null) {
          COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERDETAIL_SUBCATEGORY__JSONOBJECTMAPPER.serialize(lslocalsubCategories, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Closes the object only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
