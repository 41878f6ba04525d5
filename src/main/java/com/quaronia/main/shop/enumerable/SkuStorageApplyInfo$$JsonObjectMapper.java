/*
 * Converts SkuStorageApplyInfo to and from JSON with a streaming Jackson parser and generator,
 * keyed by snake_case names. parse walks the top-level object and hands each key to parseField.
 * parseField fills the matching field and passes nested values to the per-type mappers held in the
 * static fields. parse then calls buildSizeItems, so sizeItems is derived from the raw size_list
 * maps. serialize writes the same keys back and omits null references. It never writes sizeItems,
 * so that list exists only after a parse or an explicit buildSizeItems call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SkuStorageApplyInfo$$JsonObjectMapper extends JsonMapper<SkuStorageApplyInfo> {
  /**
   * Used only for show_total; need_deposit goes through YES_NO_TYPE_CONVERTER, a separate instance
   * of the same converter.
   */
  protected static final com.quaronia.common.data.jsonconverters.YesNoConverter YES_NO_CONVERTER = new com.quaronia.common.data.jsonconverters.YesNoConverter();
  /**
   * Mappers for nested types are looked up once through LoganSquare and shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<SkuStorageApplyInfo.ActivityInfo> ACTIVITY_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuStorageApplyInfo.ActivityInfo.class);
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHARE_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<SkuSellInfo.AgreementDialogInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_AGREEMENTDIALOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.AgreementDialogInfo.class);
  private static final JsonMapper<SkuStorageApplyInfo.DepositDetail> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSTORAGEAPPLYINFO_DEPOSITDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuStorageApplyInfo.DepositDetail.class);
  private static final JsonMapper<SkuBuyInfo.StockSkuInfo> STOCK_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuyInfo.StockSkuInfo.class);
  protected static final YesNoConverter YES_NO_TYPE_CONVERTER = new YesNoConverter();

  @Override
  public SkuStorageApplyInfo parse(JsonParser jsonParser) throws IOException {
    SkuStorageApplyInfo instance = new SkuStorageApplyInfo();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on a
    // value, as when this mapper is called for a nested field, keeps its position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object root, such as a JSON null or an array, is skipped whole, and the result is
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the FIELD_NAME token onto its value, so parseField always starts on the value
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored a key whose value is an object or array, this skips past it. After a
      // handled nested value the current token is already the closing token, so nothing is
      // skipped.
      jsonParser.skipChildren();
    }
    // Called here directly so sizeItems is filled as soon as parse returns; a missing or empty
    // size_list leaves sizeItems null.
    instance.buildSizeItems();
    return instance;
  }

  @Override
  public void parseField(SkuStorageApplyInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed below fall through without touching the instance, and parse then skips their
    // values.
    if ("show_total".equals(fieldName)) {
      // The converter's result is unboxed into the primitive field.
      instance.showTotal = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
      return;
    }
    if ("activity_info".equals(fieldName)) {
      instance.activityInfo = ACTIVITY_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("agreement_dialog".equals(fieldName)) {
      instance.agreementDialog = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_AGREEMENTDIALOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("deposit".equals(fieldName)) {
      // Read as a double; a value Jackson cannot convert, such as an object, yields 0.0.
      instance.deposit = jsonParser.getValueAsDouble();
    }
    else if ("deposit_detail".equals(fieldName)) {
      // Any non-array value, including JSON null, sets the list to null rather than leaving an
      // earlier value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuStorageApplyInfo.DepositDetail> collection1 = new ArrayList<SkuStorageApplyInfo.DepositDetail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own start token. An element that is not an object
          // comes back null and is still added, so the list keeps the array's length.
          SkuStorageApplyInfo.DepositDetail item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSTORAGEAPPLYINFO_DEPOSITDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.depositDetails = collection1;
      } else {
        instance.depositDetails = null;
      }
    }
    else if ("need_deposit".equals(fieldName)) {
      instance.needDeposit = YES_NO_TYPE_CONVERTER.parse(jsonParser);
    }
    else if ("rule_text_ui_list".equals(fieldName)) {
      instance.ruleTextUiList = COM_NICE_MAIN_SHARE_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("rule_tips".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null and for non-scalar values; numbers and
      // booleans come back as their text.
      instance.ruleTips = jsonParser.getValueAsString(null);
    }
    else if ("rule_urls".equals(fieldName)) {
      instance.ruleUrls = jsonParser.getValueAsString(null);
    }
    else if ("size_list".equals(fieldName)) {
      // Each element becomes a string-to-string map; for example {"size_id":3,"deposit":12.5}
      // gives {"size_id"="3","deposit"="12.5"}. A non-object element is stored as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Map<String, String>> collection2 = new ArrayList<Map<String, String>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Map<String, String> item2;
          if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            item2 = new HashMap<String, String>();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              // The current token here is FIELD_NAME, so getText yields the key.
              String key2 = jsonParser.getText();
              jsonParser.nextToken();
              if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                item2.put(key2, null);
              }
              else {
                item2.put(key2, jsonParser.getValueAsString(null));
              }
            }
          }
          else {
            item2 = null;
          }
          collection2.add(item2);
        }
        instance.sizeList = collection2;
      } else {
        instance.sizeList = null;
      }
    }
    else if ("stock_info".equals(fieldName)) {
      instance.stockInfo = STOCK_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("title_tips".equals(fieldName)) {
      instance.titleTips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuStorageApplyInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.activityInfo != null) {
      jsonGenerator.writeFieldName("activity_info");
      ACTIVITY_INFO__JSONOBJECTMAPPER.serialize(object.activityInfo, jsonGenerator, true);
    }
    if (object.agreementDialog != null) {
      jsonGenerator.writeFieldName("agreement_dialog");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_AGREEMENTDIALOGINFO__JSONOBJECTMAPPER.serialize(object.agreementDialog, jsonGenerator, true);
    }
    // deposit is a primitive, so it is written even when it is zero.
    jsonGenerator.writeNumberField("deposit", object.deposit);
    List<SkuStorageApplyInfo.DepositDetail> lslocaldepositDetails = object.depositDetails;
    if (lslocaldepositDetails != null) {
      jsonGenerator.writeFieldName("deposit_detail");
      jsonGenerator.writeStartArray();
      // Null elements are dropped, so a list that was parsed with null entries comes back shorter
      // after a write and a re-read.
      for (SkuStorageApplyInfo.DepositDetail element : lslocaldepositDetails) {
        if (element != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSTORAGEAPPLYINFO_DEPOSITDETAIL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The converter receives the key and the true flag itself, rather than a preceding
    // writeFieldName call as the nested mappers need.
    YES_NO_TYPE_CONVERTER.serialize(object.needDeposit, "need_deposit", true, jsonGenerator);
    if (object.ruleTextUiList != null) {
      jsonGenerator.writeFieldName("rule_text_ui_list");
      COM_NICE_MAIN_SHARE_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.ruleTextUiList, jsonGenerator, true);
    }
    if (object.ruleTips != null) {
      jsonGenerator.writeStringField("rule_tips", object.ruleTips);
    }
    if (object.ruleUrls != null) {
      jsonGenerator.writeStringField("rule_urls", object.ruleUrls);
    }
    // sizeItems is not written, only these raw maps; a later parse rebuilds sizeItems from them.
    List<Map<String, String>> lslocalsizeList = object.sizeList;
    if (lslocalsizeList != null) {
      jsonGenerator.writeFieldName("size_list");
      jsonGenerator.writeStartArray();
      for (Map<String, String> element : lslocalsizeList) {
        if (element != null) {
          jsonGenerator.writeStartObject();
          for (Map.Entry<String, String> mapField1 : element.entrySet()) {
            // Null maps are dropped, but entries with null values are written as JSON null, so
            // their keys survive.
            jsonGenerator.writeFieldName(mapField1.getKey().toString());
            if (mapField1.getValue() != null) {
              jsonGenerator.writeString(mapField1.getValue());
            } else {
              jsonGenerator.writeNull();
            }
          }
          jsonGenerator.writeEndObject();
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.stockInfo != null) {
      jsonGenerator.writeFieldName("stock_info");
      STOCK_INFO__JSONOBJECTMAPPER.serialize(object.stockInfo, jsonGenerator, true);
    }
    if (object.titleTips != null) {
      jsonGenerator.writeStringField("title_tips", object.titleTips);
    }
    YES_NO_CONVERTER.serialize(object.showTotal, "show_total", true, jsonGenerator);
    // With writeStartAndEnd false the caller owns the enclosing braces, so these fields can go
    // into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
