/*
 * Converts GuideSkuData to and from JSON using Jackson streaming. parse walks one JSON object key
 * by key and hands each value to parseField, which fills the matching field. serialize writes the
 * fields back under the same keys. The yes/no flags go through the shared YesNoConverter and the
 * nested title object goes through the StringWithStyle mapper, so both directions depend on those
 * two helpers agreeing on the wire format. Keys it does not recognise are skipped rather than
 * rejected.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;

public final class GuideSkuData$$JsonObjectMapper extends JsonMapper<GuideSkuData> {
  /**
   * Resolved once when the class loads, and used both to read and to write the nested title
   * object.
   */
  private static final JsonMapper<StringWithStyle> STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

  @Override
  public GuideSkuData parse(JsonParser jsonParser) throws IOException {
    GuideSkuData instance = new GuideSkuData();
    // A fresh parser has no current token yet, so it is advanced once. A parser already positioned
    // at the object start, as when a caller has already read it, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null, an array or a string, yields null instead of an
    // instance. skipChildren consumes an array or object so the caller's parser is left past the
    // value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value before dispatch. The skipChildren that follows jumps past
      // any object or array that parseField ignored, for example an unknown key holding {"a":1},
      // so the next loop turn lands on a key.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GuideSkuData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // An unknown key falls through every branch and leaves the instance unchanged. A missing key
    // keeps the field default: false for the flags and null for the strings and title.
    if ("allow_close".equals(fieldName)) {
      instance.allowClose = YESNOCONVERTER.parse(jsonParser);
    } else if ("content".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or an object/array value instead of
      // throwing, and gives numbers and booleans as text, so 5 becomes "5".
      instance.content = jsonParser.getValueAsString(null);
    } else if ("guide_goods_id".equals(fieldName)) {
      instance.guideGoodsId = jsonParser.getValueAsString(null);
    } else if ("img_url".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("is_show".equals(fieldName)) {
      instance.isShow = YESNOCONVERTER.parse(jsonParser);
    } else if ("model_style".equals(fieldName)) {
      instance.modelStyle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GuideSkuData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object append these fields into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The flags are handed to the converter unconditionally with the true argument. The string
    // fields and title are written only when non-null, so a null value produces no key at all.
    YESNOCONVERTER.serialize(object.allowClose, "allow_close", true, jsonGenerator);
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.guideGoodsId != null) {
      jsonGenerator.writeStringField("guide_goods_id", object.guideGoodsId);
    }
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("img_url", object.imgUrl);
    }
    YESNOCONVERTER.serialize(object.isShow, "is_show", true, jsonGenerator);
    if (object.modelStyle != null) {
      jsonGenerator.writeStringField("model_style", object.modelStyle);
    }
    if (object.title != null) {
      // The key is written first because the nested mapper call writes only the value object.
      jsonGenerator.writeFieldName("title");
      STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.title, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
