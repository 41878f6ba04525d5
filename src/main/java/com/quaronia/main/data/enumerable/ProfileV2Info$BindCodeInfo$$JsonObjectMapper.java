/*
 * Converts between JSON and BindCodeInfo using two string keys, "link" and "title". parse checks
 * that the value is an object, then passes each field's value to parseField. serialize writes each
 * non-null string under its key, and adds the surrounding braces only when writeStartAndEnd is
 * true.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileV2Info$BindCodeInfo$$JsonObjectMapper extends JsonMapper<ProfileV2Info.BindCodeInfo> {
  @Override
  public ProfileV2Info.BindCodeInfo parse(JsonParser jsonParser) throws IOException {
    ProfileV2Info.BindCodeInfo instance = new ProfileV2Info.BindCodeInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null, yields a null BindCodeInfo, which the root mapper
    // stores in bindCodeInfo.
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
  public void parseField(ProfileV2Info.BindCodeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link".equals(fieldName)) {
      // A JSON null sets the field to null. An object or array value also yields null, and the
      // parse loop then skips its contents.
      instance.link = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileV2Info.BindCodeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String field = object.link;
    // Null strings are left out, so an instance with no fields set is written as an empty object.
    if (field != null) {
      jsonGenerator.writeStringField("link", field);
    }

    field = object.title;
    if (field != null) {
      jsonGenerator.writeStringField("title", field);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
