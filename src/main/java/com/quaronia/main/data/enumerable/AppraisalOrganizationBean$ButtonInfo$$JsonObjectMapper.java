/*
 * Converts ButtonInfo to and from a JSON object with the string keys "desc" and "title". parse
 * returns null for any value that is not an object and ignores unknown keys. serialize leaves out
 * null fields and writes braces only when writeStartAndEnd is true, which is how the organization
 * mapper calls it for "button_info".
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppraisalOrganizationBean$ButtonInfo$$JsonObjectMapper extends JsonMapper<AppraisalOrganizationBean.ButtonInfo> {
  @Override
  public AppraisalOrganizationBean.ButtonInfo parse(JsonParser jsonParser) throws IOException {
    AppraisalOrganizationBean.ButtonInfo instance = new AppraisalOrganizationBean.ButtonInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores names it does not recognize, so any object or array held under such a
      // key is skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalOrganizationBean.ButtonInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // A non-string scalar becomes its text, so true is stored as "true". A JSON null gives null.
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraisalOrganizationBean.ButtonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
