/*
 * Reads and writes DefectDesc, a flat object of five text keys. parse steps through the keys and
 * hands each value to parseField, and serialize writes back every field that is not null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AfterSaleConfig$DefectDesc$$JsonObjectMapper extends JsonMapper<AfterSaleConfig.DefectDesc> {

  /**
   * Returns an instance for an object value and null for anything else, leaving the parser on that
   * value's last token.
   */
  @Override
  public AfterSaleConfig.DefectDesc parse(JsonParser jsonParser) throws IOException {
    AfterSaleConfig.DefectDesc instance = new AfterSaleConfig.DefectDesc();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, JSON null included, produces null, so the enclosing field in
    // AfterSaleConfig is cleared.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes object or array values under keys this mapper does not read, so the loop's next
      // step lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AfterSaleConfig.DefectDesc instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each key stores its value as text: numbers and booleans become their string form, while
    // null, objects and arrays give null. Unknown keys match no branch and are ignored.
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("extend_tips".equals(fieldName)) {
      instance.extendTips = jsonParser.getValueAsString(null);
    } else if ("second_desc".equals(fieldName)) {
      instance.secondDesc = jsonParser.getValueAsString(null);
    } else if ("second_title".equals(fieldName)) {
      instance.secondTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AfterSaleConfig.DefectDesc object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the keys go into an object the caller has already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so parsing the output yields null for them again.
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.extendTips != null) {
      jsonGenerator.writeStringField("extend_tips", object.extendTips);
    }
    if (object.secondDesc != null) {
      jsonGenerator.writeStringField("second_desc", object.secondDesc);
    }
    if (object.secondTitle != null) {
      jsonGenerator.writeStringField("second_title", object.secondTitle);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
