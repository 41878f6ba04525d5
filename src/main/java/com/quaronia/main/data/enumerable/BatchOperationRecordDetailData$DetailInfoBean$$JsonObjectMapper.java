/*
 * Reads and writes DetailInfoBean as a flat JSON object of four string keys. parse loops over the
 * object's fields and parseField stores each recognized key, ignoring the rest. serialize writes
 * back only the non-null fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchOperationRecordDetailData$DetailInfoBean$$JsonObjectMapper extends JsonMapper<BatchOperationRecordDetailData.DetailInfoBean> {

  /**
   * Returns null when the value is not an object, for example a JSON null under "detail".
   */
  @Override
  public BatchOperationRecordDetailData.DetailInfoBean parse(JsonParser jp) throws IOException {
    BatchOperationRecordDetailData.DetailInfoBean instance = new BatchOperationRecordDetailData.DetailInfoBean();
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
      // Skips the whole value of an ignored key that is an object or array, so the loop resumes at
      // the next field name.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchOperationRecordDetailData.DetailInfoBean instance, String fieldName, JsonParser jp) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.addTime = jp.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jp.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id is kept as text, so a numeric value such as 42 is stored as "42". A JSON null, object
      // or array gives null.
      instance.id = jp.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchOperationRecordDetailData.DetailInfoBean object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.addTime != null) {
      generator.writeStringField("add_time", object.addTime);
    }
    if (object.desc != null) {
      generator.writeStringField("desc", object.desc);
    }
    if (object.id != null) {
      generator.writeStringField("id", object.id);
    }
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
