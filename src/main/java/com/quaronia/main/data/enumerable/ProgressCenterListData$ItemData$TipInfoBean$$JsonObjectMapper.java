/*
 * Reads and writes TipInfoBean, a flat object with the string fields "desc", "head_title" and
 * "link". parse loops over one object's keys and sends each value to parseField; serialize writes
 * each non-null field between optional braces.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProgressCenterListData$ItemData$TipInfoBean$$JsonObjectMapper extends JsonMapper<ProgressCenterListData.ItemData.TipInfoBean> {

  @Override
  public ProgressCenterListData.ItemData.TipInfoBean parse(JsonParser jsonParser) throws IOException {
    ProgressCenterListData.ItemData.TipInfoBean instance = new ProgressCenterListData.ItemData.TipInfoBean();
    // Handles both a fresh parser and a call from the ItemData mapper that already sits on
    // START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A "tip_info" that is null or not an object yields null here.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value left unread, keeping the loop on key tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProgressCenterListData.ItemData.TipInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // getValueAsString gives null for JSON null, objects and arrays, and text for other scalars;
      // unknown keys are ignored.
      instance.desc = jsonParser.getValueAsString((String) null);
    }
    else if ("head_title".equals(fieldName)) {
      instance.headTitle = jsonParser.getValueAsString((String) null);
    }
    else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ProgressCenterListData.ItemData.TipInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out of the output.
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }

    if (object.headTitle != null) {
      jsonGenerator.writeStringField("head_title", object.headTitle);
    }

    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
