/*
 * Maps SkuSellInfo.Fee to and from JSON. Strings and doubles are read directly. can_click goes
 * through YesNoConverter, type goes through PriceChangeTypeConverter into feeType, predict_tip
 * through the SkuBuySize.SizePriceDesc mapper, and list through the SellPicBean mapper. Here the
 * key list holds a single object, unlike Info's list, which is an array of Fee.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuSellInfo$Fee$$JsonObjectMapper extends JsonMapper<SkuSellInfo.Fee> {
  private static final JsonMapper<SkuBuySize.SizePriceDesc> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYSIZE_SIZEPRICEDESC__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuySize.SizePriceDesc.class);
  private static final JsonMapper<SkuSellInfo.Fee.SellPicBean> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE_SELLPICBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.Fee.SellPicBean.class);
  /**
   * Converts the type key in both directions, between its JSON form and the PriceChangeType held
   * in feeType.
   */
  protected static final PriceChangeTypeConverter FEE_TYPE_CONVERTER = new PriceChangeTypeConverter();
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  /**
   * Same object walk as the other mappers. It returns null for a non-object element, which Info's
   * fee array then stores as a null entry.
   */
  @Override
  public SkuSellInfo.Fee parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.Fee instance = new SkuSellInfo.Fee();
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
  public void parseField(SkuSellInfo.Fee instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Fourteen keys are tested in order down to "type". For example, "min" passes the first eight
    // negated tests, fails the ninth, and its else branch sets min. "content_color" and "content"
    // are compared exactly, so their order does not matter.
    if (!"can_click".equals(fieldName)) { if (!"category".equals(fieldName)) { if (!"content_color".equals(fieldName)) { if (!"content".equals(fieldName)) { if (!"desc".equals(fieldName)) { if (!"hide_symbol".equals(fieldName)) { if (!"id".equals(fieldName)) { if (!"max".equals(fieldName)) { if (!"min".equals(fieldName)) { if (!"ratio".equals(fieldName)) { if (!"list".equals(fieldName)) { if (!"title".equals(fieldName)) { if (!"predict_tip".equals(fieldName)) { if ("type".equals(fieldName)) {
                // feeType is set only when the key is present; otherwise it keeps the field's
                // default of null.
                instance.feeType = FEE_TYPE_CONVERTER.parse(jsonParser);
              }
               } else {
                instance.predictTip = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYSIZE_SIZEPRICEDESC__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                instance.title = jsonParser.getValueAsString(null);
              }
               } else {
                // list must be an object here. For an array, the SellPicBean mapper skips it and
                // returns null.
                instance.pics = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE_SELLPICBEAN__JSONOBJECTMAPPER.parse(jsonParser);
              }
               } else {
                instance.ratio = jsonParser.getValueAsDouble();
              }
               } else {
                instance.min = jsonParser.getValueAsDouble();
              }
               } else {
                instance.max = jsonParser.getValueAsDouble();
              }
               } else {
                instance.id = jsonParser.getValueAsString(null);
              }
               } else {
                // hide_symbol is read as a plain boolean, not through YesNoConverter. Jackson's
                // getValueAsBoolean also accepts the text "true" and non-zero integers, and
                // returns false for anything else.
                instance.hideSymbol = jsonParser.getValueAsBoolean();
              }
               } else {
                instance.desc = jsonParser.getValueAsString(null);
              }
               } else {
                instance.content = jsonParser.getValueAsString(null);
              }
               } else {
                instance.contentColor = jsonParser.getValueAsString(null);
              }
               } else {
                instance.category = jsonParser.getValueAsString(null);
              }
               } else {
                instance.canClick = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
              }
         }

  /**
   * Unlike parse, the output always carries can_click, hide_symbol, max, min, ratio and type,
   * because they are written without a null check, even at default values. What a null feeType
   * becomes is left to the converter.
   */
  @Override
  public void serialize(SkuSellInfo.Fee object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    YES_NO_CONVERTER.serialize(object.canClick, "can_click", true, jsonGenerator);
    if (object.category != null) {
      jsonGenerator.writeStringField("category", object.category);
    }

    if (object.contentColor != null) {
      jsonGenerator.writeStringField("content_color", object.contentColor);
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }

    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }

    // Written with writeBooleanField, matching the plain boolean read in parseField.
    jsonGenerator.writeBooleanField("hide_symbol", object.hideSymbol);
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    jsonGenerator.writeNumberField("max", object.max);
    jsonGenerator.writeNumberField("min", object.min);
    jsonGenerator.writeNumberField("ratio", object.ratio);
    if (object.pics != null) {
      // The picture object goes out under list, the same key parseField reads it from.
      jsonGenerator.writeFieldName("list");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE_SELLPICBEAN__JSONOBJECTMAPPER.serialize(object.pics, jsonGenerator, true);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (object.predictTip != null) {
      jsonGenerator.writeFieldName("predict_tip");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYSIZE_SIZEPRICEDESC__JSONOBJECTMAPPER.serialize(object.predictTip, jsonGenerator, true);
    }

    FEE_TYPE_CONVERTER.serialize(object.feeType, "type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
