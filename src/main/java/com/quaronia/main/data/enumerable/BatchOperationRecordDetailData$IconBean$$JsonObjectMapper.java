/*
 * Reads and writes IconBean, a flat JSON object of three string keys. Unrecognized keys are
 * ignored on parse, and null fields are omitted on serialize.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchOperationRecordDetailData$IconBean$$JsonObjectMapper extends JsonMapper<BatchOperationRecordDetailData.IconBean> {

  /**
   * Returns null when the current token does not start an object, so an "icon": null value leaves
   * iconBean null.
   */
  @Override
  public BatchOperationRecordDetailData.IconBean parse(JsonParser jp) throws IOException {
    BatchOperationRecordDetailData.IconBean instance = new BatchOperationRecordDetailData.IconBean();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips an object or array value under an ignored key so the next token read is a field name
      // or the closing brace.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchOperationRecordDetailData.IconBean instance, String fieldName, JsonParser jp) throws IOException {
    if ("bg_color".equals(fieldName)) {
      // Values are stored as text without any format check. A number is converted to its text and
      // a JSON null gives null.
      instance.bgColor = jp.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jp.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchOperationRecordDetailData.IconBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.bgColor != null) {
      generator.writeStringField("bg_color", object.bgColor);
    }
    if (object.text != null) {
      generator.writeStringField("text", object.text);
    }
    if (object.textColor != null) {
      generator.writeStringField("text_color", object.textColor);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
