/*
 * Converts one category entry to and from JSON. The three string keys are copied through
 * getValueAsString. research_brand goes through a shared YesNoConverter in both directions, so the
 * JSON form of that flag is whatever the converter reads and writes.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class AppraisalCategoryBean$CategoryItemBean$$JsonObjectMapper extends JsonMapper<AppraisalCategoryBean.CategoryItemBean> {
  /**
   * One converter instance is created at class load and used by both parseField and serialize.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public AppraisalCategoryBean.CategoryItemBean parse(JsonParser jsonParser) throws IOException {
    AppraisalCategoryBean.CategoryItemBean instance = new AppraisalCategoryBean.CategoryItemBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element is skipped and returns null.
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
  public void parseField(AppraisalCategoryBean.CategoryItemBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category_img".equals(fieldName)) {
      instance.categoryImg = jsonParser.getValueAsString(null);
    } else if ("category_code".equals(fieldName)) {
      // The category_code key fills categoryKey. The names differ, so the parse and serialize
      // branches must be kept in step.
      instance.categoryKey = jsonParser.getValueAsString(null);
    } else if ("category_name".equals(fieldName)) {
      instance.categoryName = jsonParser.getValueAsString(null);
    } else if ("research_brand".equals(fieldName)) {
      // The converter returns a boxed Boolean that is unboxed here into the primitive field. If
      // the key is absent this line never runs, and the field keeps its default of false.
      instance.toResearchBrand = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(AppraisalCategoryBean.CategoryItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.categoryImg != null) {
      jsonGenerator.writeStringField("category_img", object.categoryImg);
    }
    if (object.categoryKey != null) {
      jsonGenerator.writeStringField("category_code", object.categoryKey);
    }
    if (object.categoryName != null) {
      jsonGenerator.writeStringField("category_name", object.categoryName);
    }
    // Unlike the string fields, the flag is handed to the converter on every call, since a
    // primitive boolean has no null to test. The true argument asks the converter to write the
    // field name.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.toResearchBrand, "research_brand", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
