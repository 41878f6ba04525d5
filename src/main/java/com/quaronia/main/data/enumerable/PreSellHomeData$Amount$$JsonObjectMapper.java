/*
 * Reads and writes PreSellHomeData.Amount as a flat JSON object of text fields plus one nested
 * "logo" object, which goes through the Logo mapper. parse positions the parser, returns null for
 * anything but an object, and feeds each key to parseField. serialize writes every non-null field
 * in a fixed key order.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PreSellHomeData$Amount$$JsonObjectMapper extends JsonMapper<PreSellHomeData.Amount> {
  /**
   * Looked up from LoganSquare once at class initialisation and shared by parse and serialize.
   */
  private static final JsonMapper<PreSellHomeData.Logo> COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_LOGO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PreSellHomeData.Logo.class);

  /**
   * For a non-object value the method skips past it and returns null, so the field in the
   * enclosing object stays null and the new instance is discarded.
   */
  @Override
  public PreSellHomeData.Amount parse(JsonParser jsonParser) throws IOException {
    PreSellHomeData.Amount instance = new PreSellHomeData.Amount();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field skips any object or array under a key parseField does not
    // handle, so parsing resumes at the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys outside this list are ignored without error, and their values are skipped by the loop in
   * parse.
   */
  @Override
  public void parseField(PreSellHomeData.Amount instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("amount_desc".equals(fieldName)) {
      // Text fields keep scalars as text, so "amount_num": 12 becomes "12". Null, objects and
      // arrays store null.
      instance.amountDesc = jsonParser.getValueAsString(null);
    }
    else if ("amount_num".equals(fieldName)) {
      instance.amountNum = jsonParser.getValueAsString(null);
    }
    else if ("amount_unit".equals(fieldName)) {
      instance.amountUnit = jsonParser.getValueAsString(null);
    }
    else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    }
    else if ("logo".equals(fieldName)) {
      // A non-object logo value, such as null or a string, leaves logo null.
      instance.logo = COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_LOGO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Null fields are omitted entirely rather than written as JSON null. When writeStartAndEnd is
   * false the caller owns the enclosing braces.
   */
  @Override
  public void serialize(PreSellHomeData.Amount object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String amountDesc = object.amountDesc;
    if (amountDesc != null) {
      jsonGenerator.writeStringField("amount_desc", amountDesc);
    }
    String amountNum = object.amountNum;
    if (amountNum != null) {
      jsonGenerator.writeStringField("amount_num", amountNum);
    }
    String amountUnit = object.amountUnit;
    if (amountUnit != null) {
      jsonGenerator.writeStringField("amount_unit", amountUnit);
    }
    String content = object.content;
    if (content != null) {
      jsonGenerator.writeStringField("content", content);
    }
    if (object.logo != null) {
      jsonGenerator.writeFieldName("logo");
      COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_LOGO__JSONOBJECTMAPPER.serialize(object.logo, jsonGenerator, true);
    }
    String tips = object.tips;
    if (tips != null) {
      jsonGenerator.writeStringField("tips", tips);
    }
    String title = object.title;
    if (title != null) {
      jsonGenerator.writeStringField("title", title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
