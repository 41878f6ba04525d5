package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.xx;
import unnamed.xz;
import unnamed.yb;

public final class AmountAccountResp$$JsonObjectMapper extends JsonMapper<AmountAccountResp> {
  @Override
  public AmountAccountResp parse(xz jsonParser) throws IOException {
    AmountAccountResp instance = new AmountAccountResp();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Any token other than START_OBJECT returns null, not an empty instance.
    if (jsonParser.d() != yb.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != yb.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(AmountAccountResp instance, String fieldName, xz jsonParser) throws IOException {
    // Only account_amount is read; other field names are ignored.
    if ("account_amount".equals(fieldName)) {
      instance.setAccountAmount(jsonParser.n());
    }
  }

  @Override
  public void serialize(AmountAccountResp object, xx jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Always written, even when 0, because an int cannot be null.
    jsonGenerator.a("account_amount", object.getAccountAmount());

    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
