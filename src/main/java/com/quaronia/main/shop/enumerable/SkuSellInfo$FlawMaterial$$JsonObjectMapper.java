package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON mapping for FlawMaterial. Only the six JSON fields are mapped; index and count are neither
 * read nor written.
 */
public final class SkuSellInfo$FlawMaterial$$JsonObjectMapper extends JsonMapper<SkuSellInfo.FlawMaterial> {
  @Override
  public SkuSellInfo.FlawMaterial parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.FlawMaterial instance = new SkuSellInfo.FlawMaterial();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object element gives null, which the HeaderTipInfo mapper still adds to its list.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSellInfo.FlawMaterial instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The key id fills materialId, and unknown keys are ignored.
    if ("add_time".equals(fieldName)) {
      instance.addTime = jsonParser.C0(null);
    } else if ("deposit_code".equals(fieldName)) {
      instance.depositCode = jsonParser.C0(null);
    } else if ("examine_id".equals(fieldName)) {
      instance.examineId = jsonParser.C0(null);
    } else if ("id".equals(fieldName)) {
      instance.materialId = jsonParser.C0(null);
    } else if ("img_url".equals(fieldName)) {
      instance.imgUrl = jsonParser.C0(null);
    } else if ("summary".equals(fieldName)) {
      instance.summary = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SkuSellInfo.FlawMaterial object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Each string is written only when it is not null.
    if (object.addTime != null) {
      jsonGenerator.q1("add_time", object.addTime);
    }

    if (object.depositCode != null) {
      jsonGenerator.q1("deposit_code", object.depositCode);
    }

    if (object.examineId != null) {
      jsonGenerator.q1("examine_id", object.examineId);
    }

    if (object.materialId != null) {
      jsonGenerator.q1("id", object.materialId);
    }

    if (object.imgUrl != null) {
      jsonGenerator.q1("img_url", object.imgUrl);
    }

    if (object.summary != null) {
      jsonGenerator.q1("summary", object.summary);
    }

    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
