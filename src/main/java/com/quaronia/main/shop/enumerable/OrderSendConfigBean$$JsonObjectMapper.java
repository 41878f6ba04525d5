/*
 * Converts OrderSendConfigBean to and from JSON using the LoganSquare JsonMapper contract over a
 * streaming Jackson parser and generator. parse walks one JSON object key by key and hands each
 * value to parseField. parseField fills the matching field, passing nested objects to the static
 * sub-mappers and yes/no flags to yesNoConverter. serialize writes the same keys back, leaving out
 * null references but always writing both flags and unpayed_num.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.List;

public final class OrderSendConfigBean$$JsonObjectMapper extends JsonMapper<OrderSendConfigBean> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  /**
   * Sub-mappers are looked up once when the class loads, and addressItemMapper serves both
   * send_address and back_address.
   */
  private static final JsonMapper<AddressItemData> addressItemMapper = LoganSquare.mapperFor(AddressItemData.class);
  private static final JsonMapper<StringWithStyle> stringWithStyleMapper = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<OrderSendConfigBean.EnableOrderBean> enableOrderBeanMapper = LoganSquare.mapperFor(OrderSendConfigBean.EnableOrderBean.class);
  private static final JsonMapper<SkuSellInfo.Fee> feeMapper = LoganSquare.mapperFor(SkuSellInfo.Fee.class);

  @Override
  public OrderSendConfigBean parse(JsonParser jsonParser) throws IOException {
    OrderSendConfigBean instance = new OrderSendConfigBean();
    // A freshly created parser has no current token yet, so it is advanced once to reach the first
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of an object or array it did not consume, as
      // happens for unknown keys, this skips to the matching end; after a consumed value it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderSendConfigBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("attention_tips".equals(fieldName)) {
      instance.attentionTips = stringWithStyleMapper.parse(jsonParser);
    } else if ("back_address".equals(fieldName)) {
      instance.backAddress = addressItemMapper.parse(jsonParser);
    } else if ("enable_order".equals(fieldName)) {
      instance.enableOrder = enableOrderBeanMapper.parse(jsonParser);
    } else if ("enable_order_switch".equals(fieldName)) {
      instance.enableOrderSwitch = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("express_list".equals(fieldName)) {
      // Only a JSON array fills the list, and any other value, including null, sets expressList to
      // null. Each element goes to feeMapper and its result is added as returned, so an array of
      // two objects gives a two-item list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<SkuSellInfo.Fee> collection22 = new java.util.ArrayList<SkuSellInfo.Fee>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuSellInfo.Fee item8;

          item8 = feeMapper.parse(jsonParser);

          collection22.add(item8);
        }
        instance.expressList = collection22;
      } else {
        instance.expressList = null;
      }
    } else if ("is_pay_now".equals(fieldName)) {
      instance.isPayNow = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("price".equals(fieldName)) {
      // getValueAsString(null) gives the text of scalar values and null for a JSON null or a
      // container.
      instance.price = jsonParser.getValueAsString(null);
    } else if ("price_tips".equals(fieldName)) {
      instance.priceTips = jsonParser.getValueAsString(null);
    } else if ("rule_h5".equals(fieldName)) {
      instance.ruleH5 = jsonParser.getValueAsString(null);
    } else if ("rule_name".equals(fieldName)) {
      instance.ruleName = jsonParser.getValueAsString(null);
    } else if ("send_address".equals(fieldName)) {
      instance.sendAddress = addressItemMapper.parse(jsonParser);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("unpayed_num".equals(fieldName)) {
      // A numeric string such as "3" is read as 3, and values that can't be converted fall back to
      // 0.
      instance.unpayedNum = jsonParser.getValueAsInt();
    } else if ("unique_token".equals(fieldName)) {
      instance.uniqueToken = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderSendConfigBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the enclosing object, and only the fields are
    // written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.attentionTips != null) {
      jsonGenerator.writeFieldName("attention_tips");
      stringWithStyleMapper.serialize(object.attentionTips, jsonGenerator, true);
    }
    if (object.backAddress != null) {
      jsonGenerator.writeFieldName("back_address");
      addressItemMapper.serialize(object.backAddress, jsonGenerator, true);
    }
    if (object.enableOrder != null) {
      jsonGenerator.writeFieldName("enable_order");
      enableOrderBeanMapper.serialize(object.enableOrder, jsonGenerator, true);
    }
    // Each flag is handed to the converter together with its key, so the converter writes both the
    // name and the encoded value.
    yesNoConverter.serialize(object.enableOrderSwitch, "enable_order_switch", true, jsonGenerator);
    List<SkuSellInfo.Fee> lslist8 = object.expressList;
    if (lslist8 != null) {
      jsonGenerator.writeFieldName("express_list");
      jsonGenerator.writeStartArray();
      // Null elements are dropped, so a list of three items with one null is written as a two-item
      // array.
      for (SkuSellInfo.Fee lslistItem8 : lslist8) {
        if (lslistItem8 != null) {
          feeMapper.serialize(lslistItem8, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    yesNoConverter.serialize(object.isPayNow, "is_pay_now", true, jsonGenerator);
    String lslocalPrice = object.price;
    if (lslocalPrice != null) {
      jsonGenerator.writeStringField("price", lslocalPrice);
    }
    String lslocalPriceTips = object.priceTips;
    if (lslocalPriceTips != null) {
      jsonGenerator.writeStringField("price_tips", lslocalPriceTips);
    }
    String lslocalRuleH5 = object.ruleH5;
    if (lslocalRuleH5 != null) {
      jsonGenerator.writeStringField("rule_h5", lslocalRuleH5);
    }
    String lslocalRuleName = object.ruleName;
    if (lslocalRuleName != null) {
      jsonGenerator.writeStringField("rule_name", lslocalRuleName);
    }
    if (object.sendAddress != null) {
      jsonGenerator.writeFieldName("send_address");
      addressItemMapper.serialize(object.sendAddress, jsonGenerator, true);
    }
    String lslocalTips = object.tips;
    if (lslocalTips != null) {
      jsonGenerator.writeStringField("tips", lslocalTips);
    }
    // The primitive count has no null state, so it is written on every call, as 0 when unset.
    jsonGenerator.writeNumberField("unpayed_num", object.unpayedNum);
    // Reads through the getter rather than the field, so the written value is whatever
    // getUniqueToken returns.
    if (object.getUniqueToken() != null) {
      jsonGenerator.writeStringField("unique_token", object.getUniqueToken());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
