/*
 * Maps a PriceIcon between JSON and its fields: three strings plus an "is_bold" flag that goes
 * through a shared YesNoConverter in both directions. parse walks the object key by key through
 * parseField. serialize writes each string only when it is non-null, but always hands the
 * primitive flag to the converter. The converter, not this class, decides how the flag looks in
 * JSON.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuDiscoverHeaderData$RankListData$PriceIcon$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.RankListData.PriceIcon> {
  /**
   * One converter instance serves every call of this mapper. Reading and writing both go through
   * it, so the two directions agree on the flag's form.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public SkuDiscoverHeaderData.RankListData.PriceIcon parse(JsonParser jsonParser) throws IOException {
    SkuDiscoverHeaderData.RankListData.PriceIcon object = new SkuDiscoverHeaderData.RankListData.PriceIcon();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null rather than an empty PriceIcon when the value is not an object, e.g.
    // "price_icon": null in an enclosing item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(SkuDiscoverHeaderData.RankListData.PriceIcon object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      object.bgColor = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      object.desc = jsonParser.getValueAsString(null);
    } else if ("font_color".equals(fieldName)) {
      object.fontColor = jsonParser.getValueAsString(null);
    } else if ("is_bold".equals(fieldName)) {
      // The converter reads the value at the current token, and its boxed result is unboxed into
      // the primitive field.
      object.bold = yesNoConverter.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.RankListData.PriceIcon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lvalue = object.bgColor;
    if (lvalue != null) {
      jsonGenerator.writeStringField("bg_color", lvalue);
    }
    String lvalue2 = object.desc;
    if (lvalue2 != null) {
      jsonGenerator.writeStringField("desc", lvalue2);
    }
    String lvalue3 = object.fontColor;
    if (lvalue3 != null) {
      jsonGenerator.writeStringField("font_color", lvalue3);
    }
    // The true argument has the converter write the "is_bold" key itself before the value. It is
    // called on every serialize, unlike the null-guarded string fields.
    yesNoConverter.serialize(object.bold, "is_bold", true,jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
