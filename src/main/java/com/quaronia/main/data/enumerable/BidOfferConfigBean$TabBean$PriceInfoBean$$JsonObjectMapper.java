/*
 * Reads and writes BidOfferConfigBean.TabBean.PriceInfoBean as JSON: three optional BidBean
 * entries named max_bid, max_sale and my_bid. parseField sends each of those keys to one shared
 * BidBean mapper, and parse ignores any other key. serialize writes each entry as a nested object,
 * and only when it is non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BidOfferConfigBean$TabBean$PriceInfoBean$$JsonObjectMapper extends JsonMapper<BidOfferConfigBean.TabBean.PriceInfoBean> {
	/**
	 * One BidBean mapper handles all three keys, because they share the same text/value shape.
	 */
	private static final JsonMapper<BidOfferConfigBean.TabBean.BidBean> BID_BEAN_MAPPER = LoganSquare.mapperFor(BidOfferConfigBean.TabBean.BidBean.class);

  @Override
  public BidOfferConfigBean.TabBean.PriceInfoBean parse(JsonParser jsonParser) throws IOException {
    BidOfferConfigBean.TabBean.PriceInfoBean instance = new BidOfferConfigBean.TabBean.PriceInfoBean();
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

  @Override
  public void parseField(BidOfferConfigBean.TabBean.PriceInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key whose value is not an object, such as JSON null, sets the field to null, because the
    // BidBean mapper returns null for it. A key that is missing leaves the field null too.
    if ("max_bid".equals(fieldName)) {
      instance.maxBid = BID_BEAN_MAPPER.parse(jsonParser);
    } else if ("max_sale".equals(fieldName)) {
      instance.maxSale = BID_BEAN_MAPPER.parse(jsonParser);
    } else if ("my_bid".equals(fieldName)) {
      instance.myBid = BID_BEAN_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BidOfferConfigBean.TabBean.PriceInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The field name is written first, and the nested mapper then writes the object with its own
    // braces, giving "max_bid":{"text":…,"value":…}.
    if (object.maxBid != null) {
      jsonGenerator.writeFieldName("max_bid");
      BID_BEAN_MAPPER.serialize(object.maxBid, jsonGenerator, true);
    }

    if (object.maxSale != null) {
      jsonGenerator.writeFieldName("max_sale");
      BID_BEAN_MAPPER.serialize(object.maxSale, jsonGenerator, true);
    }

    if (object.myBid != null) {
      jsonGenerator.writeFieldName("my_bid");
      BID_BEAN_MAPPER.serialize(object.myBid, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
  }
