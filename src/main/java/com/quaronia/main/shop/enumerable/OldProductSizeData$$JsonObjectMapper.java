/*
 * Reads and writes OldProductSizeData as JSON, mapping the "list" key to the public sizeList
 * field. parse walks the object's keys, and parseField builds the list by passing each array
 * element to the SizeList mapper. serialize writes the list back through that same mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OldProductSizeData$$JsonObjectMapper extends JsonMapper<OldProductSizeData> {
  /**
   * Resolved once at class load and shared by parse and serialize.
   */
  private static final JsonMapper<OldProductSizeData.SizeList> sizeListMapper = LoganSquare.mapperFor(OldProductSizeData.SizeList.class);

  @Override
  public OldProductSizeData parse(JsonParser jsonParser) throws IOException {
    OldProductSizeData instance = new OldProductSizeData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any non-object value is skipped and gives null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested value that an unknown key left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OldProductSizeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A non-array value clears sizeList, and elements that are not objects are added as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<OldProductSizeData.SizeList> collection0 = new java.util.ArrayList<OldProductSizeData.SizeList>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          OldProductSizeData.SizeList item0;
          item0 = sizeListMapper.parse(jsonParser);
          collection0.add(item0);
        }
        instance.sizeList = collection0;
      } else {
        instance.sizeList = null;
      }
    }
  }

  @Override
  public void serialize(OldProductSizeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<OldProductSizeData.SizeList> lslist = object.sizeList;
    // A null list writes no key, and null entries are skipped, so a list of three with one null
    // writes two objects.
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (OldProductSizeData.SizeList lstelement : lslist) {
        if (lstelement != null) {
          sizeListMapper.serialize(lstelement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
