/*
 * Converts the bottom button between JSON and ButtonBean, reading several strings, two long
 * numbers and a yes/no flag. parse fills the fields through parseField, then calls
 * onJsonParseComplete, which rewrites the countdown and start time from seconds into milliseconds.
 * serialize writes the fields as they are stored at that moment.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class BatchBuyOrderDetailConfig$BottomBean$ButtonBean$$JsonObjectMapper extends JsonMapper<BatchBuyOrderDetailConfig.BottomBean.ButtonBean> {
	
	/**
	 * One converter instance is shared by every parse and serialize call for the "value" key.
	 */
	protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public BatchBuyOrderDetailConfig.BottomBean.ButtonBean parse(JsonParser jsonParser) throws IOException {
    BatchBuyOrderDetailConfig.BottomBean.ButtonBean instance = new BatchBuyOrderDetailConfig.BottomBean.ButtonBean();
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
    // This runs only after all keys have been read, so the time conversion sees the final cut_down
    // and start_time values whatever order they arrived in. An object that returned null above
    // never reaches this call.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(BatchBuyOrderDetailConfig.BottomBean.ButtonBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("cut_down".equals(fieldName)) {
      // getValueAsLong gives 0 for JSON null or text that is not a number. A missing key also
      // leaves 0, and onJsonParseComplete leaves 0 unchanged.
      instance.countdown = jsonParser.getValueAsLong();
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("popup_text".equals(fieldName)) {
      instance.noticePermissionDialogContent = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      // YesNoConverter decides how the JSON value maps to true or false for orderStatusValue.
      instance.orderStatusValue = yesNoConverter.parse(jsonParser);
    } else if ("start_time".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyOrderDetailConfig.BottomBean.ButtonBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
      // Primitive longs are written unconditionally, so cut_down and start_time always appear, as
      // 0 when unset. After a parse they hold the converted millisecond values.
      jsonGenerator.writeNumberField("cut_down", object.countdown);
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.noticePermissionDialogContent != null) {
      jsonGenerator.writeStringField("popup_text", object.noticePermissionDialogContent);
    }
    // Passing true asks the converter to write the "value" field name together with its value.
    yesNoConverter.serialize(object.orderStatusValue, "value", true, jsonGenerator);
      jsonGenerator.writeNumberField("start_time", object.startTime);
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.textColor != null) {
      jsonGenerator.writeStringField("text_color", object.textColor);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
