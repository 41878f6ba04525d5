/*
 * Reads and writes OldProductProbelmData as JSON, handling only the "pages" key. parse walks the
 * object's keys and hands each one to parseField. parseField fills the page list by passing every
 * array element to the PageBean mapper, and serialize writes the list back through that same
 * mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OldProductProbelmData$$JsonObjectMapper extends JsonMapper<OldProductProbelmData> {
  private static final JsonMapper<OldProductProbelmData.PageBean> pageBeanMapper = LoganSquare.mapperFor(OldProductProbelmData.PageBean.class);

  @Override
  public OldProductProbelmData parse(JsonParser jsonParser) throws IOException {
    OldProductProbelmData instance = new OldProductProbelmData();
    // Only a fresh parser lacks a current token. One already placed on a value, as inside an array
    // loop, is not advanced.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any nested value that parseField did not read, so the next nextToken lands on a
      // key or on END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OldProductProbelmData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pages".equals(fieldName)) {
      // A non-array value such as null clears the list. Elements that are not objects parse to
      // null and are still added.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<OldProductProbelmData.PageBean> collection0 = new java.util.ArrayList<OldProductProbelmData.PageBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          OldProductProbelmData.PageBean item0;
          item0 = pageBeanMapper.parse(jsonParser);
          collection0.add(item0);
        }
        instance.setPages(collection0);
      } else {
        instance.setPages(null);
      }
    }
  }

  @Override
  public void serialize(OldProductProbelmData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<OldProductProbelmData.PageBean> lslist = object.getPages();
    // A null list leaves the key out, and null elements are not written.
    if (lslist != null) {
      jsonGenerator.writeFieldName("pages");
      jsonGenerator.writeStartArray();

      for (OldProductProbelmData.PageBean lstelement : lslist) {
        if (lstelement != null) {
          pageBeanMapper.serialize(lstelement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
