/*
 * Converts the withdrawal info object to and from JSON. parse steps through the object's fields
 * and parseField routes each key to its field. Strings are read as text, the four yes/no flags go
 * through the shared YesNoConverter, "realname_auth" goes through the real-name converter,
 * "coupon_ids" is read as a string array and "items" through the Item mapper. serialize writes the
 * fields back in a fixed order: it always includes the four flags and the real-name status but
 * skips null strings and null lists. Unmatched keys are ignored and their nested values skipped.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.coin.data.ProfitInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GrowthWithdrawInfo$$JsonObjectMapper extends JsonMapper<GrowthWithdrawInfo> {
  /**
   * One converter instance serves all four boolean flags and another serves the auth status; both
   * are static and shared across calls.
   */
  protected static final ProfitInfo.RealnameAuthConverter realnameAuthConverter = new ProfitInfo.RealnameAuthConverter();

  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  private static final JsonMapper<GrowthWithdrawInfo.Item> itemMapper = LoganSquare.mapperFor(GrowthWithdrawInfo.Item.class);

  @Override
  public GrowthWithdrawInfo parse(JsonParser jsonParser) throws IOException {
    GrowthWithdrawInfo instance = new GrowthWithdrawInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object, such as an array or JSON null, yields null instead of an empty
    // info object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array the field handler left unread, for example an unmatched key
      // holding a nested object, so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GrowthWithdrawInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alipay_binded".equals(fieldName)) {
      // The result is unboxed, so the converter must return a non-null Boolean; an absent key
      // never reaches this line, and the field then keeps its default false.
      instance.alipayBinded = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("alipay_current_available_income".equals(fieldName)) {
      instance.alipayCurrentAvailableIncome = jsonParser.getValueAsString(null);
    } else if ("alipay_nick_name".equals(fieldName)) {
      instance.alipayNickName = jsonParser.getValueAsString(null);
    } else if ("withdraw_tips".equals(fieldName)) {
      instance.withdrawTips = jsonParser.getValueAsString(null);
    } else if ("income_tips".equals(fieldName)) {
      instance.incomeTips = jsonParser.getValueAsString(null);
    } else if ("realname_auth".equals(fieldName)) {
      // The result is stored as returned, so unlike the flags a null result is allowed here.
      instance.realnameAuth = realnameAuthConverter.parse(jsonParser);
    } else if ("available_income".equals(fieldName)) {
      instance.availableIncome = jsonParser.getValueAsString(null);
    } else if ("allow_edit_withdraw".equals(fieldName)) {
      instance.allowEditWithdraw = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("can_withdraw".equals(fieldName)) {
      instance.canWithdraw = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("enable_withdraw_tips".equals(fieldName)) {
      instance.enableWithdrawTips = jsonParser.getValueAsString(null);
    } else if ("coupon_ids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;

          // Numbers become text and JSON null becomes a null entry, so ["a", 7, null] parses to
          // "a", "7", null.
          item1 = jsonParser.getValueAsString(null);


          collection1.add(item1);
        }
        instance.couponIds = collection1;
      } else {
        // Any value that is not an array sets the list to null.
        instance.couponIds = null;
      }
    } else if ("current_available_income".equals(fieldName)) {
      instance.currentAvailableIncome = jsonParser.getValueAsString(null);
    } else if ("help_url".equals(fieldName)) {
      instance.helpUrl = jsonParser.getValueAsString(null);
    } else if ("items".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GrowthWithdrawInfo.Item> collection1 = new ArrayList<GrowthWithdrawInfo.Item>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GrowthWithdrawInfo.Item item1;

          // A JSON null item gives a null entry from the Item mapper.
          item1 = itemMapper.parse(jsonParser);


          collection1.add(item1);
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else if ("name".equals(fieldName)) {
      // The JSON key "name" fills accountName, and serialize writes it back under "name".
      instance.accountName = jsonParser.getValueAsString(null);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("read_available_income".equals(fieldName)) {
      instance.readAvailableIncome = jsonParser.getValueAsString(null);
    } else if ("weichat_binded".equals(fieldName)) {
      instance.weichatBinded = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("weichat".equals(fieldName)) {
      instance.weichat = jsonParser.getValueAsString(null);
    } else if ("withdraw_record_url".equals(fieldName)) {
      instance.withdrawRecordUrl = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("wx_withdraw_tips".equals(fieldName)) {
      instance.wxWithdrawTips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GrowthWithdrawInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The flags are primitives, so they are written on every call even if the input lacked them.
    yesNoConverter.serialize(object.alipayBinded, "alipay_binded", true, jsonGenerator);
    String salipayCurrentAvailableIncome = object.alipayCurrentAvailableIncome;
    if (salipayCurrentAvailableIncome != null) {
      jsonGenerator.writeStringField("alipay_current_available_income", salipayCurrentAvailableIncome);
    }

    String salipayNickName = object.alipayNickName;
    if (salipayNickName != null) {
      jsonGenerator.writeStringField("alipay_nick_name", salipayNickName);
    }

    String swithdrawTips = object.withdrawTips;
    if (swithdrawTips != null) {
      jsonGenerator.writeStringField("withdraw_tips", swithdrawTips);
    }

    String sincomeTips = object.incomeTips;
    if (sincomeTips != null) {
      jsonGenerator.writeStringField("income_tips", sincomeTips);
    }

    // Called even when realnameAuth is null, so what is written for a missing status depends on
    // the converter.
    realnameAuthConverter.serialize(object.realnameAuth, "realname_auth", true, jsonGenerator);
    String savailableIncome = object.availableIncome;
    if (savailableIncome != null) {
      jsonGenerator.writeStringField("available_income", savailableIncome);
    }

    yesNoConverter.serialize(object.allowEditWithdraw, "allow_edit_withdraw", true, jsonGenerator);
    yesNoConverter.serialize(object.canWithdraw, "can_withdraw", true, jsonGenerator);
    String senableWithdrawTips = object.enableWithdrawTips;
    if (senableWithdrawTips != null) {
      jsonGenerator.writeStringField("enable_withdraw_tips", senableWithdrawTips);
    }

    List<String> lcouponIds = object.couponIds;
    if (lcouponIds != null) {
      jsonGenerator.writeFieldName("coupon_ids");
      jsonGenerator.writeStartArray();

      for (String lcouponIdsItem : lcouponIds) {
        // Null entries are dropped, so the ["a", "7", null] list above is written as ["a","7"].
        if (lcouponIdsItem != null) {
          jsonGenerator.writeString(lcouponIdsItem);
        }
      }

      jsonGenerator.writeEndArray();
    }

    String scurrentAvailableIncome = object.currentAvailableIncome;
    if (scurrentAvailableIncome != null) {
      jsonGenerator.writeStringField("current_available_income", scurrentAvailableIncome);
    }

    String shelpUrl = object.helpUrl;
    if (shelpUrl != null) {
      jsonGenerator.writeStringField("help_url", shelpUrl);
    }

    List<GrowthWithdrawInfo.Item> litems = object.items;
    if (litems != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();

      for (GrowthWithdrawInfo.Item litemsItem : litems) {
        // Null items are also skipped rather than written as JSON null.
        if (litemsItem != null) {
          itemMapper.serialize(litemsItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    String saccountName = object.accountName;
    if (saccountName != null) {
      jsonGenerator.writeStringField("name", saccountName);
    }

    String sphone = object.phone;
    if (sphone != null) {
      jsonGenerator.writeStringField("phone", sphone);
    }

    String sreadAvailableIncome = object.readAvailableIncome;
    if (sreadAvailableIncome != null) {
      jsonGenerator.writeStringField("read_available_income", sreadAvailableIncome);
    }

    yesNoConverter.serialize(object.weichatBinded, "weichat_binded", true, jsonGenerator);
    String sweichat = object.weichat;
    if (sweichat != null) {
      jsonGenerator.writeStringField("weichat", sweichat);
    }

    String swithdrawRecordUrl = object.withdrawRecordUrl;
    if (swithdrawRecordUrl != null) {
      jsonGenerator.writeStringField("withdraw_record_url", swithdrawRecordUrl);
    }

    String stips = object.tips;
    if (stips != null) {
      jsonGenerator.writeStringField("tips", stips);
    }

    String swxWithdrawTips = object.wxWithdrawTips;
    if (swxWithdrawTips != null) {
      jsonGenerator.writeStringField("wx_withdraw_tips", swxWithdrawTips);
    }

    // The object is closed only when this call opened it, which lets a caller embed these fields
    // in an object it manages.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
