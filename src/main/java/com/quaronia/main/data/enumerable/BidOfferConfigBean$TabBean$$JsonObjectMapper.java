/*
 * Reads and writes one bid tab, BidOfferConfigBean.TabBean, as JSON. parse loops over the keys of
 * an object and lets parseField route each key to a string read, an int read, a YesNoConverter
 * read, or a nested mapper for tips_new, price_info, rule_config, size_info and time_limit. The
 * type key becomes a list of strings. serialize writes the fields back in the alphabetical order
 * of their Java field names, which is not the order of their JSON names. Objects and strings are
 * written only when non-null, while ints and yes/no flags are always written.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuySize;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BidOfferConfigBean$TabBean$$JsonObjectMapper extends JsonMapper<BidOfferConfigBean.TabBean> {
	/**
	 * A single converter instance serves all four yes/no keys, both when reading and when writing.
	 */
	protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();
	private static final JsonMapper<BidOfferConfigBean.TabBean.RuleConfig> RULE_CONFIG_MAPPER = LoganSquare.mapperFor(BidOfferConfigBean.TabBean.RuleConfig.class);
	private static final JsonMapper<BidOfferConfigBean.TabBean.BidTipsBean> BID_TIPS_BEAN_MAPPER = LoganSquare.mapperFor(BidOfferConfigBean.TabBean.BidTipsBean.class);
	private static final JsonMapper<SkuBuySize.SizePrice> SIZE_PRICE_MAPPER = LoganSquare.mapperFor(SkuBuySize.SizePrice.class);
	private static final JsonMapper<BidOfferConfigBean.TabBean.PriceInfoBean> PRICE_INFO_BEAN_MAPPER = LoganSquare.mapperFor(BidOfferConfigBean.TabBean.PriceInfoBean.class);
	private static final JsonMapper<SkuBidInfo.TimeLimit> TIME_LIMIT_MAPPER = LoganSquare.mapperFor(SkuBidInfo.TimeLimit.class);

  @Override
  public BidOfferConfigBean.TabBean parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, but the caller gets null instead when the
    // value is not an object.
    BidOfferConfigBean.TabBean instance = new BidOfferConfigBean.TabBean();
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
      // This keeps the loop aligned on the next key after an unrecognised key whose value is an
      // object or an array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BidOfferConfigBean.TabBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bid_key".equals(fieldName)) {
      // getValueAsString(null) returns the text of any scalar, so a numeric value of 7 is stored
      // as "7". A JSON null, object or array gives null.
      instance.bidKey = jsonParser.getValueAsString(null);
    } else if ("tips_new".equals(fieldName)) {
      instance.bidTips = BID_TIPS_BEAN_MAPPER.parse(jsonParser);
    } else if ("can_click".equals(fieldName)) {
      // The converter's Boolean result is unboxed into a primitive. When the key is absent, the
      // field keeps its default of false.
      instance.canClick = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("notice".equals(fieldName)) {
      instance.cantClickNotice = jsonParser.getValueAsString(null);
    } else if ("default_amount".equals(fieldName)) {
      // getValueAsInt gives 0 for a value Jackson cannot convert to an int. A numeric string such
      // as "5" is converted to 5.
      instance.defaultAmount = jsonParser.getValueAsInt();
    } else if ("amount_max".equals(fieldName)) {
      instance.maxAmount = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("need_deposit".equals(fieldName)) {
      instance.needPayDeposit = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("price_info".equals(fieldName)) {
      instance.priceInfo = PRICE_INFO_BEAN_MAPPER.parse(jsonParser);
    } else if ("rule_config".equals(fieldName)) {
      instance.ruleConfig = RULE_CONFIG_MAPPER.parse(jsonParser);
    } else if ("need_nums".equals(fieldName)) {
      instance.showNumEntrance = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("show_tips".equals(fieldName)) {
      instance.showTips = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("size_info".equals(fieldName)) {
      instance.sizeInfo = SIZE_PRICE_MAPPER.parse(jsonParser);
    } else if ("stock_id".equals(fieldName)) {
      instance.stockId = jsonParser.getValueAsInt();
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("time_limit".equals(fieldName)) {
      instance.timeLimit = TIME_LIMIT_MAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.topTips = jsonParser.getValueAsString(null);
    }  else  if("type".equals(fieldName)){
		    // A non-array value, including JSON null, leaves type null. Inside an array, a JSON
		    // null or a nested value is stored as a null element.
		    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<String> collection1 = new ArrayList<String>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            collection1.add(jsonParser.getValueAsString(null));
          }
          instance.type = collection1;
        } else {
          instance.type = null;
        }
    }
  }

  @Override
  public void serialize(BidOfferConfigBean.TabBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings and objects are left out entirely rather than written as JSON null, so a
    // reparse leaves them null as well.
    if (object.bidKey != null) {
      jsonGenerator.writeStringField("bid_key", object.bidKey);
    }

    if (object.bidTips != null) {
      jsonGenerator.writeFieldName("tips_new");
      BID_TIPS_BEAN_MAPPER.serialize(object.bidTips, jsonGenerator, true);
    }

    // The trailing true argument asks the converter to write the field name along with the value.
    YES_NO_CONVERTER.serialize(object.canClick, "can_click", true, jsonGenerator);
    if (object.cantClickNotice != null) {
      jsonGenerator.writeStringField("notice", object.cantClickNotice);
    }

    // The int fields are written unconditionally, so a tab parsed without default_amount comes
    // back out with default_amount 0.
    jsonGenerator.writeNumberField("default_amount", object.defaultAmount);
    jsonGenerator.writeNumberField("amount_max", object.maxAmount);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    YES_NO_CONVERTER.serialize(object.needPayDeposit, "need_deposit", true, jsonGenerator);
    if (object.priceInfo != null) {
      jsonGenerator.writeFieldName("price_info");
      PRICE_INFO_BEAN_MAPPER.serialize(object.priceInfo, jsonGenerator, true);
    }

    if (object.ruleConfig != null) {
      jsonGenerator.writeFieldName("rule_config");
      RULE_CONFIG_MAPPER.serialize(object.ruleConfig, jsonGenerator, true);
    }

    YES_NO_CONVERTER.serialize(object.showNumEntrance, "need_nums", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.showTips, "show_tips", true, jsonGenerator);
    if (object.sizeInfo != null) {
      jsonGenerator.writeFieldName("size_info");
      SIZE_PRICE_MAPPER.serialize(object.sizeInfo, jsonGenerator, true);
    }

    // stock_id is always emitted, even when it was never present in the input.
    jsonGenerator.writeNumberField("stock_id", object.stockId);
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("sub_title", object.subTitle);
    }

    if (object.timeLimit != null) {
      jsonGenerator.writeFieldName("time_limit");
      TIME_LIMIT_MAPPER.serialize(object.timeLimit, jsonGenerator, true);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (object.topTips != null) {
      jsonGenerator.writeStringField("tips", object.topTips);
    }

	    // When type is null the key is omitted, which a later parse reads back as null rather than
	    // as an empty list.
	    List<String> list = object.type;
		    if (list != null) {
		    jsonGenerator.writeFieldName("type");
		    jsonGenerator.writeStartArray();

		    for (String element1 : list) {
            // Null entries are dropped, so ["a", null] is written as ["a"].
            if (element1 != null) {
              jsonGenerator.writeString(element1);
            }
          }

          jsonGenerator.writeEndArray();
		    }

    // With writeStartAndEnd false, only the fields are written, so a caller can merge them into an
    // object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
  }
