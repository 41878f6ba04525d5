/*
 * Maps SkuSellInfo.FlawMaterial, six string fields, to and from JSON. The key id maps to
 * materialId, and the index and count fields of the class are never read or written.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuSellInfo$FlawMaterial$$JsonObjectMapper extends JsonMapper<SkuSellInfo.FlawMaterial> {
  @Override
  public SkuSellInfo.FlawMaterial parse(JsonParser jsonParser) throws IOException {
    // Same walk as the other mappers: null for a non-object element, otherwise the filled
    // instance.
    SkuSellInfo.FlawMaterial instance = new SkuSellInfo.FlawMaterial();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Every value is read as a string, so a numeric id such as 42 becomes "42", while a nested
   * object or a JSON null becomes null.
   */
  @Override
  public void parseField(SkuSellInfo.FlawMaterial instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.getValueAsString(null);
    } else if ("deposit_code".equals(fieldName)) {
      instance.depositCode = jsonParser.getValueAsString(null);
    } else if ("examine_id".equals(fieldName)) {
      instance.examineId = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.materialId = jsonParser.getValueAsString(null);
    } else if ("img_url".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("summary".equals(fieldName)) {
      instance.summary = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Fields are written in key order, each only when non-null, so a material parsed from JSON with
   * missing keys serialises without them.
   */
  @Override
  public void serialize(SkuSellInfo.FlawMaterial object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.addTime != null) {
      jsonGenerator.writeStringField("add_time", object.addTime);
    }

    if (object.depositCode != null) {
      jsonGenerator.writeStringField("deposit_code", object.depositCode);
    }

    if (object.examineId != null) {
      jsonGenerator.writeStringField("examine_id", object.examineId);
    }

    // materialId goes back out under id, mirroring parseField.
    if (object.materialId != null) {
      jsonGenerator.writeStringField("id", object.materialId);
    }

    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("img_url", object.imgUrl);
    }

    if (object.summary != null) {
      jsonGenerator.writeStringField("summary", object.summary);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
