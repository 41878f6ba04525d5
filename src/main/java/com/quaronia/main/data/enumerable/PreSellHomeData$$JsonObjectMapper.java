/*
 * Converts PreSellHomeData to and from JSON. Each nested object or list element goes to the mapper
 * for its type, and any key not recognised here goes to the BaseRespData mapper. parse walks the
 * object's keys and hands each value to parseField, which assigns one field. serialize writes each
 * non-null field under its key, then lets the parent mapper append the inherited fields inside the
 * same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PreSellHomeData$$JsonObjectMapper extends JsonMapper<PreSellHomeData> {
  /**
   * Mapper for the inherited BaseRespData fields. parseField falls back to it for unknown keys.
   * serialize calls it last with writeStartAndEnd false, so the keys of both classes land in one
   * JSON object.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();
  /**
   * Each nested mapper is looked up from LoganSquare once, when this class is initialised, and
   * every parse and serialize call shares it.
   */
  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<PreSellHomeData.Amount> COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_AMOUNT__JSONOBJECTMAPPER = LoganSquare.mapperFor(PreSellHomeData.Amount.class);
  private static final JsonMapper<PackBuy> COM_NICE_MAIN_DATA_ENUMERABLE_PACKBUY__JSONOBJECTMAPPER = LoganSquare.mapperFor(PackBuy.class);
  private static final JsonMapper<PreSellHomeData.InviteInfo> COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_INVITEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PreSellHomeData.InviteInfo.class);
  private static final JsonMapper<PreSellHomeData.Profit> COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_PROFIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(PreSellHomeData.Profit.class);
  private static final JsonMapper<PreSellHomeData.Head> COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_HEAD__JSONOBJECTMAPPER = LoganSquare.mapperFor(PreSellHomeData.Head.class);

  /**
   * Returns null instead of an instance when the current value is not an object, so "head": null
   * leaves that field null. For "head": [1], skipChildren first moves past the array so the
   * caller's parser stays aligned on the next key.
   */
  @Override
  public PreSellHomeData parse(JsonParser jsonParser) throws IOException {
    PreSellHomeData instance = new PreSellHomeData();
    // A fresh parser has no current token, so one advance puts it on the first token. A parser
    // already positioned on a nested value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves to its value and lets parseField consume it. skipChildren then
    // skips any object or array left unread under an unhandled key. It does nothing when a nested
    // mapper already stopped on its END_OBJECT or the value was a scalar.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PreSellHomeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.amount = COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_AMOUNT__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("head".equals(fieldName)) {
      instance.head = COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_HEAD__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("invite".equals(fieldName)) {
      instance.inviteInfo = COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_INVITEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("is_new".equals(fieldName)) {
      // The converter's result is unboxed straight into the primitive field, which stays false
      // when the key is absent.
      instance.isNew = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    }
    else if ("list".equals(fieldName)) {
      // Any non-array value, including null, sets list to null, and an empty array gives an empty
      // list. Inside the array each element is parsed from its first token. A JSON null element
      // still adds an entry, so [null, {...}] gives a two-element list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GoodInfo> collection1 = new ArrayList<GoodInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GoodInfo item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    }
    else if ("nextkey".equals(fieldName) || "next".equals(fieldName)) {
      // Both spellings fill the same field, and if both keys appear the later one wins. A number
      // is stored as its text, so 5 becomes "5", while null, objects and arrays store null.
      instance.next = jsonParser.getValueAsString(null);
    }
    else if ("pack_buy".equals(fieldName)) {
      instance.packBuy = COM_NICE_MAIN_DATA_ENUMERABLE_PACKBUY__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("profit".equals(fieldName)) {
      instance.profit = COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_PROFIT__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("rule_title".equals(fieldName)) {
      instance.ruleTitle = jsonParser.getValueAsString(null);
    }
    else if ("rule_url".equals(fieldName)) {
      instance.ruleUrl = jsonParser.getValueAsString(null);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
    else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PreSellHomeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.amount != null) {
      jsonGenerator.writeFieldName("amount");
      COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_AMOUNT__JSONOBJECTMAPPER.serialize(object.amount, jsonGenerator, true);
    }
    if (object.head != null) {
      jsonGenerator.writeFieldName("head");
      COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_HEAD__JSONOBJECTMAPPER.serialize(object.head, jsonGenerator, true);
    }
    if (object.inviteInfo != null) {
      jsonGenerator.writeFieldName("invite");
      COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_INVITEINFO__JSONOBJECTMAPPER.serialize(object.inviteInfo, jsonGenerator, true);
    }
    // isNew is primitive, so this entry is written on every call. The converter receives the key
    // and writes the whole entry itself.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isNew, "is_new", true, jsonGenerator);
    List<GoodInfo> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (GoodInfo lslistItem : lslist) {
        // Null elements are left out, so a list parsed from [null, {...}] is written back with one
        // element.
        if (lslistItem != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String next = object.next;
    if (next != null) {
      // Only the "nextkey" spelling is written, so input that used "next" comes back out under
      // "nextkey".
      jsonGenerator.writeStringField("nextkey", next);
    }
    if (object.packBuy != null) {
      jsonGenerator.writeFieldName("pack_buy");
      COM_NICE_MAIN_DATA_ENUMERABLE_PACKBUY__JSONOBJECTMAPPER.serialize(object.packBuy, jsonGenerator, true);
    }
    if (object.profit != null) {
      jsonGenerator.writeFieldName("profit");
      COM_NICE_MAIN_DATA_ENUMERABLE_PRESELLHOMEDATA_PROFIT__JSONOBJECTMAPPER.serialize(object.profit, jsonGenerator, true);
    }
    String ruleTitle = object.ruleTitle;
    if (ruleTitle != null) {
      jsonGenerator.writeStringField("rule_title", ruleTitle);
    }
    String ruleUrl = object.ruleUrl;
    if (ruleUrl != null) {
      jsonGenerator.writeStringField("rule_url", ruleUrl);
    }
    String title = object.title;
    if (title != null) {
      jsonGenerator.writeStringField("title", title);
    }
    // Runs before writeEndObject so the inherited fields are written inside this same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
