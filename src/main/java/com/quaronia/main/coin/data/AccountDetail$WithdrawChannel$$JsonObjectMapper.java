/*
 * Reads and writes the WithdrawChannel part of AccountDetail, which holds an alipay and a wechat
 * entry. Both entries are parsed and written through one shared WithdrawChannelItem mapper. The
 * parse loop advances to each value, dispatches it by field name, and skips anything not consumed.
 * serialize leaves out a channel that is null.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountDetail$WithdrawChannel$$JsonObjectMapper extends JsonMapper<AccountDetail.WithdrawChannel> {
  /**
   * The mapper is looked up once through LoganSquare and used for both channels in both
   * directions.
   */
  private static final JsonMapper<AccountDetail.WithdrawChannelItem> withdrawChannelItemMapper = LoganSquare.mapperFor(AccountDetail.WithdrawChannelItem.class);

  @Override
  public AccountDetail.WithdrawChannel parse(JsonParser jsonParser) throws IOException {
    AccountDetail.WithdrawChannel instance = new AccountDetail.WithdrawChannel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // If the channel value is JSON null or not an object, the whole WithdrawChannel is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips unknown object or array values so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccountDetail.WithdrawChannel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alipay".equals(fieldName)) {
      // If a channel's value is not an object, the item mapper returns null, and the channel is
      // left unset as if it were absent.
      instance.alipay = withdrawChannelItemMapper.parse(jsonParser);
    } else if ("wechat".equals(fieldName)) {
      instance.wechat = withdrawChannelItemMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AccountDetail.WithdrawChannel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A channel that is null is left out entirely; it is not written as a JSON null.
    if (object.alipay != null) {
      jsonGenerator.writeFieldName("alipay");
      withdrawChannelItemMapper.serialize(object.alipay, jsonGenerator, true);
    }
    if (object.wechat != null) {
      jsonGenerator.writeFieldName("wechat");
      withdrawChannelItemMapper.serialize(object.wechat, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
