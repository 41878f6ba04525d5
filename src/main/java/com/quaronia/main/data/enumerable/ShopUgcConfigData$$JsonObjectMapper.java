/*
 * Converts ShopUgcConfigData to and from JSON. The "is_show" flag goes to isShowNew, and the
 * "title" array goes to the tabs list. Each array element is read and written by the ShopUgcType
 * mapper. parse follows the usual object walk and skips unknown keys, and serialize always writes
 * the flag but writes the array only when the list is non-null.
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

public final class ShopUgcConfigData$$JsonObjectMapper extends JsonMapper<ShopUgcConfigData> {
  private static final JsonMapper<ShopUgcType> COM_NICE_MAIN_DATA_ENUMERABLE_SHOPUGCTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShopUgcType.class);

  @Override
  public ShopUgcConfigData parse(JsonParser jsonParser) throws IOException {
    ShopUgcConfigData instance = new ShopUgcConfigData();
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
  public void parseField(ShopUgcConfigData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_show".equals(fieldName)) {
      instance.isShowNew = jsonParser.getValueAsBoolean();
    } else if ("title".equals(fieldName)) {
      // Only a JSON array fills tabs. Any other value for "title", including null or a single
      // object, sets tabs to null and not an empty list, and the parse loop then skips that value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShopUgcType> list = new ArrayList<ShopUgcType>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed where it stands; an element that is not an object makes the
          // element mapper return null, and that null is added to the list.
          list.add(COM_NICE_MAIN_DATA_ENUMERABLE_SHOPUGCTYPE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tabs = list;
      } else {
        instance.tabs = null;
      }
    }
  }

  @Override
  public void serialize(ShopUgcConfigData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Always written, so a missing "is_show" in the input comes back out as false.
    jsonGenerator.writeBooleanField("is_show", object.isShowNew);
    List<ShopUgcType> tabs = object.tabs;
    if (tabs != null) {
      jsonGenerator.writeFieldName("title");
      jsonGenerator.writeStartArray();
      for (ShopUgcType type : tabs) {
        // Null entries are dropped here, so [a, null, b] is written as a two-element array and the
        // indices shift.
        if (type != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_SHOPUGCTYPE__JSONOBJECTMAPPER.serialize(type, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
