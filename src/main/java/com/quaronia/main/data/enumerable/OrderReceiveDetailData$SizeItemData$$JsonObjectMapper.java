/*
 * Converts one size entry between JSON and SizeItemData, with no superclass mapper. parse loops
 * over the keys, and parseField assigns the matching field and silently drops any key it does not
 * know. serialize writes each string only when it is non-null, but always writes the numeric
 * fields and is_check. The is_check flag goes through a shared YesNoConverter in both directions
 * instead of being read as a JSON boolean.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class OrderReceiveDetailData$SizeItemData$$JsonObjectMapper extends JsonMapper<OrderReceiveDetailData.SizeItemData> {
  /**
   * One converter instance is shared by every parse and serialize call on this mapper.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public OrderReceiveDetailData.SizeItemData parse(JsonParser jsonParser) throws IOException {
    OrderReceiveDetailData.SizeItemData instance = new OrderReceiveDetailData.SizeItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null element inside size_list reaches this point and returns null, which the calling
    // list loop still adds.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under keys that parseField ignored, so the loop stays on
      // key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderReceiveDetailData.SizeItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively; an unknown key falls through every branch and
    // is left for parse to skip.
    if ("bottom_color".equals(fieldName)) {
      instance.bottomColor = jsonParser.getValueAsString(null);
    } else if ("bottom_desc".equals(fieldName)) {
      instance.bottomDesc = jsonParser.getValueAsString(null);
    } else if ("default_num".equals(fieldName)) {
      // A missing key leaves the int at 0. A value Jackson cannot turn into an int, such as null
      // or an object, also gives 0 rather than an exception.
      instance.defaultNum = jsonParser.getValueAsInt();
    } else if ("is_check".equals(fieldName)) {
      // The converter's result is unboxed into the primitive field.
      instance.isChecked = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("max_amount".equals(fieldName)) {
      instance.maxAmount = jsonParser.getValueAsInt();
    } else if ("amount_max_tips".equals(fieldName)) {
      instance.maxAmountTips = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_color".equals(fieldName)) {
      instance.sizeColor = jsonParser.getValueAsString(null);
    } else if ("font_size".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so 13.7 is stored as the nearest
      // float. A missing key leaves 0.
      instance.sizeFontSize = (float) jsonParser.getValueAsDouble();
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsString(null);
    } else if ("toast".equals(fieldName)) {
      instance.toast = jsonParser.getValueAsString(null);
    } else if ("top_color".equals(fieldName)) {
      instance.topColor = jsonParser.getValueAsString(null);
    } else if ("top_desc".equals(fieldName)) {
      instance.topDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderReceiveDetailData.SizeItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bottomColor != null) {
      jsonGenerator.writeStringField("bottom_color", object.bottomColor);
    }
    if (object.bottomDesc != null) {
      jsonGenerator.writeStringField("bottom_desc", object.bottomDesc);
    }
    // Primitives have no null state, so default_num, max_amount and font_size are written even
    // when 0. A round trip therefore adds these keys to input that lacked them.
    jsonGenerator.writeNumberField("default_num", object.defaultNum);
    // The key and true are passed so that the converter writes the field name itself before its
    // value.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isChecked, "is_check", true, jsonGenerator);
    jsonGenerator.writeNumberField("max_amount", object.maxAmount);
    if (object.maxAmountTips != null) {
      jsonGenerator.writeStringField("amount_max_tips", object.maxAmountTips);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.sizeColor != null) {
      jsonGenerator.writeStringField("size_color", object.sizeColor);
    }
    jsonGenerator.writeNumberField("font_size", object.sizeFontSize);
    if (object.sizeId != null) {
      jsonGenerator.writeStringField("size_id", object.sizeId);
    }
    if (object.toast != null) {
      jsonGenerator.writeStringField("toast", object.toast);
    }
    if (object.topColor != null) {
      jsonGenerator.writeStringField("top_color", object.topColor);
    }
    if (object.topDesc != null) {
      jsonGenerator.writeStringField("top_desc", object.topDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
