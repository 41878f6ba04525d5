/*
 * Reads and writes BidRulerConfigV3Bean as JSON with Jackson's streaming API, in the LoganSquare
 * mapper form. parse loops over the keys of one object and hands each key to parseField, which
 * copies scalar values straight into the bean. serialize writes the fields back under the same
 * keys. There are no nested mappers and no post-parse hook, so the bean holds exactly what the
 * JSON gave.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BidRulerConfigV3Bean$$JsonObjectMapper extends JsonMapper<BidRulerConfigV3Bean> {
  @Override
  public BidRulerConfigV3Bean parse(JsonParser jsonParser) throws IOException {
    BidRulerConfigV3Bean instance = new BidRulerConfigV3Bean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null returns null, which in turn leaves ruleConfig null in
    // the parent mapper.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field jumps over an object or array value, which parseField never
    // consumes here because every field is a scalar; on a scalar it does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BidRulerConfigV3Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The price and step values are kept as the JSON text gives them, so 12.5 becomes "12.5", and
    // a JSON null, object or array becomes null.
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
      // A null or non-numeric value gives 0.
      instance.maxBidPrice = jsonParser.getValueAsInt();
    } else if ("max_sale_price".equals(fieldName)) {
      // The "max_sale_price" key fills minSalePrice, and serialize writes that same field back
      // under the same key, so the value round-trips.
      instance.minSalePrice = jsonParser.getValueAsInt();
    } else if ("newuser_tips".equals(fieldName)) {
      instance.newUserTips = jsonParser.getValueAsString(null);
    } else if ("rule_max_price".equals(fieldName)) {
      instance.ruleMaxPrice = jsonParser.getValueAsString(null);
    } else if ("rule_min_price".equals(fieldName)) {
      instance.ruleMinPrice = jsonParser.getValueAsString(null);
    } else if ("step".equals(fieldName)) {
      instance.step = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BidRulerConfigV3Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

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

    // Both int fields are written unconditionally, so an unset value appears as 0.
    jsonGenerator.writeNumberField("max_bid_price", object.maxBidPrice);
    jsonGenerator.writeNumberField("max_sale_price", object.minSalePrice);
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
