/*
 * Converts AppraisalProductDetialBean to and from a flat JSON object with five string keys. parse
 * positions the parser, returns null for input that is not an object, and hands each key and value
 * pair to parseField, which ignores unknown keys. serialize writes the non-null fields in a fixed
 * order. It wraps them in braces only when writeStartAndEnd is true.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppraisalProductDetialBean$$JsonObjectMapper extends JsonMapper<AppraisalProductDetialBean> {
  @Override
  public AppraisalProductDetialBean parse(JsonParser jsonParser) throws IOException {
    AppraisalProductDetialBean instance = new AppraisalProductDetialBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For example, a JSON null or an array body gives null, not an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skips any object or array under an unknown key so the loop resumes at
      // the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalProductDetialBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brand_name".equals(fieldName)) {
      instance.brandName = jsonParser.getValueAsString(null);
    } else if ("category_name".equals(fieldName)) {
      instance.categoryName = jsonParser.getValueAsString(null);
    } else if ("img_url".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("publish_time".equals(fieldName)) {
      // A numeric value is stored as its text, for example 100 becomes "100". A JSON null gives
      // null.
      instance.publishTime = jsonParser.getValueAsString(null);
    } else if ("series_name".equals(fieldName)) {
      instance.seriesName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraisalProductDetialBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out entirely, so a bean with no values is written as {}.
    if (object.brandName != null) {
      jsonGenerator.writeStringField("brand_name", object.brandName);
    }

    if (object.categoryName != null) {
      jsonGenerator.writeStringField("category_name", object.categoryName);
    }

    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("img_url", object.imgUrl);
    }

    if (object.publishTime != null) {
      jsonGenerator.writeStringField("publish_time", object.publishTime);
    }

    if (object.seriesName != null) {
      jsonGenerator.writeStringField("series_name", object.seriesName);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
