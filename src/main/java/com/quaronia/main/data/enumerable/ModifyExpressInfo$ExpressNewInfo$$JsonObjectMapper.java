/*
 * Reads and writes the new-express section, which holds a title string and an express_select
 * array. The shared ExpressItem mapper handles each element of the array. parse and parseField
 * follow the same key-by-key walk as the parent mapper, and the list is built element by element.
 * serialize writes the list back as an array, then the title.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ModifyExpressInfo$ExpressNewInfo$$JsonObjectMapper extends JsonMapper<ModifyExpressInfo.ExpressNewInfo> {
  private static final JsonMapper<ModifyExpressInfo.ExpressNewInfo.ExpressItem> COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYEXPRESSINFO_EXPRESSNEWINFO_EXPRESSITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ModifyExpressInfo.ExpressNewInfo.ExpressItem.class);

  @Override
  public ModifyExpressInfo.ExpressNewInfo parse(JsonParser jsonParser) throws IOException {
    ModifyExpressInfo.ExpressNewInfo instance = new ModifyExpressInfo.ExpressNewInfo();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ModifyExpressInfo.ExpressNewInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("express_select".equals(fieldName)) {
      // Only a real array builds a list. Any other value, including JSON null, leaves expressList
      // null rather than empty, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ModifyExpressInfo.ExpressNewInfo.ExpressItem> list = new ArrayList<ModifyExpressInfo.ExpressNewInfo.ExpressItem>();
        // Each element is parsed where it sits. An element that is not an object makes the item
        // mapper return null, and that null is still added, so [{"id":"1"}, null] gives a
        // two-entry list whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ModifyExpressInfo.ExpressNewInfo.ExpressItem item = COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYEXPRESSINFO_EXPRESSNEWINFO_EXPRESSITEM__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.expressList = list;
      } else {
        instance.expressList = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ModifyExpressInfo.ExpressNewInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    List<ModifyExpressInfo.ExpressNewInfo.ExpressItem> expressList = object.expressList;
    // A null list leaves the key out entirely, while an empty list writes "express_select": [].
    if (expressList != null) {
      generator.writeFieldName("express_select");
      generator.writeStartArray();
      for (ModifyExpressInfo.ExpressNewInfo.ExpressItem element : expressList) {
        // Null entries are dropped on output, so the two-entry list above is written back as a
        // one-element array.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYEXPRESSINFO_EXPRESSNEWINFO_EXPRESSITEM__JSONOBJECTMAPPER.serialize(element, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
