/*
 * Reads and writes one withdrawal channel entry as JSON. parse checks for an object and loops over
 * fields, sending each value to parseField. The binded and is_enable fields are converted to
 * Boolean by a shared YesNoConverter, and the other five are read as strings. serialize always
 * hands both Boolean fields to the converter, but writes string fields only when they are
 * non-null.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class AccountDetail$WithdrawChannelItem$$JsonObjectMapper extends JsonMapper<AccountDetail.WithdrawChannelItem> {
  /**
   * One converter instance is shared by every parse and serialize call for both Boolean fields.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public AccountDetail.WithdrawChannelItem parse(JsonParser jsonParser) throws IOException {
    AccountDetail.WithdrawChannelItem instance = new AccountDetail.WithdrawChannelItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A channel value that is not an object gives a null entry, so the helpers in AccountDetail
    // treat that channel as neither enabled nor bound.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any object or array value that parseField did not consume, keeping the loop
      // aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccountDetail.WithdrawChannelItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("binded".equals(fieldName)) {
      // The raw JSON value is not read as a JSON boolean here; YesNoConverter decides how it
      // becomes a Boolean.
      instance.binded = yesNoConverter.parse(jsonParser);
    } else if ("current_available_income".equals(fieldName)) {
      // Income arrives as a string; a JSON number is kept as its text by getValueAsString.
      instance.currentAvailableIncome = jsonParser.getValueAsString(null);
    } else if ("is_enable".equals(fieldName)) {
      instance.enabled = yesNoConverter.parse(jsonParser);
    } else if ("nick_name".equals(fieldName)) {
      instance.nickName = jsonParser.getValueAsString(null);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("wechat_name".equals(fieldName)) {
      instance.wechatName = jsonParser.getValueAsString(null);
    } else if ("withdraw_tips".equals(fieldName)) {
      instance.withdrawTips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AccountDetail.WithdrawChannelItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Unlike the string fields, this Boolean has no null check here. The converter receives the
    // field name and true, and it decides what to write, including for null.
    yesNoConverter.serialize(object.binded, "binded", true, jsonGenerator);
    if (object.currentAvailableIncome != null) {
      jsonGenerator.writeStringField("current_available_income", object.currentAvailableIncome);
    }
    // The Java field enabled is written under the JSON name is_enable, which matches the name
    // parseField reads.
    yesNoConverter.serialize(object.enabled, "is_enable", true, jsonGenerator);
    if (object.nickName != null) {
      jsonGenerator.writeStringField("nick_name", object.nickName);
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (object.wechatName != null) {
      jsonGenerator.writeStringField("wechat_name", object.wechatName);
    }
    if (object.withdrawTips != null) {
      jsonGenerator.writeStringField("withdraw_tips", object.withdrawTips);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
