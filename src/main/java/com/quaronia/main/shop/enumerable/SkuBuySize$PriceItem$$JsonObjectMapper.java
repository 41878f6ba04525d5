/*
 * Converts SkuBuySize.PriceItem between JSON and the object. String keys are read with
 * getValueAsString, is_direct_buy goes through YesNoConverter, type goes through
 * PurchaseType.PurchaseTypeConverter, and tip_icon goes through the shared SkuDetail.ActivityIcon
 * mapper. The PriceItem fields that have no JSON key (sizePrice, subText, rank, hasRank) are never
 * read or written here.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.buysize.PurchaseType;

import java.io.IOException;

public final class SkuBuySize$PriceItem$$JsonObjectMapper extends JsonMapper<SkuBuySize.PriceItem> {
  /**
   * Turns the JSON "type" value into a PurchaseType and back.
   */
  protected static final PurchaseType.PurchaseTypeConverter priceItemTypeConverter = new PurchaseType.PurchaseTypeConverter();

  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  private static final JsonMapper<SkuDetail.ActivityIcon> activityIconMapper = LoganSquare.mapperFor(SkuDetail.ActivityIcon.class);

  /**
   * Returns null for any value that is not an object. The button and jump_button lists in
   * SizePrice store that null as an entry.
   */
  @Override
  public SkuBuySize.PriceItem parse(JsonParser jsonParser) throws IOException {
    SkuBuySize.PriceItem instance = new SkuBuySize.PriceItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * getValueAsString turns a numeric value into its text, so "price":12.5 is stored as the string
   * "12.5".
   */
  @Override
  public void parseField(SkuBuySize.PriceItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("bid_index".equals(fieldName)) {
      instance.bidIndex = jsonParser.getValueAsString(null);
    } else if ("is_direct_buy".equals(fieldName)) {
      // The Boolean from the converter is unboxed, so it must not be null for any is_direct_buy
      // value the response carries.
      instance.isDirectBuy = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("new_bid_version".equals(fieldName)) {
      instance.newBidVersion = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("stock_id".equals(fieldName)) {
      instance.stockId = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    } else if ("tip_icon".equals(fieldName)) {
      // tip_icon stays null when the value is a JSON null or anything other than an object,
      // because the nested parse only builds an instance on START_OBJECT.
      instance.tipIcon = activityIconMapper.parse(jsonParser);
    } else if ("top_text".equals(fieldName)) {
      instance.topText = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = priceItemTypeConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SkuBuySize.PriceItem object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.bgColor != null) {
      generator.writeStringField("bg_color", object.bgColor);
    }
    if (object.bidIndex != null) {
      generator.writeStringField("bid_index", object.bidIndex);
    }
    // The converter writes both the key and the value, and it is called for every object because a
    // boolean is never absent.
    yesNoConverter.serialize(object.isDirectBuy, "is_direct_buy", true, generator);

    if (object.newBidVersion != null) {
      generator.writeStringField("new_bid_version", object.newBidVersion);
    }
    if (object.price != null) {
      generator.writeStringField("price", object.price);
    }
    if (object.stockId != null) {
      generator.writeStringField("stock_id", object.stockId);
    }
    if (object.text != null) {
      generator.writeStringField("text", object.text);
    }
    if (object.textColor != null) {
      generator.writeStringField("text_color", object.textColor);
    }
    if (object.tipIcon != null) {
      // The nested icon is written with its own braces, so true is passed.
      generator.writeFieldName("tip_icon");
      activityIconMapper.serialize(object.tipIcon, generator, true);
    }
    if (object.topText != null) {
      generator.writeStringField("top_text", object.topText);
    }
    // type is passed to the converter even when it is null, and the converter decides what is
    // written then.
    priceItemTypeConverter.serialize(object.type, "type", true, generator);

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
