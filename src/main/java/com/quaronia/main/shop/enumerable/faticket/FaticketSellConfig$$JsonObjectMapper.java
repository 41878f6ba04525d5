/*
 * Maps FaticketSellConfig to and from JSON with a streaming parser and generator. parse walks one
 * JSON object and hands each field's value to parseField. parseField fills the matching member,
 * passes the two styled-text fields to the StringWithStyle mapper, and hands every other name to
 * the BaseRespData mapper. serialize writes this class's fields and then the BaseRespData fields
 * inside the same object.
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

public final class FaticketSellConfig$$JsonObjectMapper extends JsonMapper<FaticketSellConfig> {
  /**
   * Shared by notice_content and rule_content, for both reading and writing.
   */
  private static final JsonMapper<StringWithStyle> PARENT_COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  /**
   * Handles the fields inherited from BaseRespData; it is the fallback in parseField and writes
   * the tail of serialize.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public FaticketSellConfig parse(JsonParser jsonParser) throws IOException {
    FaticketSellConfig instance = new FaticketSellConfig();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a
    // token, as when another mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, is skipped whole and yields null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a scalar this does nothing; after an unread array or object it jumps to that value's
      // end, so the next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FaticketSellConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount_max".equals(fieldName)) {
      // A missing field keeps the default 0, and a value that cannot be read as a number also
      // gives 0, e.g. "amount_max": "abc" sets 0.
      instance.amountMax = jsonParser.getValueAsLong();
    } else if ("amount_min".equals(fieldName)) {
      instance.amountMin = jsonParser.getValueAsLong();
    } else if ("amount_tips".equals(fieldName)) {
      // A JSON null or a non-scalar value gives null here.
      instance.amountTips = jsonParser.getValueAsString(null);
    } else if ("freeze_amount".equals(fieldName)) {
      instance.freezeAmount = jsonParser.getValueAsInt();
    } else if ("notice_content".equals(fieldName)) {
      instance.noticeContent = PARENT_COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("price_max".equals(fieldName)) {
      instance.priceMax = jsonParser.getValueAsDouble();
    } else if ("price_min".equals(fieldName)) {
      instance.priceMin = jsonParser.getValueAsDouble();
    } else if ("price_tips".equals(fieldName)) {
      instance.priceTips = jsonParser.getValueAsString(null);
    } else if ("rule_content".equals(fieldName)) {
      instance.ruleContent = PARENT_COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sale_amount".equals(fieldName)) {
      instance.saleAmount = jsonParser.getValueAsInt();
    } else if ("valid_amount".equals(fieldName)) {
      instance.validAmount = jsonParser.getValueAsInt();
    } else {
      // Any name not matched above, including unknown ones, is handed to the BaseRespData mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FaticketSellConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields are always written, so an unset config still sends 0 values; strings and
    // styled text are written only when non-null.
    jsonGenerator.writeNumberField("amount_max", object.amountMax);
    jsonGenerator.writeNumberField("amount_min", object.amountMin);
    if (object.amountTips != null) {
      jsonGenerator.writeStringField("amount_tips", object.amountTips);
    }
    jsonGenerator.writeNumberField("freeze_amount", object.freezeAmount);
    if (object.noticeContent != null) {
      jsonGenerator.writeFieldName("notice_content");
      PARENT_COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.noticeContent, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("price_max", object.priceMax);
    jsonGenerator.writeNumberField("price_min", object.priceMin);
    if (object.priceTips != null) {
      jsonGenerator.writeStringField("price_tips", object.priceTips);
    }
    if (object.ruleContent != null) {
      jsonGenerator.writeFieldName("rule_content");
      PARENT_COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.ruleContent, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("sale_amount", object.saleAmount);
    jsonGenerator.writeNumberField("valid_amount", object.validAmount);
    // Writes the BaseRespData fields without braces into the object opened above, so it must run
    // before the closing writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
