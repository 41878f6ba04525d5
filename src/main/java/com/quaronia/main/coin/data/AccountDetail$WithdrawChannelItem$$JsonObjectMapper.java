package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

/**
 * Maps one withdraw channel entry. The two flags go through YesNoConverter, and the rest are plain
 * strings.
 */
public final class AccountDetail$WithdrawChannelItem$$JsonObjectMapper extends JsonMapper<AccountDetail.WithdrawChannelItem> {
  /**
   * One converter instance is shared by every parse and serialization of this type.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public AccountDetail.WithdrawChannelItem parse(JsonParser jsonParser) throws IOException {
    AccountDetail.WithdrawChannelItem instance = new AccountDetail.WithdrawChannelItem();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(AccountDetail.WithdrawChannelItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("binded".equals(fieldName)) {
      // binded and is_enable are decoded by YesNoConverter, so the accepted wire values are
      // whatever that converter takes. When the field is absent, the flag stays null.
      instance.binded = yesNoConverter.parse(jsonParser);
    } else if ("current_available_income".equals(fieldName)) {
      instance.currentAvailableIncome = jsonParser.C0(null);
    } else if ("is_enable".equals(fieldName)) {
      instance.enabled = yesNoConverter.parse(jsonParser);
    } else if ("nick_name".equals(fieldName)) {
      instance.nickName = jsonParser.C0(null);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.C0(null);
    } else if ("wechat_name".equals(fieldName)) {
      instance.wechatName = jsonParser.C0(null);
    } else if ("withdraw_tips".equals(fieldName)) {
      instance.withdrawTips = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(AccountDetail.WithdrawChannelItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // The flags are handed to YesNoConverter without a null check, unlike the string fields below,
    // so null handling for them rests with the converter.
    yesNoConverter.serialize(object.binded, "binded", true, jsonGenerator);
    if (object.currentAvailableIncome != null) {
      jsonGenerator.q1("current_available_income", object.currentAvailableIncome);
    }
    yesNoConverter.serialize(object.enabled, "is_enable", true, jsonGenerator);
    if (object.nickName != null) {
      jsonGenerator.q1("nick_name", object.nickName);
    }
    if (object.phone != null) {
      jsonGenerator.q1("phone", object.phone);
    }
    if (object.wechatName != null) {
      jsonGenerator.q1("wechat_name", object.wechatName);
    }
    if (object.withdrawTips != null) {
      jsonGenerator.q1("withdraw_tips", object.withdrawTips);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
