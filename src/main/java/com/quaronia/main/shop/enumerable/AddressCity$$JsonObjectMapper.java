/*
 * Converts AddressCity to and from JSON. "id" and "name" are scalars and "sub" is an array of
 * areas, each handed to the AddressArea mapper. parse scans one object field by field through
 * parseField. serialize always writes id, writes name when it is set, and writes the areas array
 * when the list is non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

public final class AddressCity$$JsonObjectMapper extends JsonMapper<AddressCity> {
  private static final JsonMapper<AddressArea> COM_NICE_MAIN_SHOP_ENUMERABLE_ADDRESSAREA__JSONOBJECTMAPPER = LoganSquare.mapperFor(AddressArea.class);

  @Override
  public AddressCity parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    AddressCity instance = new AddressCity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AddressCity instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Keys other than id, name and sub change nothing here, and parse then skips their value.
    if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsInt());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("sub".equals(fieldName)) {
      // A "sub" that is not an array, such as JSON null, sets areas to null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<AddressArea> collection = new ArrayList<AddressArea>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // The area mapper returns null for any element that is not an object, and that null is
          // still added, so the list keeps one entry per array element.
          AddressArea item = COM_NICE_MAIN_SHOP_ENUMERABLE_ADDRESSAREA__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setAreas(collection);
      } else {
        instance.setAreas(null);
      }

    }
  }

  @Override
  public void serialize(AddressCity object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("id", object.getId());

    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }

    java.util.List<AddressArea> lslist = object.getAreas();
    if (lslist != null) {
      jsonGenerator.writeFieldName("sub");
      jsonGenerator.writeStartArray();
      for (AddressArea lsElement : lslist) {
        // Null areas are dropped on output. For example, [{...}, 5] is read as two entries, the
        // second null, and is written back as one.
        if (lsElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_ADDRESSAREA__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
