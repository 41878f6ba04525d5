/*
 * Reads and writes one ListBean entry of the confirm-order tab: two yes/no flags, a stock id, four
 * text fields and a nested size_info object. parse loops over one object's keys and passes each to
 * parseField. The flags go through YesNoConverter, size_info goes through the SkuBuySize.SizePrice
 * mapper, and unknown keys are skipped. serialize always writes the flags and the stock id, and
 * writes the strings and size_info only when non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuConfirmOrderTabConfig$ListBean$$JsonObjectMapper extends JsonMapper<SkuConfirmOrderTabConfig.ListBean> {
  /**
   * Shared by can_click and show_tips, in both directions.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
  private static final JsonMapper<SkuBuySize.SizePrice> SKUBUYSIZE_SIZEPRICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuySize.SizePrice.class);

  @Override
  public SkuConfirmOrderTabConfig.ListBean parse(JsonParser jsonParser) throws IOException {
    SkuConfirmOrderTabConfig.ListBean instance = new SkuConfirmOrderTabConfig.ListBean();
    // Advances to the first token when parse is called on a parser that has not started reading.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, which the tab mapper stores as a null element in its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren after each field discards the nested content of keys parseField ignored,
      // keeping the loop aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuConfirmOrderTabConfig.ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("can_click".equals(fieldName)) {
      // The converter returns a Boolean, which is unboxed into the primitive field.
      instance.canClick = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("notice".equals(fieldName)) {
      instance.notice = jsonParser.getValueAsString(null);
    } else if ("show_tips".equals(fieldName)) {
      instance.showTips = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("size_info".equals(fieldName)) {
      instance.sizeInfo = SKUBUYSIZE_SIZEPRICE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("stock_id".equals(fieldName)) {
      // stock_id becomes 0 when its value cannot be read as an int.
      instance.stockId = jsonParser.getValueAsInt();
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuConfirmOrderTabConfig.ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Flags are written through the converter with their field names, so the output uses the same
    // yes/no form that parse accepts. Both flags appear even when false.
    yesNoConverter.serialize(object.canClick, "can_click", true, jsonGenerator);
    String lslocalnotice = object.notice;
    if (lslocalnotice != null) {
      jsonGenerator.writeStringField("notice", lslocalnotice);
    }

    yesNoConverter.serialize(object.showTips, "show_tips", true, jsonGenerator);
    if (object.sizeInfo != null) {
      jsonGenerator.writeFieldName("size_info");
      SKUBUYSIZE_SIZEPRICE__JSONOBJECTMAPPER.serialize(object.sizeInfo, jsonGenerator, true);
    }

    // stockId is primitive and always written, as 0 if never set.
    jsonGenerator.writeNumberField("stock_id", object.stockId);
    String lslocalsubTitle = object.subTitle;
    if (lslocalsubTitle != null) {
      jsonGenerator.writeStringField("sub_title", lslocalsubTitle);
    }

    String lslocaltips = object.tips;
    if (lslocaltips != null) {
      jsonGenerator.writeStringField("tips", lslocaltips);
    }

    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
