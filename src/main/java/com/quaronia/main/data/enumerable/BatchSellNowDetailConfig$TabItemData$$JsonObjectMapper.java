/*
 * Reads and writes a single tab entry, a flat object with the string keys title and type. parse
 * loops over its fields and ignores other keys, and serialize omits null fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BatchSellNowDetailConfig$TabItemData$$JsonObjectMapper extends JsonMapper<BatchSellNowDetailConfig.TabItemData> {

  /**
   * Returns null for a non-object value, which the tab_list loop then stores as a null entry.
   */
  @Override
  public BatchSellNowDetailConfig.TabItemData parse(JsonParser jp) throws IOException {
    BatchSellNowDetailConfig.TabItemData instance = new BatchSellNowDetailConfig.TabItemData();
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
      // Skips nested values under ignored keys so the loop resumes at the next field name.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchSellNowDetailConfig.TabItemData instance, String fieldName, JsonParser jp) throws IOException {
    if ("title".equals(fieldName)) {
      instance.title = jp.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // type is kept as text, so a numeric type such as 1 is stored as "1".
      instance.type = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchSellNowDetailConfig.TabItemData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      generator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
