/*
 * Converts between a JSON object and DSPSecondLandUtil.Data, mapping the "clickid" and "dstlink"
 * keys onto clickId and dstLink. parse walks the object's fields and hands each one to parseField.
 * serialize writes back only the fields that are non-null.
 */
package com.quaronia.common.analytics.extensions.ad;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DSPSecondLandUtil$Data$$JsonObjectMapper extends JsonMapper<DSPSecondLandUtil.Data> {
  @Override
  public DSPSecondLandUtil.Data parse(JsonParser jsonParser) throws IOException {
    DSPSecondLandUtil.Data instance = new DSPSecondLandUtil.Data();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object, such as a bare string or an array, is skipped whole and
    // yields null rather than an empty Data.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren moves past any nested object or array that parseField left unread, so an
      // unknown key with a structured value does not derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DSPSecondLandUtil.Data instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("clickid".equals(fieldName)) {
      instance.clickId = jsonParser.getValueAsString(null);
    } else if ("dstlink".equals(fieldName)) {
      instance.dstLink = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DSPSecondLandUtil.Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.clickId != null) {
      jsonGenerator.writeStringField("clickid", object.clickId);
    }
    if (object.dstLink != null) {
      jsonGenerator.writeStringField("dstlink", object.dstLink);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
