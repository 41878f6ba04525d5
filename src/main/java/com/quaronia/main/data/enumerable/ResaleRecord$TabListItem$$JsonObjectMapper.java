/*
 * Converts ResaleRecord.TabListItem, a key and name pair read from the tab_list array, to and from
 * JSON; parse drives parseField for each field, and serialize writes the non-null values in key,
 * name order.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResaleRecord$TabListItem$$JsonObjectMapper extends JsonMapper<ResaleRecord.TabListItem> {
  @Override
  public ResaleRecord.TabListItem parse(JsonParser jsonParser) throws IOException {
    ResaleRecord.TabListItem instance = new ResaleRecord.TabListItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Elements of tab_list that are not objects come back as null and are added to the list as
      // null entries.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // The values of any other keys are passed over in full.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResaleRecord.TabListItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("key".equals(fieldName)) {
      // A numeric key such as 2 is stored as "2".
      instance.key = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResaleRecord.TabListItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.key != null) {
      jsonGenerator.writeStringField("key", object.key);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
