/*
 * Maps one brand item to and from JSON. Three text fields are copied directly, and has_series
 * passes through the yes/no converter. Unlike the other mappers here, it has no parent fallback,
 * so unknown keys are dropped.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class AppraisalBrandBean$BrandItemBean$$JsonObjectMapper extends JsonMapper<AppraisalBrandBean.BrandItemBean> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public AppraisalBrandBean.BrandItemBean parse(JsonParser jsonParser) throws IOException {
    // Built first but returned only if the input is an object. Otherwise null is returned.
    AppraisalBrandBean.BrandItemBean instance = new AppraisalBrandBean.BrandItemBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each key is read, its value parsed, then any unread object or array value is skipped so the
    // next key is found.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalBrandBean.BrandItemBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brand_id".equals(fieldName)) {
      instance.brandId = jsonParser.getValueAsString(null);
    } else if ("brand_img".equals(fieldName)) {
      instance.brandImg = jsonParser.getValueAsString(null);
    } else if ("brand_name".equals(fieldName)) {
      instance.brandName = jsonParser.getValueAsString(null);
    } else if ("has_series".equals(fieldName)) {
      // The converter's result is unboxed to the primitive field.
      instance.hasSeries = yesNoConverter.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(AppraisalBrandBean.BrandItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out, not written as JSON null.
    if (object.brandId != null) {
      jsonGenerator.writeStringField("brand_id", object.brandId);
    }

    if (object.brandImg != null) {
      jsonGenerator.writeStringField("brand_img", object.brandImg);
    }

    if (object.brandName != null) {
      jsonGenerator.writeStringField("brand_name", object.brandName);
    }
    // has_series is always written, true or false, through the converter.
    yesNoConverter.serialize(object.hasSeries, "has_series", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
