/*
 * Converts ProgressCenterHeadData to and from JSON for the keys "index", "list" and "title". Each
 * list entry is handed to the ListBean mapper, fetched once from LoganSquare. This class handles
 * the number, the string and the array framing.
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

public final class ProgressCenterHeadData$$JsonObjectMapper extends JsonMapper<ProgressCenterHeadData> {
  private static final JsonMapper<ProgressCenterHeadData.ListBean> COM_NICE_MAIN_DATA_ENUMERABLE_PROGRESSCENTERHEADDATA_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProgressCenterHeadData.ListBean.class);

  @Override
  public ProgressCenterHeadData parse(JsonParser parser) throws IOException {
    ProgressCenterHeadData instance = new ProgressCenterHeadData();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProgressCenterHeadData instance, String fieldName, JsonParser parser) throws IOException {
    if ("index".equals(fieldName)) {
      // getValueAsInt converts a number or a numeric string, so "3" gives 3, and returns 0 for
      // null or anything it cannot convert. A missing key leaves the field at its default of 0.
      instance.index = parser.getValueAsInt();
    } else if ("list".equals(fieldName)) {
      // Only a JSON array builds a new list; any other value, null included, sets list to null.
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProgressCenterHeadData.ListBean> collection1 = new ArrayList<ProgressCenterHeadData.ListBean>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element makes the ListBean mapper return null, and that null is stored as
          // an entry.
          collection1.add(COM_NICE_MAIN_DATA_ENUMERABLE_PROGRESSCENTERHEADDATA_LISTBEAN__JSONOBJECTMAPPER.parse(parser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = parser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProgressCenterHeadData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // index is a primitive, so it is written on every call, including a 0 that may come from a
    // missing key.
    generator.writeNumberField("index", object.index);
    List<ProgressCenterHeadData.ListBean> lstlist = object.list;
    if (lstlist != null) {
      generator.writeFieldName("list");
      generator.writeStartArray();

      // Null entries are skipped, so a list of [bean, null] is written as a one-element array.
      for (ProgressCenterHeadData.ListBean element : lstlist) {
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_PROGRESSCENTERHEADDATA_LISTBEAN__JSONOBJECTMAPPER.serialize(element, generator, true);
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
