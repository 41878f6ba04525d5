/*
 * Converts a SupportCategoryListBean to and from a JSON object with five string keys. The
 * organization mapper calls it for each entry of "support_category_list". parse reads fields until
 * the closing brace and gives null for input that is not an object. serialize writes only non-null
 * fields, and writeStartAndEnd decides whether braces are written.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppraisalOrganizationBean$SupportCategoryListBean$$JsonObjectMapper extends JsonMapper<AppraisalOrganizationBean.SupportCategoryListBean> {
  @Override
  public AppraisalOrganizationBean.SupportCategoryListBean parse(JsonParser jsonParser) throws IOException {
    AppraisalOrganizationBean.SupportCategoryListBean instance = new AppraisalOrganizationBean.SupportCategoryListBean();
    // Only a fresh parser is moved here. Inside the caller's array loop, the parser already sits
    // on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A null element gives a null entry in the caller's list. An element that is itself an array
      // is skipped whole and also gives null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Object or array values under unknown keys are consumed here. Scalar values need no
      // skipping.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalOrganizationBean.SupportCategoryListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category_bg".equals(fieldName)) {
      // getValueAsString(null) turns scalars into text and gives null for a JSON null, an object
      // or an array.
      instance.categoryBg = jsonParser.getValueAsString(null);
    } else if ("category_icon".equals(fieldName)) {
      instance.categoryIcon = jsonParser.getValueAsString(null);
    } else if ("category_key".equals(fieldName)) {
      instance.categoryKey = jsonParser.getValueAsString(null);
    } else if ("category_name".equals(fieldName)) {
      instance.categoryName = jsonParser.getValueAsString(null);
    } else if ("jump_url".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraisalOrganizationBean.SupportCategoryListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.categoryBg != null) {
      jsonGenerator.writeStringField("category_bg", object.categoryBg);
    }

    if (object.categoryIcon != null) {
      jsonGenerator.writeStringField("category_icon", object.categoryIcon);
    }

    if (object.categoryKey != null) {
      jsonGenerator.writeStringField("category_key", object.categoryKey);
    }

    if (object.categoryName != null) {
      jsonGenerator.writeStringField("category_name", object.categoryName);
    }

    // Omitted fields parse back as null, so a bean whose fields are all null is written as {} and
    // reads back the same.
    if (object.jumpUrl != null) {
      jsonGenerator.writeStringField("jump_url", object.jumpUrl);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
