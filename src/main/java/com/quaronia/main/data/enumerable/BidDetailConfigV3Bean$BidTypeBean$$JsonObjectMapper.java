/*
 * Maps a BidTypeBean to and from its JSON object. coupon and deposit go through their own shared
 * mappers, checked goes through the yes/no converter, and name, stock_id, sub_title and tips are
 * plain strings. parse walks the object field by field through parseField and returns null when
 * the value is not an object. serialize writes each non-null reference and always writes checked,
 * because a boolean field has no missing state.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean.BidTypeBean;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean.CouponConfig;
import com.quaronia.main.shop.enumerable.SkuSellInfo.Deposit;

import java.io.IOException;

public final class BidDetailConfigV3Bean$BidTypeBean$$JsonObjectMapper extends JsonMapper<BidTypeBean> {
  /**
   * Converter that both reads and writes the checked flag.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  /**
   * Nested mappers are resolved once when this class loads and are shared by every call.
   */
  private static final JsonMapper<Deposit> depositMapper = LoganSquare.mapperFor(Deposit.class);

  private static final JsonMapper<CouponConfig> couponConfigMapper = LoganSquare.mapperFor(CouponConfig.class);

  @Override
  public BidTypeBean parse(JsonParser jsonParser) throws IOException {
    BidTypeBean instance = new BidTypeBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moving onto the value first means parseField always sees the value's first token.
      // skipChildren afterwards skips any object or array value that parseField ignored.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BidTypeBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coupon".equals(fieldName)) {
      // A coupon value that is not an object makes the mapper return null, so couponConfig is left
      // null.
      instance.couponConfig = couponConfigMapper.parse(jsonParser);
    } else if ("deposit".equals(fieldName)) {
      instance.deposit = depositMapper.parse(jsonParser);
    } else if ("checked".equals(fieldName)) {
      instance.isChecked = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("stock_id".equals(fieldName)) {
      // A numeric stock_id such as 101 is stored as the string "101".
      instance.stockId = jsonParser.getValueAsString(null);
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BidTypeBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.couponConfig != null) {
      jsonGenerator.writeFieldName("coupon");
      couponConfigMapper.serialize(object.couponConfig, jsonGenerator, true);
    }
    if (object.deposit != null) {
      jsonGenerator.writeFieldName("deposit");
      depositMapper.serialize(object.deposit, jsonGenerator, true);
    }
    // Written even when false, so a serialized bean always carries the checked key.
    yesNoConverter.serialize(object.isChecked, "checked", true, jsonGenerator);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.stockId != null) {
      jsonGenerator.writeStringField("stock_id", object.stockId);
    }
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("sub_title", object.subTitle);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
