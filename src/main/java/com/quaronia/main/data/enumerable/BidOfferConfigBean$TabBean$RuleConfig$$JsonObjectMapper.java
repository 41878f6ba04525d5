/*
 * Reads and writes BidOfferConfigBean.TabBean.RuleConfig, the bid price rules and tip texts of a
 * tab, as JSON. parse walks the keys of an object, and parseField reads nine keys as strings and
 * max_bid_price and max_sale_price as ints. Keys it does not recognise are skipped. serialize
 * writes the strings only when non-null and always writes the two ints, in the alphabetical order
 * of the Java field names.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BidOfferConfigBean$TabBean$RuleConfig$$JsonObjectMapper extends JsonMapper<BidOfferConfigBean.TabBean.RuleConfig> {
  @Override
  public BidOfferConfigBean.TabBean.RuleConfig parse(JsonParser jsonParser) throws IOException {
    BidOfferConfigBean.TabBean.RuleConfig instance = new BidOfferConfigBean.TabBean.RuleConfig();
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
  public void parseField(BidOfferConfigBean.TabBean.RuleConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Price bounds, the default price and step are held as text. A JSON number of 100 is stored as
    // "100", and a number cannot be recovered from a JSON null or an object, which gives null.
    if ("default_price".equals(fieldName)) {
      instance.defaultPrice = jsonParser.getValueAsString(null);
    } else if ("empty_tips".equals(fieldName)) {
      instance.emptyTips = jsonParser.getValueAsString(null);
    } else if ("equal_tips".equals(fieldName)) {
      instance.equalTips = jsonParser.getValueAsString(null);
    } else if ("greater_tips".equals(fieldName)) {
      instance.greaterTips = jsonParser.getValueAsString(null);
    } else if ("less_tips".equals(fieldName)) {
      instance.lessTips = jsonParser.getValueAsString(null);
    } else if ("max_bid_price".equals(fieldName)) {
      // getValueAsInt truncates or converts where it can, so 12.9 reads as 12 and "300" reads as
      // 300. A value it cannot convert gives 0.
      instance.maxBidPrice = jsonParser.getValueAsInt();
    } else if ("max_sale_price".equals(fieldName)) {
      instance.maxSalePrice = jsonParser.getValueAsInt();
    } else if ("newuser_tips".equals(fieldName)) {
      instance.newUserTips = jsonParser.getValueAsString(null);
    } else if ("rule_max_price".equals(fieldName)) {
      // ruleMaxPrice and ruleMinPrice stay strings, unlike maxBidPrice, so comparing them with the
      // int caps needs a conversion that this class does not perform.
      instance.ruleMaxPrice = jsonParser.getValueAsString(null);
    } else if ("rule_min_price".equals(fieldName)) {
      instance.ruleMinPrice = jsonParser.getValueAsString(null);
    } else if ("step".equals(fieldName)) {
      instance.step = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BidOfferConfigBean.TabBean.RuleConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Every string field follows the same rule: it is omitted when null, so a round trip keeps
    // absent keys absent.
    if (object.defaultPrice != null) {
      jsonGenerator.writeStringField("default_price", object.defaultPrice);
    }

    if (object.emptyTips != null) {
      jsonGenerator.writeStringField("empty_tips", object.emptyTips);
    }

    if (object.equalTips != null) {
      jsonGenerator.writeStringField("equal_tips", object.equalTips);
    }

    if (object.greaterTips != null) {
      jsonGenerator.writeStringField("greater_tips", object.greaterTips);
    }

    if (object.lessTips != null) {
      jsonGenerator.writeStringField("less_tips", object.lessTips);
    }

    // Both caps are always written, as 0 when the input did not provide them, so after a round
    // trip a missing cap cannot be told apart from a real 0.
    jsonGenerator.writeNumberField("max_bid_price", object.maxBidPrice);
    jsonGenerator.writeNumberField("max_sale_price", object.maxSalePrice);
    if (object.newUserTips != null) {
      jsonGenerator.writeStringField("newuser_tips", object.newUserTips);
    }

    if (object.ruleMaxPrice != null) {
      jsonGenerator.writeStringField("rule_max_price", object.ruleMaxPrice);
    }

    if (object.ruleMinPrice != null) {
      jsonGenerator.writeStringField("rule_min_price", object.ruleMinPrice);
    }

    if (object.step != null) {
      jsonGenerator.writeStringField("step", object.step);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
  }
