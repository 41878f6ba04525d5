/*
 * Reads and writes AccountInfoData as JSON. Because the model's fields are private, values go in
 * through its setters and come out through its getters. parse checks that the value is an object,
 * then dispatches each field. The main and deposit accounts go to the AccountDetail mapper,
 * auth_info goes to the AuthInfo mapper, and withdraw_record_url is read as a string. serialize
 * writes each part only when it is non-null.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountInfoData$$JsonObjectMapper extends JsonMapper<AccountInfoData> {
  /**
   * main_account and deposit_account have the same shape, so this one mapper parses and writes
   * both.
   */
  private static final JsonMapper<AccountDetail> accountDetailMapper = LoganSquare.mapperFor(AccountDetail.class);

  private static final JsonMapper<AccountInfoData.AuthInfo> authInfoMapper = LoganSquare.mapperFor(AccountInfoData.AuthInfo.class);

  @Override
  public AccountInfoData parse(JsonParser jsonParser) throws IOException {
    AccountInfoData instance = new AccountInfoData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object yields null rather than an AccountInfoData with every field
    // unset.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any object or array value that parseField ignored, so the next token read is a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccountInfoData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auth_info".equals(fieldName)) {
      // If auth_info is present but not an object, the nested mapper returns null and the setter
      // stores that null.
      instance.setAuthInfo(authInfoMapper.parse(jsonParser));
    } else if ("deposit_account".equals(fieldName)) {
      instance.setDepositAccount(accountDetailMapper.parse(jsonParser));
    } else if ("main_account".equals(fieldName)) {
      instance.setMainAccount(accountDetailMapper.parse(jsonParser));
    } else if ("withdraw_record_url".equals(fieldName)) {
      // A JSON null URL leaves the field null, since getValueAsString's default is passed as null.
      instance.setWithdrawRecordUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AccountInfoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each getter is called once for the check and again for the write. Both calls return the same
    // stored field.
    if (object.getAuthInfo() != null) {
      jsonGenerator.writeFieldName("auth_info");
      authInfoMapper.serialize(object.getAuthInfo(), jsonGenerator, true);
    }
    if (object.getDepositAccount() != null) {
      jsonGenerator.writeFieldName("deposit_account");
      accountDetailMapper.serialize(object.getDepositAccount(), jsonGenerator, true);
    }
    if (object.getMainAccount() != null) {
      jsonGenerator.writeFieldName("main_account");
      accountDetailMapper.serialize(object.getMainAccount(), jsonGenerator, true);
    }
    if (object.getWithdrawRecordUrl() != null) {
      jsonGenerator.writeStringField("withdraw_record_url", object.getWithdrawRecordUrl());
    }
    // The closing brace is written only if this call opened the object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
