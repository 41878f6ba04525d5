/*
 * Maps one entry of the series list between JSON and SeriesItemBean, with each of its three string
 * fields tied to one key. parse reads the object key by key through parseField and skips values it
 * does not handle. serialize writes each non-null field and wraps them in braces only when
 * writeStartAndEnd is true, which is how the list mapper calls it.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppraisalSeriesBean$SeriesItemBean$$JsonObjectMapper extends JsonMapper<AppraisalSeriesBean.SeriesItemBean> {

  @Override
  public AppraisalSeriesBean.SeriesItemBean parse(JsonParser jsonParser) throws IOException {
    AppraisalSeriesBean.SeriesItemBean instance = new AppraisalSeriesBean.SeriesItemBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null element inside series_list arrives here and comes back as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array under an unknown key so the next token read is the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalSeriesBean.SeriesItemBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("series_id".equals(fieldName)) {
      instance.seriesId = jsonParser.getValueAsString(null);
    } else if ("series_img".equals(fieldName)) {
      instance.seriesImg = jsonParser.getValueAsString(null);
    } else if ("series_name".equals(fieldName)) {
      instance.seriesName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraisalSeriesBean.SeriesItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out instead of being written as JSON null. Parsing the output leaves
    // that field null again.
    if (object.seriesId != null) {
      jsonGenerator.writeStringField("series_id", object.seriesId);
    }
    if (object.seriesImg != null) {
      jsonGenerator.writeStringField("series_img", object.seriesImg);
    }
    if (object.seriesName != null) {
      jsonGenerator.writeStringField("series_name", object.seriesName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
