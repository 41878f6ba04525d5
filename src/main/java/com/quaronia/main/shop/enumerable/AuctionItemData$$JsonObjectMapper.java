/*
 * Reads and writes AuctionItemData as JSON for the LoganSquare library. parse advances to the
 * opening brace, then loops over the keys and hands each to parseField, which matches the key
 * against twelve names and sets the matching public field. serialize writes the same twelve keys
 * in the same alphabetical order. Four fields are longs and the other eight are strings.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuctionItemData$$JsonObjectMapper extends JsonMapper<AuctionItemData> {
  @Override
  public AuctionItemData parse(JsonParser jsonParser) throws IOException {
    AuctionItemData instance = new AuctionItemData();
    // A parser that has not yet read a token is advanced once, so parse works both on a fresh
    // parser and on one already at the object's opening brace, as when it is called for an array
    // element.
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
      // After each field, any unread object or array under an unknown key is skipped, so the next
      // nextToken lands on a key or on the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuctionItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount_cn".equals(fieldName)) {
      instance.amountCn = jsonParser.getValueAsString(null);
    } else if ("btn_text".equals(fieldName)) {
      instance.btnText = jsonParser.getValueAsString(null);
    } else if ("countdown".equals(fieldName)) {
      // getValueAsLong gives 0 for JSON null or non-numeric text and converts numeric text, so
      // "120" becomes 120.
      instance.countdown = jsonParser.getValueAsLong();
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("detail_url".equals(fieldName)) {
      instance.detailUrl = jsonParser.getValueAsString(null);
    } else if ("end_time".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("min_price".equals(fieldName)) {
      instance.minPrice = jsonParser.getValueAsString(null);
    } else if ("min_price_suffix".equals(fieldName)) {
      instance.minPriceSuffix = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("start_time".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AuctionItemData instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (instance.amountCn != null) {
      jsonGenerator.writeStringField("amount_cn", instance.amountCn);
    }
    if (instance.btnText != null) {
      jsonGenerator.writeStringField("btn_text", instance.btnText);
    }
    // Long fields are always written, as 0 when unset, while a string key is omitted when its
    // field is null; parsing that output back yields the same values.
    jsonGenerator.writeNumberField("countdown", instance.countdown);
    if (instance.cover != null) {
      jsonGenerator.writeStringField("cover", instance.cover);
    }
    if (instance.detailUrl != null) {
      jsonGenerator.writeStringField("detail_url", instance.detailUrl);
    }
    jsonGenerator.writeNumberField("end_time", instance.endTime);
    jsonGenerator.writeNumberField("id", instance.id);
    if (instance.minPrice != null) {
      jsonGenerator.writeStringField("min_price", instance.minPrice);
    }
    if (instance.minPriceSuffix != null) {
      jsonGenerator.writeStringField("min_price_suffix", instance.minPriceSuffix);
    }
    if (instance.name != null) {
      jsonGenerator.writeStringField("name", instance.name);
    }
    jsonGenerator.writeNumberField("start_time", instance.startTime);
    if (instance.status != null) {
      jsonGenerator.writeStringField("status", instance.status);
    }
    // With writeStartAndEnd false, the fields go into an object that the caller has already opened
    // and must close.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
