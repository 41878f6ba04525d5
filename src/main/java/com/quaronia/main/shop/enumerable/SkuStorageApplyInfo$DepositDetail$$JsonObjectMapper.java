/*
 * Maps each deposit_detail element to SkuStorageApplyInfo.DepositDetail. The JSON key desc fills
 * the description field and the key title fills title. parse loops over the object's keys and
 * returns null for non-object input. serialize writes only the strings that are set. The parent
 * mapper calls parse once per array element.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuStorageApplyInfo$DepositDetail$$JsonObjectMapper extends JsonMapper<SkuStorageApplyInfo.DepositDetail> {
  @Override
  public SkuStorageApplyInfo.DepositDetail parse(JsonParser jsonParser) throws IOException {
    SkuStorageApplyInfo.DepositDetail instance = new SkuStorageApplyInfo.DepositDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object array element, such as a bare string, is skipped and returns null, which the
    // parent still adds to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuStorageApplyInfo.DepositDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // The JSON key desc fills the Java field description; because the names differ, both this
      // line and the serializer must change together.
      instance.description = jsonParser.getValueAsString(null);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuStorageApplyInfo.DepositDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An instance with both strings null serializes as an empty object {}.
    if (object.description != null) {
      jsonGenerator.writeStringField("desc", object.description);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
