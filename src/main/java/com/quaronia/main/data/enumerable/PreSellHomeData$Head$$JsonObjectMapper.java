/*
 * Reads and writes PreSellHomeData.Head, which combines text fields with a bind_code object, an
 * img_list array and four more nested objects. parse moves the parser to the object start, returns
 * null for anything else and gives each key to parseField. Nested values go to the mappers held in
 * static fields. serialize writes the non-null fields in a fixed key order, each nested value
 * wrapped in its own braces.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PreSellHomeData$Head$$JsonObjectMapper extends JsonMapper<PreSellHomeData.Head> {
  /**
   * Each mapper is looked up from LoganSquare once, when this class is initialised, and reused by
   * every parse and serialize call.
   */
  private static final JsonMapper<PreSellHomeData.ImgListItem> COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_IMGLISTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PreSellHomeData.ImgListItem.class);
  private static final JsonMapper<PreSellHomeData.BindCodeInfo> COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_BINDCODEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PreSellHomeData.BindCodeInfo.class);
  /**
   * One Logo mapper serves three fields: logo, logo_v1 and slogan.
   */
  private static final JsonMapper<PreSellHomeData.Logo> COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_LOGO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PreSellHomeData.Logo.class);
  private static final JsonMapper<PreSellHomeData.RemindInfo> COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_REMINDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PreSellHomeData.RemindInfo.class);

  /**
   * On a value that is not an object the method skips past it and returns null, and the new
   * instance is discarded.
   */
  @Override
  public PreSellHomeData.Head parse(JsonParser jsonParser) throws IOException {
    PreSellHomeData.Head instance = new PreSellHomeData.Head();
    // Advances only when the parser has no current token, as with a fresh parser. Nested calls
    // arrive already on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField, skipChildren consumes any object or array left unread under an unhandled
    // key. When a nested mapper already ended on END_OBJECT, or the value was a scalar, it has
    // nothing to skip.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys not listed here are ignored without error.
   */
  @Override
  public void parseField(PreSellHomeData.Head instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("amount_desc".equals(fieldName)) {
      // Numbers and booleans are kept as their text, so "amount_num": 3.5 becomes "3.5". Null,
      // objects and arrays give null.
      instance.amountDesc = jsonParser.getValueAsString(null);
    }
    else if ("amount_num".equals(fieldName)) {
      instance.amountNum = jsonParser.getValueAsString(null);
    }
    else if ("amount_unit".equals(fieldName)) {
      instance.amountUnit = jsonParser.getValueAsString(null);
    }
    else if ("bind_code".equals(fieldName)) {
      // A non-object bind_code, such as null, leaves bindCodeInfo null.
      instance.bindCodeInfo = COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_BINDCODEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    }
    else if ("img_list".equals(fieldName)) {
      // A null or non-array img_list sets imgList to null. Elements are parsed one by one from
      // their first token. A JSON null element adds a null entry, so [null, {"url": "a"}] yields
      // two entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PreSellHomeData.ImgListItem> collection1 = new ArrayList<PreSellHomeData.ImgListItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PreSellHomeData.ImgListItem item1 = COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_IMGLISTITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.imgList = collection1;
      } else {
        instance.imgList = null;
      }
    }
    else if ("logo".equals(fieldName)) {
      instance.logo = COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_LOGO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("logo_v1".equals(fieldName)) {
      // Uses the same Logo mapper as logo and slogan, so all three accept the same keys.
      instance.logoV1 = COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_LOGO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("remind".equals(fieldName)) {
      // The remind object is parsed by its own mapper, which handles its boolean flag and button.
      instance.remindInfo = COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_REMINDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("slogan".equals(fieldName)) {
      instance.slogan = COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_LOGO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Nothing is written for null fields. With writeStartAndEnd false the braces are left to the
   * caller.
   */
  @Override
  public void serialize(PreSellHomeData.Head object, JsonGenerator jsonGenerator,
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
    if (object.bindCodeInfo != null) {
      jsonGenerator.writeFieldName("bind_code");
      COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_BINDCODEINFO__JSONOBJECTMAPPER.serialize(object.bindCodeInfo, jsonGenerator, true);
    }
    String content = object.content;
    if (content != null) {
      jsonGenerator.writeStringField("content", content);
    }
    List<PreSellHomeData.ImgListItem> lslist = object.imgList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("img_list");
      jsonGenerator.writeStartArray();
      for (PreSellHomeData.ImgListItem lslistItem : lslist) {
        // Null entries are dropped on output, so the two-entry list from [null, {"url": "a"}] is
        // written with one element.
        if (lslistItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_IMGLISTITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.logo != null) {
      jsonGenerator.writeFieldName("logo");
      COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_LOGO__JSONOBJECTMAPPER.serialize(object.logo, jsonGenerator, true);
    }
    if (object.logoV1 != null) {
      jsonGenerator.writeFieldName("logo_v1");
      COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_LOGO__JSONOBJECTMAPPER.serialize(object.logoV1, jsonGenerator, true);
    }
    if (object.remindInfo != null) {
      jsonGenerator.writeFieldName("remind");
      COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_REMINDINFO__JSONOBJECTMAPPER.serialize(object.remindInfo, jsonGenerator, true);
    }
    if (object.slogan != null) {
      jsonGenerator.writeFieldName("slogan");
      COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_LOGO__JSONOBJECTMAPPER.serialize(object.slogan, jsonGenerator, true);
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
