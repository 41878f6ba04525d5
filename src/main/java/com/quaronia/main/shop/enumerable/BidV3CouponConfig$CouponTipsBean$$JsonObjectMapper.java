/*
 * Reads and writes one tip entry with four text fields: an amount, a background colour, a text and
 * a text colour. parse checks that the value is an object and walks its keys through parseField.
 * serialize writes back only the fields that are non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BidV3CouponConfig$CouponTipsBean$$JsonObjectMapper extends JsonMapper<BidV3CouponConfig.CouponTipsBean> {
  @Override
  public BidV3CouponConfig.CouponTipsBean parse(JsonParser jsonParser) throws IOException {
    BidV3CouponConfig.CouponTipsBean instance = new BidV3CouponConfig.CouponTipsBean();
    // A fresh parser has no current token yet and is advanced. When this is called for an array
    // element, the parser already sits on the element's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, and the list-building caller keeps that null as the entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of any object or array value left unconsumed, such as one under an
      // unknown key, keeping the loop aligned on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BidV3CouponConfig.CouponTipsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // amount is kept as a string, so both "10" and 10 read as "10".
      instance.amount = jsonParser.getValueAsString(null);
    } else if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BidV3CouponConfig.CouponTipsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the braces are left to the caller.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslistAmount = object.amount;
    if (lslistAmount != null) {
      jsonGenerator.writeStringField("amount", lslistAmount);
    }
    String lslistBgColor = object.bgColor;
    if (lslistBgColor != null) {
      jsonGenerator.writeStringField("bg_color", lslistBgColor);
    }
    String lslistText = object.text;
    if (lslistText != null) {
      jsonGenerator.writeStringField("text", lslistText);
    }
    String lslistTextColor = object.textColor;
    if (lslistTextColor != null) {
      jsonGenerator.writeStringField("text_color", lslistTextColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
