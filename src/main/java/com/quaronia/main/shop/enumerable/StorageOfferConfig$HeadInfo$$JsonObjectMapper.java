/*
 * Reads and writes the head_info object, whose keys min_price, offer and size each hold a nested
 * object that is passed to its own mapper. parse walks the keys and calls parseField for each one.
 * Unknown keys are ignored there, and parse's skipChildren skips them if they hold an object or
 * array. serialize writes only the non-null children, so an input object that lacks a key produces
 * output without that key.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class StorageOfferConfig$HeadInfo$$JsonObjectMapper extends JsonMapper<StorageOfferConfig.HeadInfo> {
  /**
   * The three mappers are looked up once, when the class is initialized, and shared by every call.
   */
  private static final JsonMapper<StorageOfferConfig.Offer> offerMapper = LoganSquare.mapperFor(StorageOfferConfig.Offer.class);

  private static final JsonMapper<StorageOfferConfig.Size> sizeMapper = LoganSquare.mapperFor(StorageOfferConfig.Size.class);

  private static final JsonMapper<StorageOfferConfig.MinPrice> minPriceMapper = LoganSquare.mapperFor(StorageOfferConfig.MinPrice.class);

  @Override
  public StorageOfferConfig.HeadInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StorageOfferConfig.HeadInfo instance = new StorageOfferConfig.HeadInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null gives a null HeadInfo, which the outer mapper stores as
    // its headInfo.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StorageOfferConfig.HeadInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // There is no fallback branch: unlisted keys are dropped, unlike the top-level mapper, which
    // passes them on to BaseRespData.
    if ("min_price".equals(fieldName)) {
      instance.minPrice = minPriceMapper.parse(jsonParser);
    } else if ("offer".equals(fieldName)) {
      instance.offer = offerMapper.parse(jsonParser);
    } else if ("size".equals(fieldName)) {
      instance.size = sizeMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(StorageOfferConfig.HeadInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each child object is written with its own braces (true) under its key, and only when it is
    // present.
    if (object.minPrice != null) {
      jsonGenerator.writeFieldName("min_price");
      minPriceMapper.serialize(object.minPrice, jsonGenerator, true);
    }

    if (object.offer != null) {
      jsonGenerator.writeFieldName("offer");
      offerMapper.serialize(object.offer, jsonGenerator, true);
    }

    if (object.size != null) {
      jsonGenerator.writeFieldName("size");
      sizeMapper.serialize(object.size, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
