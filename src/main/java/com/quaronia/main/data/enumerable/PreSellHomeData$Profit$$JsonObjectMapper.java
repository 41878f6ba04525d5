/*
 * Reads and writes PreSellHomeData.Profit, made of five text fields plus an "item" array whose
 * elements are ItemItem objects handled by their own mapper. parse returns null for a value that
 * is not an object and otherwise sends each key to parseField. serialize writes the non-null
 * fields and the array, skipping null elements.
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

public final class PreSellHomeData$Profit$$JsonObjectMapper extends JsonMapper<PreSellHomeData.Profit> {
  /**
   * Looked up from LoganSquare once at class initialisation and shared by parse and serialize.
   */
  private static final JsonMapper<PreSellHomeData.ItemItem> COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_ITEMITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PreSellHomeData.ItemItem.class);

  /**
   * A null or array value where an object is expected yields null, and the array is skipped first
   * so the caller keeps parsing from its next key.
   */
  @Override
  public PreSellHomeData.Profit parse(JsonParser jsonParser) throws IOException {
    PreSellHomeData.Profit instance = new PreSellHomeData.Profit();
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
  public void parseField(PreSellHomeData.Profit instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Text fields keep scalars as text, so "profit_number": 120 becomes "120". Null, objects and
    // arrays give null.
    if ("detail_desc".equals(fieldName)) {
      instance.detailDesc = jsonParser.getValueAsString(null);
    }
    else if ("detail_url".equals(fieldName)) {
      instance.detailUrl = jsonParser.getValueAsString(null);
    }
    else if ("foot_title".equals(fieldName)) {
      instance.footTitle = jsonParser.getValueAsString(null);
    }
    else if ("head_title".equals(fieldName)) {
      instance.headTitle = jsonParser.getValueAsString(null);
    }
    else if ("item".equals(fieldName)) {
      // The loop advances to each element and lets the ItemItem mapper consume it, ending at
      // END_ARRAY. An empty array gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PreSellHomeData.ItemItem> collection1 = new ArrayList<PreSellHomeData.ItemItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PreSellHomeData.ItemItem item1 = COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_ITEMITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.item = collection1;
      } else {
        // Any value that is not an array, including null, leaves item null.
        instance.item = null;
      }
    }
    else if ("profit_number".equals(fieldName)) {
      instance.profitNumber = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Keys appear in the same order on every call. Null strings and a null item list are left out.
   */
  @Override
  public void serialize(PreSellHomeData.Profit object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String detailDesc = object.detailDesc;
    if (detailDesc != null) {
      jsonGenerator.writeStringField("detail_desc", detailDesc);
    }
    String detailUrl = object.detailUrl;
    if (detailUrl != null) {
      jsonGenerator.writeStringField("detail_url", detailUrl);
    }
    String footTitle = object.footTitle;
    if (footTitle != null) {
      jsonGenerator.writeStringField("foot_title", footTitle);
    }
    String headTitle = object.headTitle;
    if (headTitle != null) {
      jsonGenerator.writeStringField("head_title", headTitle);
    }
    List<PreSellHomeData.ItemItem> lslist = object.item;
    if (lslist != null) {
      jsonGenerator.writeFieldName("item");
      jsonGenerator.writeStartArray();
      for (PreSellHomeData.ItemItem lslistItem : lslist) {
        // A null element is dropped, so a three-entry list with one null is written as a
        // two-element array.
        if (lslistItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_ITEMITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String profitNumber = object.profitNumber;
    if (profitNumber != null) {
      jsonGenerator.writeStringField("profit_number", profitNumber);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
