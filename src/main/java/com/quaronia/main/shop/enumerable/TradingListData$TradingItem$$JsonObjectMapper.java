/*
 * Reads and writes a single TradingItem, a flat object of string fields plus an integer "price"
 * and a decimal "range". The list mapper calls parse for each array element, with the parser
 * already on the element's first token. For each key, the shared loop moves to the value, lets
 * parseField convert and store it, and skips any object or array that was not consumed. serialize
 * writes non-null strings and always writes both numbers.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TradingListData$TradingItem$$JsonObjectMapper extends JsonMapper<TradingListData.TradingItem> {
  @Override
  public TradingListData.TradingItem parse(JsonParser jsonParser) throws IOException {
	TradingListData.TradingItem instance = new TradingListData.TradingItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element such as null is skipped, and null is returned to the list mapper.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An object or array value under a known string key is not read by getValueAsString. It is
      // skipped here so the loop stays aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TradingListData.TradingItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("end_time".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsString(null);
    } else if ("fa_goods_name".equals(fieldName)) {
      instance.faGoodsName = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // "id" is kept as text. A numeric id such as 123 is read as the string "123".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("matched_amount_cn".equals(fieldName)) {
      instance.matchedAmountCn = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // getValueAsInt truncates fractions and gives 0 for null or non-numeric text. For example,
      // 19.9 becomes 19, and "abc" becomes 0.
      instance.price = jsonParser.getValueAsInt();
    } else if ("range".equals(fieldName)) {
      // Read as a double and then narrowed to float. For example, 12.5 stays 12.5f, while null or
      // non-numeric text gives 0.0.
      instance.range = (float) jsonParser.getValueAsDouble();
    } else if ("range_cn".equals(fieldName)) {
      instance.rangeCn = jsonParser.getValueAsString(null);
    } else if ("target".equals(fieldName)) {
      instance.target = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TradingListData.TradingItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalcover = object.cover;
    if (lslocalcover != null) {
      jsonGenerator.writeStringField("cover", lslocalcover);
    }
    String lslocalendTime = object.endTime;
    if (lslocalendTime != null) {
      jsonGenerator.writeStringField("end_time", lslocalendTime);
    }
    String lslocalfaGoodsName = object.faGoodsName;
    if (lslocalfaGoodsName != null) {
      jsonGenerator.writeStringField("fa_goods_name", lslocalfaGoodsName);
    }
    String lslocalid = object.id;
    if (lslocalid != null) {
      jsonGenerator.writeStringField("id", lslocalid);
    }
    String lslocalmatchedAmountCn = object.matchedAmountCn;
    if (lslocalmatchedAmountCn != null) {
      jsonGenerator.writeStringField("matched_amount_cn", lslocalmatchedAmountCn);
    }
    String lslocalname = object.name;
    if (lslocalname != null) {
      jsonGenerator.writeStringField("name", lslocalname);
    }
    // Both numbers are written even when the input lacked them, so an absent price comes back as
    // "price": 0 and an absent range as "range": 0.0.
    jsonGenerator.writeNumberField("price", object.price);
    jsonGenerator.writeNumberField("range", object.range);
    String lslocalrangeCn = object.rangeCn;
    if (lslocalrangeCn != null) {
      jsonGenerator.writeStringField("range_cn", lslocalrangeCn);
    }
    String lslocaltarget = object.target;
    if (lslocaltarget != null) {
      jsonGenerator.writeStringField("target", lslocaltarget);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
