/*
 * Maps one TabBean tab entry, with three plain string fields and a select flag that YesNoConverter
 * reads and writes. parse walks the object's fields and passes each one to parseField, which
 * ignores keys it does not know. serialize always emits select, then writes each string field only
 * when it is non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class MyPublishAppraisalBean$TabBean$$JsonObjectMapper extends JsonMapper<MyPublishAppraisalBean.TabBean> {
  /**
   * One converter instance shared by every parse and serialize call on this mapper.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public MyPublishAppraisalBean.TabBean parse(JsonParser jsonParser) throws IOException {
    MyPublishAppraisalBean.TabBean instance = new MyPublishAppraisalBean.TabBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and yields null, which the parent's tab_list loop adds as an
    // entry.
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
  public void parseField(MyPublishAppraisalBean.TabBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("select".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive field. If select is missing
      // from the JSON, the field keeps the primitive default of false.
      instance.select = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyPublishAppraisalBean.TabBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // select is a primitive, so it has no null check and is always passed to the converter. The
    // converter writes it under the key "select".
    boolean value = object.select;
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(Boolean.valueOf(value), "select", true, jsonGenerator);
    // Null strings are left out of the output, so a missing key round-trips as missing.
    String value2 = object.showNum;
    if (value2 != null) {
      jsonGenerator.writeStringField("show_num", value2);
    }
    String value3 = object.title;
    if (value3 != null) {
      jsonGenerator.writeStringField("title", value3);
    }
    String value4 = object.type;
    if (value4 != null) {
      jsonGenerator.writeStringField("type", value4);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
