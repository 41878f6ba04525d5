/*
 * Maps the verify_info JSON object to a VerifyInfoPojo and back. It has five string fields whose
 * JSON names carry a verify_ prefix that the Java names drop, so verify_des becomes description.
 * Parsing uses the usual start-object check, per-field dispatch and skip loop, and serializing
 * leaves out null fields.
 */
package com.quaronia.main.search.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchResultItemData$VerifyInfoPojo$$JsonObjectMapper extends JsonMapper<SearchResultItemData.VerifyInfoPojo> {
  @Override
  public SearchResultItemData.VerifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    SearchResultItemData.VerifyInfoPojo instance = new SearchResultItemData.VerifyInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, and fromPojo then leaves every verify field of the item
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skipping after each value steps over any nested structure that a string field did not
      // read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchResultItemData.VerifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("verify_des".equals(fieldName)) {
      // getValueAsString(null) returns the text of numbers and booleans, but gives null for JSON
      // null, objects and arrays, so those values clear the field and do not throw.
      instance.description = jsonParser.getValueAsString(null);
    } else if ("verify_status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("verify_text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("verify_type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("verify_uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Passing false lets a caller that has already opened an object append these five fields into
   * it.
   */
  @Override
  public void serialize(SearchResultItemData.VerifyInfoPojo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.description != null) {
      generator.writeStringField("verify_des", object.description);
    }
    if (object.status != null) {
      generator.writeStringField("verify_status", object.status);
    }
    if (object.text != null) {
      generator.writeStringField("verify_text", object.text);
    }
    if (object.type != null) {
      generator.writeStringField("verify_type", object.type);
    }
    if (object.uid != null) {
      generator.writeStringField("verify_uid", object.uid);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
