package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetail$ContentConfig$$JsonObjectMapper extends JsonMapper<SkuDetail.ContentConfig> {
  /**
   * One CommonConfig mapper serves all three nested configs.
   */
  private static final JsonMapper<SkuDetail.CommonConfig> COMMONCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.CommonConfig.class);

  @Override
  public SkuDetail.ContentConfig parse(JsonParser jsonParser) throws IOException {
    SkuDetail.ContentConfig instance = new SkuDetail.ContentConfig();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    // Members are dispatched one at a time, so the nested configs may appear in any order in the
    // input.
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.ContentConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment_config".equals(fieldName)) {
      // Each nested config parses to null when its value is not an object. For example,
      // "comment_config": null leaves commentConfig null.
      instance.commentConfig = COMMONCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("appraisal_config".equals(fieldName)) {
      instance.appraisalConfig = COMMONCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("params_title".equals(fieldName)) {
      instance.paramsTitle = jsonParser.C0(null);
    } else if ("recommend_sku_title".equals(fieldName)) {
      instance.recommendSkuTitle = jsonParser.C0(null);
    } else if ("ugc_config".equals(fieldName)) {
      instance.ugcConfig = COMMONCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SkuDetail.ContentConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Each nested config is written as its key followed by a full object (serialize with true) and
    // is skipped entirely when null. params_title and recommend_sku_title sit between them as
    // plain strings.
    if (object.commentConfig != null) {
      jsonGenerator.x0("comment_config");
      COMMONCONFIG__JSONOBJECTMAPPER.serialize(object.commentConfig, jsonGenerator, true);
    }
    if (object.appraisalConfig != null) {
      jsonGenerator.x0("appraisal_config");
      COMMONCONFIG__JSONOBJECTMAPPER.serialize(object.appraisalConfig, jsonGenerator, true);
    }
    if (object.paramsTitle != null) {
      jsonGenerator.q1("params_title", object.paramsTitle);
    }
    if (object.recommendSkuTitle != null) {
      jsonGenerator.q1("recommend_sku_title", object.recommendSkuTitle);
    }
    if (object.ugcConfig != null) {
      jsonGenerator.x0("ugc_config");
      COMMONCONFIG__JSONOBJECTMAPPER.serialize(object.ugcConfig, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
