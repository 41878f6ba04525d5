/*
 * Maps SkuBatchOperationInfo.TabInfo, with its three string members tips, title and type, to and
 * from JSON for LoganSquare. parse confirms an opening brace, then lets parseField fill the member
 * named by each key. serialize writes the non-null members back under the same keys.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBatchOperationInfo$TabInfo$$JsonObjectMapper extends JsonMapper<SkuBatchOperationInfo.TabInfo> {
  @Override
  public SkuBatchOperationInfo.TabInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SkuBatchOperationInfo.TabInfo instance = new SkuBatchOperationInfo.TabInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, yields null and leaves the parent's tab unset.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values that parseField ignored, keeping the parser on the field boundary.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuBatchOperationInfo.TabInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBatchOperationInfo.TabInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null members are omitted, so a TabInfo whose members are all null serializes as an empty
    // object.
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
