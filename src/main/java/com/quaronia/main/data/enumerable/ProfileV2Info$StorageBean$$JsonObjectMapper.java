/*
 * Converts StorageBean between JSON and its three string fields: "tip", "tip_link" and "title". It
 * is reached through OrderMenuInfo's "storage" key. parse requires an object and routes each field
 * value to parseField, and serialize writes only the non-null strings.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileV2Info$StorageBean$$JsonObjectMapper extends JsonMapper<ProfileV2Info.StorageBean> {
  @Override
  public ProfileV2Info.StorageBean parse(JsonParser jsonParser) throws IOException {
    ProfileV2Info.StorageBean instance = new ProfileV2Info.StorageBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, returns null, leaving the caller's storageInfo null.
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
  public void parseField(ProfileV2Info.StorageBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tip".equals(fieldName)) {
      instance.tip = jsonParser.getValueAsString(null);
    } else if ("tip_link".equals(fieldName)) {
      // "tip_link" is stored in tipLink and written back under the same key.
      instance.tipLink = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileV2Info.StorageBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String field = object.tip;
    // Leaving out null values keeps those fields out of the output entirely.
    if (field != null) {
      jsonGenerator.writeStringField("tip", field);
    }

    field = object.tipLink;
    if (field != null) {
      jsonGenerator.writeStringField("tip_link", field);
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
