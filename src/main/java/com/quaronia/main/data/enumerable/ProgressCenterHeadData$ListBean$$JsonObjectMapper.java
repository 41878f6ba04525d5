/*
 * Converts ProgressCenterHeadData.ListBean to and from JSON using its two string keys, "title" and
 * "type"; any other key is ignored.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProgressCenterHeadData$ListBean$$JsonObjectMapper extends JsonMapper<ProgressCenterHeadData.ListBean> {

  @Override
  public ProgressCenterHeadData.ListBean parse(JsonParser parser) throws IOException {
    ProgressCenterHeadData.ListBean instance = new ProgressCenterHeadData.ListBean();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Anything other than an object, such as a number inside the parent's array, yields null after
    // its children are skipped. ProgressCenterHeadData's mapper stores that null as a list entry.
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
  public void parseField(ProgressCenterHeadData.ListBean instance, String fieldName, JsonParser parser) throws IOException {
    if ("title".equals(fieldName)) {
      // A JSON null or a missing key leaves title, and likewise type, as null.
      instance.title = parser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = parser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProgressCenterHeadData.ListBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null strings are left out instead of being written as JSON null, and they read back as null
    // anyway.
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      generator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }

}
