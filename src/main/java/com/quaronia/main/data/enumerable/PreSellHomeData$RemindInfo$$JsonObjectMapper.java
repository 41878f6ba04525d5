/*
 * Reads and writes PreSellHomeData.RemindInfo. It holds a nested "btn" object handled by the
 * ButtonInfo mapper, a "popup_text" string and a "value" flag passed through YesNoConverter. parse
 * returns null for a value that is not an object and hands each key to parseField. serialize
 * writes the button and the text only when they are non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class PreSellHomeData$RemindInfo$$JsonObjectMapper extends JsonMapper<PreSellHomeData.RemindInfo> {
  /**
   * A single converter instance is shared by parse and serialize for the "value" key.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();
  private static final JsonMapper<ButtonInfo> COM_NICE_MAIN_DATA_ENUMERABLE_BUTTONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ButtonInfo.class);

  @Override
  public PreSellHomeData.RemindInfo parse(JsonParser jsonParser) throws IOException {
    PreSellHomeData.RemindInfo instance = new PreSellHomeData.RemindInfo();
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
  public void parseField(PreSellHomeData.RemindInfo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("btn".equals(fieldName)) {
      // A non-object "btn", such as null, leaves btnInfo null.
      instance.btnInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BUTTONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("popup_text".equals(fieldName)) {
      instance.popupText = jsonParser.getValueAsString(null);
    }
    else if ("value".equals(fieldName)) {
      // The converter's result is unboxed into the primitive remindValue. When the key is absent
      // the field keeps false.
      instance.remindValue = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(PreSellHomeData.RemindInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.btnInfo != null) {
      jsonGenerator.writeFieldName("btn");
      COM_NICE_MAIN_DATA_ENUMERABLE_BUTTONINFO__JSONOBJECTMAPPER.serialize(object.btnInfo, jsonGenerator, true);
    }
    String popupText = object.popupText;
    if (popupText != null) {
      jsonGenerator.writeStringField("popup_text", popupText);
    }
    // remindValue is primitive, so "value" is written on every call. The converter is given the
    // key and writes the entry itself.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.remindValue, "value", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
