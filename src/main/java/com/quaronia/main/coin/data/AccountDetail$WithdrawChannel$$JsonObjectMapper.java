package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the withdraw channel object. The alipay and wechat entries share the same item mapper.
 */
public final class AccountDetail$WithdrawChannel$$JsonObjectMapper extends JsonMapper<AccountDetail.WithdrawChannel> {
  private static final JsonMapper<AccountDetail.WithdrawChannelItem> withdrawChannelItemMapper = LoganSquare.mapperFor(AccountDetail.WithdrawChannelItem.class);

  @Override
  public AccountDetail.WithdrawChannel parse(JsonParser jsonParser) throws IOException {
    AccountDetail.WithdrawChannel instance = new AccountDetail.WithdrawChannel();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value yields null, which the enabled and binded checks in AccountDetail treat
    // as false.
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
  public void parseField(AccountDetail.WithdrawChannel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than alipay and wechat are ignored.
    if ("alipay".equals(fieldName)) {
      instance.alipay = withdrawChannelItemMapper.parse(jsonParser);
    } else if ("wechat".equals(fieldName)) {
      instance.wechat = withdrawChannelItemMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AccountDetail.WithdrawChannel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // An absent channel is left out entirely rather than written as an empty object.
    if (object.alipay != null) {
      jsonGenerator.x0("alipay");
      withdrawChannelItemMapper.serialize(object.alipay, jsonGenerator, true);
    }
    if (object.wechat != null) {
      jsonGenerator.x0("wechat");
      withdrawChannelItemMapper.serialize(object.wechat, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
