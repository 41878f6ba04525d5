/*
 * Converts StorageListBean.OfferItemBean to and from JSON. Eight keys hold strings that are read
 * directly, and the "button" key holds a nested object that is read and written through a shared
 * ButtonInfo mapper. parse places the parser on each value before calling parseField, and
 * serialize writes the fields that are not null back under the same keys.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.ButtonInfo;

import java.io.IOException;

public final class StorageListBean$OfferItemBean$$JsonObjectMapper extends JsonMapper<StorageListBean.OfferItemBean> {
  /**
   * This mapper is looked up once per class load through LoganSquare and reused for every offer
   * item.
   */
  private static final JsonMapper<ButtonInfo> buttonInfoMapper = LoganSquare.mapperFor(ButtonInfo.class);

  @Override
  public StorageListBean.OfferItemBean parse(JsonParser jsonParser) throws IOException {
    StorageListBean.OfferItemBean instance = new StorageListBean.OfferItemBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, including a null element inside "offer_list", gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested button object the parser already sits on its END_OBJECT, so this step only
      // matters for unknown keys that hold objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StorageListBean.OfferItemBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, so "button": null or a
      // string value leaves button null.
      instance.button = buttonInfoMapper.parse(jsonParser);
    } else if ("channel".equals(fieldName)) {
      instance.channel = jsonParser.getValueAsString(null);
    } else if ("channel_type".equals(fieldName)) {
      instance.channelType = jsonParser.getValueAsString(null);
    } else if ("min_offer".equals(fieldName)) {
      // Prices are kept as strings, so a numeric 12.5 is stored as "12.5" and written back as the
      // JSON string "12.5", not as a number.
      instance.minOffer = jsonParser.getValueAsString(null);
    } else if ("min_price".equals(fieldName)) {
      instance.minPrice = jsonParser.getValueAsString(null);
    } else if ("min_price_timely".equals(fieldName)) {
      instance.minPriceTimely = jsonParser.getValueAsString(null);
    } else if ("on_sale".equals(fieldName)) {
      instance.onSale = jsonParser.getValueAsString(null);
    } else if ("rmb_min_offer".equals(fieldName)) {
      instance.rmbMinOffer = jsonParser.getValueAsString(null);
    } else if ("rmb_min_price".equals(fieldName)) {
      instance.rmbMinPrice = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StorageListBean.OfferItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.button != null) {
      jsonGenerator.writeFieldName("button");
      // Passing true makes the nested mapper open and close its own object after the field name
      // written above.
      buttonInfoMapper.serialize(object.button, jsonGenerator, true);
    }
    if (object.channel != null) {
      jsonGenerator.writeStringField("channel", object.channel);
    }
    if (object.channelType != null) {
      jsonGenerator.writeStringField("channel_type", object.channelType);
    }
    if (object.minOffer != null) {
      jsonGenerator.writeStringField("min_offer", object.minOffer);
    }
    if (object.minPrice != null) {
      jsonGenerator.writeStringField("min_price", object.minPrice);
    }
    if (object.minPriceTimely != null) {
      jsonGenerator.writeStringField("min_price_timely", object.minPriceTimely);
    }
    if (object.onSale != null) {
      jsonGenerator.writeStringField("on_sale", object.onSale);
    }
    if (object.rmbMinOffer != null) {
      jsonGenerator.writeStringField("rmb_min_offer", object.rmbMinOffer);
    }
    if (object.rmbMinPrice != null) {
      jsonGenerator.writeStringField("rmb_min_price", object.rmbMinPrice);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
