/*
 * Converts FaticketPurchaseConfig to and from JSON. It handles numeric bounds for amount and
 * price, tip strings, two styled texts and a type string. parse loops over the fields, and
 * parseField sends "notice_content" and "rule_content" to the StringWithStyle mapper and unknown
 * keys to the BaseRespData mapper. serialize always writes the four numeric bounds, writes the
 * other fields only when they are non-null, and finishes with the base fields inside the same
 * object.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;

public final class FaticketPurchaseConfig$$JsonObjectMapper extends JsonMapper<FaticketPurchaseConfig> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<StringWithStyle> stringWithStyleMapper = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public FaticketPurchaseConfig parse(JsonParser jsonParser) throws IOException {
    FaticketPurchaseConfig instance = new FaticketPurchaseConfig();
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
  public void parseField(FaticketPurchaseConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount_max".equals(fieldName)) {
      // A JSON null, or a string that does not parse as a number, gives 0.
      instance.amountMax = jsonParser.getValueAsLong();
    } else if ("amount_min".equals(fieldName)) {
      instance.amountMin = jsonParser.getValueAsLong();
    } else if ("amount_tips".equals(fieldName)) {
      instance.amountTips = jsonParser.getValueAsString(null);
    } else if ("notice_content".equals(fieldName)) {
      // The nested mapper starts on the value's first token. Afterwards, parse's skipChildren call
      // passes over anything that mapper left open.
      instance.noticeContent = stringWithStyleMapper.parse(jsonParser);
    } else if ("price_max".equals(fieldName)) {
      // Like the amount bounds, a null or non-numeric value gives 0.0.
      instance.priceMax = jsonParser.getValueAsDouble();
    } else if ("price_min".equals(fieldName)) {
      instance.priceMin = jsonParser.getValueAsDouble();
    } else if ("price_tips".equals(fieldName)) {
      instance.priceTips = jsonParser.getValueAsString(null);
    } else if ("rule_content".equals(fieldName)) {
      instance.ruleContent = stringWithStyleMapper.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else {
      // Keys not declared above, including inherited ones, are filled by the base mapper.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FaticketPurchaseConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The bounds are primitives, so they are written even when unset, as 0 or 0.0. This mapper
    // does not compare min with max.
    jsonGenerator.writeNumberField("amount_max", object.amountMax);
    jsonGenerator.writeNumberField("amount_min", object.amountMin);
    if (object.amountTips != null) {
      jsonGenerator.writeStringField("amount_tips", object.amountTips);
    }
    if (object.noticeContent != null) {
      jsonGenerator.writeFieldName("notice_content");
      // Passing true lets the nested mapper open and close its own object under the field name
      // written just before.
      stringWithStyleMapper.serialize(object.noticeContent, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("price_max", object.priceMax);
    jsonGenerator.writeNumberField("price_min", object.priceMin);
    if (object.priceTips != null) {
      jsonGenerator.writeStringField("price_tips", object.priceTips);
    }
    if (object.ruleContent != null) {
      jsonGenerator.writeFieldName("rule_content");
      stringWithStyleMapper.serialize(object.ruleContent, jsonGenerator, true);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    // false keeps the base fields inside the object opened above.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
