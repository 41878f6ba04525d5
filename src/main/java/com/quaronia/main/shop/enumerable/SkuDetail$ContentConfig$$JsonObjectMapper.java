/*
 * Maps a content configuration that mixes two plain strings with three nested config objects.
 * parseField reads the nested ones through a single shared CommonConfig mapper, so all three
 * follow that mapper's key rules, and serialize writes each nested object after its own field
 * name. A nested value that is not an object is stored as null and then omitted on output.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetail$ContentConfig$$JsonObjectMapper extends JsonMapper<SkuDetail.ContentConfig> {
  /**
   * Obtained once through LoganSquare.mapperFor and reused for comment_config, appraisal_config
   * and ugc_config.
   */
  private static final JsonMapper<SkuDetail.CommonConfig> COMMONCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.CommonConfig.class);

  @Override
  public SkuDetail.ContentConfig parse(JsonParser jsonParser) throws IOException {
    SkuDetail.ContentConfig instance = new SkuDetail.ContentConfig();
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

  @Override
  public void parseField(SkuDetail.ContentConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment_config".equals(fieldName)) {
      // The parser sits on the nested START_OBJECT here; the nested parse consumes through its
      // END_OBJECT, so the following skipChildren in parse finds nothing left to skip.
      instance.commentConfig = COMMONCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("appraisal_config".equals(fieldName)) {
      instance.appraisalConfig = COMMONCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("params_title".equals(fieldName)) {
      // params_title and recommend_sku_title are read as plain text, not through the shared
      // mapper.
      instance.paramsTitle = jsonParser.getValueAsString(null);
    } else if ("recommend_sku_title".equals(fieldName)) {
      instance.recommendSkuTitle = jsonParser.getValueAsString(null);
    } else if ("ugc_config".equals(fieldName)) {
      instance.ugcConfig = COMMONCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SkuDetail.ContentConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The field name must be written before delegating, because the nested serialize is called
    // with true and writes only the braces and contents.
    if (object.commentConfig != null) {
      jsonGenerator.writeFieldName("comment_config");
      COMMONCONFIG__JSONOBJECTMAPPER.serialize(object.commentConfig, jsonGenerator, true);
    }
    if (object.appraisalConfig != null) {
      jsonGenerator.writeFieldName("appraisal_config");
      COMMONCONFIG__JSONOBJECTMAPPER.serialize(object.appraisalConfig, jsonGenerator, true);
    }
    if (object.paramsTitle != null) {
      jsonGenerator.writeStringField("params_title", object.paramsTitle);
    }
    if (object.recommendSkuTitle != null) {
      jsonGenerator.writeStringField("recommend_sku_title", object.recommendSkuTitle);
    }
    if (object.ugcConfig != null) {
      jsonGenerator.writeFieldName("ugc_config");
      COMMONCONFIG__JSONOBJECTMAPPER.serialize(object.ugcConfig, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
