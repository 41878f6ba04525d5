/*
 * Maps SizeItemData to and from a JSON object, passing the icon object to the IconBean mapper and
 * the is_check flag to a YesNoConverter. parse advances into the object and hands each key to
 * parseField with the parser on its value; unknown keys are skipped. serialize always writes the
 * three numeric fields and the flag, because primitives have no null state, and writes the string
 * and icon fields only when they are non-null. A parse followed by a serialize can therefore add
 * default_num, max_amount, font_size and is_check keys that the input lacked.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class BatchSellNowDetailTabData$SizeItemData$$JsonObjectMapper extends JsonMapper<BatchSellNowDetailTabData.SizeItemData> {
  /**
   * Every parse and serialize call of this mapper shares this one converter instance.
   */
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  /**
   * Resolved once, at class load, through LoganSquare's mapper lookup.
   */
  private static final JsonMapper<BatchSellNowDetailTabData.IconBean> ICON_BEAN_MAPPER = LoganSquare.mapperFor(BatchSellNowDetailTabData.IconBean.class);

  @Override
  public BatchSellNowDetailTabData.SizeItemData parse(JsonParser jsonParser) throws IOException {
    BatchSellNowDetailTabData.SizeItemData instance = new BatchSellNowDetailTabData.SizeItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each iteration starts on a key; the second nextToken moves to its value before dispatch.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchSellNowDetailTabData.SizeItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bottom_color".equals(fieldName)) {
      instance.bottomColor = jsonParser.getValueAsString(null);
    } else if ("bottom_desc".equals(fieldName)) {
      instance.bottomDesc = jsonParser.getValueAsString(null);
    } else if ("default_num".equals(fieldName)) {
      // getValueAsInt turns numeric text such as "3" into 3, and returns 0 for null, objects,
      // arrays or text that is not a number.
      instance.defaultNum = jsonParser.getValueAsInt();
    } else if ("icon".equals(fieldName)) {
      // The icon mapper returns null for a non-object value, which sets the icon to null.
      instance.icon = ICON_BEAN_MAPPER.parse(jsonParser);
    } else if ("is_check".equals(fieldName)) {
      // is_check is read by the converter rather than by Jackson's boolean accessors, so the forms
      // it accepts are those YesNoConverter parses.
      instance.isChecked = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("max_amount".equals(fieldName)) {
      instance.maxAmount = jsonParser.getValueAsInt();
    } else if ("amount_max_tips".equals(fieldName)) {
      instance.maxAmountTips = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_color".equals(fieldName)) {
      instance.sizeColor = jsonParser.getValueAsString(null);
    } else if ("font_size".equals(fieldName)) {
      // Read as a double and narrowed to float: 14 becomes 14.0f, and digits beyond float
      // precision are dropped.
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
  public void serialize(BatchSellNowDetailTabData.SizeItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bottomColor != null) {
      jsonGenerator.writeStringField("bottom_color", object.bottomColor);
    }
    if (object.bottomDesc != null) {
      jsonGenerator.writeStringField("bottom_desc", object.bottomDesc);
    }
    // Written even when zero, since an int field cannot tell an absent key apart from 0.
    jsonGenerator.writeNumberField("default_num", object.defaultNum);
    if (object.icon != null) {
      jsonGenerator.writeFieldName("icon");
      ICON_BEAN_MAPPER.serialize(object.icon, jsonGenerator, true);
    }
    // The converter is given the is_check key itself, so no writeFieldName call precedes it.
    YES_NO_CONVERTER.serialize(object.isChecked, "is_check", true, jsonGenerator);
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
    // font_size is always written as a float number, and is 0.0 when the key was absent on input.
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
