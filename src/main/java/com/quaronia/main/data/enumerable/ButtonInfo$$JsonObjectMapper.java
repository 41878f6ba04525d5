/*
 * Reads and writes ButtonInfo as JSON with Jackson streaming calls, handing the nested "dialog"
 * and "precheck" objects to their own LoganSquare mappers. parse walks each field of an object
 * through parseField and, once the closing brace is reached, calls onJsonParseComplete so the
 * count-down is adjusted only after every field is in place. serialize writes each non-null field
 * back under a single key.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ButtonInfo$$JsonObjectMapper extends JsonMapper<ButtonInfo> {
  private static final JsonMapper<ButtonInfo.DialogInfo> DIALOG_INFO_MAPPER = LoganSquare.mapperFor(ButtonInfo.DialogInfo.class);
  private static final JsonMapper<ButtonInfo.PreCheckInfo> PRE_CHECK_INFO_MAPPER = LoganSquare.mapperFor(ButtonInfo.PreCheckInfo.class);

  @Override
  public ButtonInfo parse(JsonParser jsonParser) throws IOException {
    ButtonInfo instance = new ButtonInfo();
    // A fresh parser has no current token yet, so it is advanced onto the first one before the
    // object check.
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
      // Skips the value of an unhandled key when it is an object or array; after a nested mapper
      // the parser already sits on that object's END_OBJECT, so nothing more moves.
      jsonParser.skipChildren();
    }
    // Reached only for a real object, after all fields are read, so a positive count_down is
    // turned into an absolute deadline exactly once.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(ButtonInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    }
    else if ("count_down".equals(fieldName)) {
      // A value Jackson cannot read as a number falls back to its default of 0, which
      // onJsonParseComplete then leaves unchanged.
      instance.countDown = jsonParser.getValueAsLong();
    }
    else if ("dialog".equals(fieldName)) {
      instance.dialogInfo = DIALOG_INFO_MAPPER.parse(jsonParser);
    }
    else if ("jump_url".equals(fieldName) || "url".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString(null);
    }
    else if ("precheck".equals(fieldName)) {
      instance.preCheckInfo = PRE_CHECK_INFO_MAPPER.parse(jsonParser);
    }
    else if ("text".equals(fieldName) || "content".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
    else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    }
    else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ButtonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
    // countDown is a primitive, so it is always written, as 0 when unset; after parsing it holds
    // the millisecond deadline rather than the number that was read.
    jsonGenerator.writeNumberField("count_down", object.countDown);
    if (object.dialogInfo != null) {
      jsonGenerator.writeFieldName("dialog");
      DIALOG_INFO_MAPPER.serialize(object.dialogInfo, jsonGenerator, true);
    }
    if (object.jumpUrl != null) {
      // Only the first key name is written, so input that used "url" is written back as
      // "jump_url", and "content" as "text".
      jsonGenerator.writeStringField("jump_url", object.jumpUrl);
    }
    if (object.preCheckInfo != null) {
      jsonGenerator.writeFieldName("precheck");
      PRE_CHECK_INFO_MAPPER.serialize(object.preCheckInfo, jsonGenerator, true);
    }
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
