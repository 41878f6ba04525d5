/*
 * Maps GrowthCodeData.SnkrsData to and from JSON. Seven string fields are read and written
 * directly, and the nested button object goes to the ButtonInfo mapper held in a static field.
 * parse checks for an opening brace, loops over the fields and dispatches each one through
 * parseField. serialize writes each non-null field and delegates button with writeStartAndEnd
 * true, so the button gets its own braces. Field names not listed are dropped, because this type
 * has no parent mapper to pass them to.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GrowthCodeData$SnkrsData$$JsonObjectMapper extends JsonMapper<GrowthCodeData.SnkrsData> {
  private static final JsonMapper<GrowthCodeData.ButtonInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GROWTHCODEDATA_BUTTONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GrowthCodeData.ButtonInfo.class);

  @Override
  public GrowthCodeData.SnkrsData parse(JsonParser jsonParser) throws IOException {
    GrowthCodeData.SnkrsData instance = new GrowthCodeData.SnkrsData();
    // This step matters only on a fresh parser. When this runs nested under snkrs, the parser
    // already sits on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A JSON null or non-object snkrs yields null. GrowthCodeData.hasSnkrs then reports false.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This discards nested values under names that parseField does not read, for example an
      // unknown array, so the loop resumes at the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GrowthCodeData.SnkrsData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button".equals(fieldName)) {
      // The ButtonInfo mapper returns null when button is JSON null or not an object, which leaves
      // button null.
      instance.button = COM_NICE_MAIN_SHOP_ENUMERABLE_GROWTHCODEDATA_BUTTONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("provider_desc".equals(fieldName)) {
      instance.providerDesc = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      // time arrives as text. A numeric value is kept as its digits, for example 1700 becomes
      // "1700".
      instance.time = jsonParser.getValueAsString(null);
    } else if ("goods_name".equals(fieldName)) {
      instance.goodsName = jsonParser.getValueAsString(null);
    } else if ("goods_img_url".equals(fieldName)) {
      instance.goodsImgUrl = jsonParser.getValueAsString(null);
    } else if ("reg_success_desc".equals(fieldName)) {
      instance.regSuccessDesc = jsonParser.getValueAsString(null);
    } else if ("reg_success_title".equals(fieldName)) {
      instance.regSuccessTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GrowthCodeData.SnkrsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.button != null) {
      // The name is written first, and the nested mapper then supplies the object and its braces,
      // giving "button":{...}.
      jsonGenerator.writeFieldName("button");
      COM_NICE_MAIN_SHOP_ENUMERABLE_GROWTHCODEDATA_BUTTONINFO__JSONOBJECTMAPPER.serialize(object.button, jsonGenerator, true);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.providerDesc != null) {
      jsonGenerator.writeStringField("provider_desc", object.providerDesc);
    }
    if (object.time != null) {
      jsonGenerator.writeStringField("time", object.time);
    }
    if (object.goodsName != null) {
      jsonGenerator.writeStringField("goods_name", object.goodsName);
    }
    if (object.goodsImgUrl != null) {
      jsonGenerator.writeStringField("goods_img_url", object.goodsImgUrl);
    }
    // Like the other strings, this is omitted when null rather than written as JSON null.
    if (object.regSuccessDesc != null) {
      jsonGenerator.writeStringField("reg_success_desc", object.regSuccessDesc);
    }
    if (object.regSuccessTitle != null) {
      jsonGenerator.writeStringField("reg_success_title", object.regSuccessTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
