/*
 * Converts EditInfo between a JSON object and its two text keys. The JSON key last_time is bound
 * to the field lastModifyTime in both parseField and serialize, so renaming it on either side
 * alone breaks the round trip. parse hands each key to parseField, and serialize writes the fields
 * that are not null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AfterSaleConfig$EditInfo$$JsonObjectMapper extends JsonMapper<AfterSaleConfig.EditInfo> {

  @Override
  public AfterSaleConfig.EditInfo parse(JsonParser jsonParser) throws IOException {
    AfterSaleConfig.EditInfo instance = new AfterSaleConfig.EditInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object values give null, and arrays are skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values of keys that are not handled.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AfterSaleConfig.EditInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("defect_desc".equals(fieldName)) {
      instance.defectDesc = jsonParser.getValueAsString(null);
    } else if ("last_time".equals(fieldName)) {
      // last_time is kept as the text received, and no date parsing happens here.
      instance.lastModifyTime = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AfterSaleConfig.EditInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is left out when it is null.
    if (object.defectDesc != null) {
      jsonGenerator.writeStringField("defect_desc", object.defectDesc);
    }
    if (object.lastModifyTime != null) {
      jsonGenerator.writeStringField("last_time", object.lastModifyTime);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
