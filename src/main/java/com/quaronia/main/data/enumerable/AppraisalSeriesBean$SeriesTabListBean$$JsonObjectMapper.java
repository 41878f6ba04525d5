/*
 * Maps one tab entry between JSON and SeriesTabListBean. The select flag goes through a
 * YesNoConverter in both directions, while title and type are read and written as plain strings.
 * parse walks the object key by key via parseField. serialize passes select on every call but
 * writes title and type only when they are set.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class AppraisalSeriesBean$SeriesTabListBean$$JsonObjectMapper extends JsonMapper<AppraisalSeriesBean.SeriesTabListBean> {
  /**
   * One converter instance is shared by every parse and serialize call of this mapper.
   */
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  @Override
  public AppraisalSeriesBean.SeriesTabListBean parse(JsonParser jsonParser) throws IOException {
    AppraisalSeriesBean.SeriesTabListBean instance = new AppraisalSeriesBean.SeriesTabListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null element inside tab_list ends up here and is returned as null.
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
  public void parseField(AppraisalSeriesBean.SeriesTabListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("select".equals(fieldName)) {
      // The converter returns a boxed Boolean, which is unboxed into the primitive field.
      instance.select = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraisalSeriesBean.SeriesTabListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // select is a primitive with no null state, so it goes to the converter with its key on every
    // call. A bean whose select was never read passes false.
    YES_NO_CONVERTER.serialize(object.select, "select", true, jsonGenerator);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
