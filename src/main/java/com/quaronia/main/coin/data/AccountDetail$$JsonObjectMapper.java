/*
 * Reads and writes AccountDetail as JSON through Jackson's streaming parser and generator. parse
 * checks that the value is an object, then walks each field name and hands the value to
 * parseField. parseField fills the four string fields and passes withdraw_channel to the nested
 * WithdrawChannel mapper. serialize writes only non-null fields, nesting the channel through that
 * same mapper.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountDetail$$JsonObjectMapper extends JsonMapper<AccountDetail> {
  /**
   * The nested mapper is looked up once through LoganSquare and shared by parse and serialize.
   */
  private static final JsonMapper<AccountDetail.WithdrawChannel> withdrawChannelMapper = LoganSquare.mapperFor(AccountDetail.WithdrawChannel.class);

  @Override
  public AccountDetail parse(JsonParser jsonParser) throws IOException {
    AccountDetail instance = new AccountDetail();
    // On a freshly created parser no token is current yet, so it advances to the first one before
    // checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped and produces null
    // rather than an empty AccountDetail.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // This step moves from the field name to its value, which is what parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An object or array value that parseField ignored is skipped whole here, so the loop
      // resumes at the next field name. For scalars and values already consumed by a nested
      // mapper, nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccountDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("available_income".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or a container value, and gives the text
      // of a number, so 12.5 arrives as "12.5".
      instance.availableIncome = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("read_available_income".equals(fieldName)) {
      instance.readAvailableIncome = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("withdraw_channel".equals(fieldName)) {
      instance.withdrawChannel = withdrawChannelMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AccountDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.availableIncome != null) {
      jsonGenerator.writeStringField("available_income", object.availableIncome);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.readAvailableIncome != null) {
      jsonGenerator.writeStringField("read_available_income", object.readAvailableIncome);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.withdrawChannel != null) {
      jsonGenerator.writeFieldName("withdraw_channel");
      // True makes the nested mapper write its own braces after the field name.
      withdrawChannelMapper.serialize(object.withdrawChannel, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
