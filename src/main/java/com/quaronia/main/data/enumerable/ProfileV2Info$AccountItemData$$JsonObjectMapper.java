/*
 * Maps AccountItemData between JSON and its fields, reading three string keys and writing back
 * only the non-null ones. The JSON key "amount" feeds the value field. The index field has no key
 * here and is neither read nor written.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileV2Info$AccountItemData$$JsonObjectMapper extends JsonMapper<ProfileV2Info.AccountItemData> {
  @Override
  public ProfileV2Info.AccountItemData parse(JsonParser jsonParser) throws IOException {
    ProfileV2Info.AccountItemData instance = new ProfileV2Info.AccountItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, and an enclosing list parser adds that as a null element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Every field here is a scalar, so this only matters when a key holds an unexpected object
      // or array, whose contents it skips.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileV2Info.AccountItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("amount".equals(fieldName)) {
      // The key and the field name differ: "amount" is stored in value and written back under
      // "amount".
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileV2Info.AccountItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String field = object.link;
    if (field != null) {
      jsonGenerator.writeStringField("link", field);
    }

    field = object.title;
    if (field != null) {
      jsonGenerator.writeStringField("title", field);
    }

    field = object.value;
    if (field != null) {
      jsonGenerator.writeStringField("amount", field);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
