/*
 * Converts SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.ParamsBean to and from JSON through
 * three string keys: checked, size and size_id. parse loops over the keys and parseField copies
 * the known ones. serialize writes back each non-null value.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsDetailsResponse$ActivityInfoBean$SizeListBean$ParamsBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.ParamsBean> {
  @Override
  public SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.ParamsBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.ParamsBean instance = new SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.ParamsBean();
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
  public void parseField(SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.ParamsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("checked".equals(fieldName)) {
      // checked is kept as a string, not a boolean. A JSON true arrives as the text "true", so any
      // test of it must compare strings.
      instance.setChecked(jsonParser.getValueAsString((String) null));
    } else if ("size".equals(fieldName)) {
      instance.setSize(jsonParser.getValueAsString((String) null));
    } else if ("size_id".equals(fieldName)) {
      // size_id is text too; a numeric id such as 9 becomes "9".
      instance.setSizeId(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.ParamsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Values are written back as JSON strings whatever their original type, so a checked that was
    // true in the input comes out as "true" in quotes.
    if (object.getChecked() != null) {
      jsonGenerator.writeStringField("checked", object.getChecked());
    }
    if (object.getSize() != null) {
      jsonGenerator.writeStringField("size", object.getSize());
    }
    if (object.getSizeId() != null) {
      jsonGenerator.writeStringField("size_id", object.getSizeId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
