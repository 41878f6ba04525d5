/*
 * Reads and writes a SkuPriceAdjustInfo as JSON through Jackson's streaming parser and generator.
 * parse checks that the value is an object and then walks its fields, passing each name and value
 * to parseField. parseField matches the key and either reads a scalar directly or hands the value
 * to one of the nested mappers held in static fields. When the object closes, parse calls
 * onJsonParseComplete so that derived state is filled in. serialize writes the same keys in a
 * fixed order, leaves out null references, and always writes the int and the converter-backed
 * booleans.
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
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuPriceAdjustInfo$$JsonObjectMapper
        extends JsonMapper<SkuPriceAdjustInfo> {
    /**
     * One converter instance handles all five yes/no boolean keys, both when parsing and when
     * serializing.
     */
    protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER
            = new YesNoConverter();

    /**
     * Each nested mapper is looked up from LoganSquare once, when this class is initialised, and
     * reused for every parse and serialize call. The Fee and PriceItem mappers are applied once
     * per array element rather than once per field.
     */
    private static final JsonMapper<SkuBuySize.SizePrice>
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYSIZE_SIZEPRICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuySize.SizePrice.class);
    private static final JsonMapper<SkuDetail.Pojo>
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.Pojo.class);
    private static final JsonMapper<StringWithStyle>
            COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
    private static final JsonMapper<BidOfferConfigBean.TabBean.RuleConfig>
            COM_NICE_MAIN_DATA_ENUMERABLE_BIDOFFERCONFIGBEAN_TABBEAN_RULECONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(BidOfferConfigBean.TabBean.RuleConfig.class);
    private static final JsonMapper<SkuPriceAdjustInfo.PriceItem>
            COM_NICE_MAIN_DATA_ENUMERABLE_SKUPRICEADJUSTINFO_PRICEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuPriceAdjustInfo.PriceItem.class);
    private static final JsonMapper<SkuDetail.TradeRecord>
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_TRADERECORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.TradeRecord.class);
    private static final JsonMapper<BidOfferConfigBean.TabBean.PriceInfoBean>
            COM_NICE_MAIN_DATA_ENUMERABLE_BIDOFFERCONFIGBEAN_TABBEAN_PRICEINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BidOfferConfigBean.TabBean.PriceInfoBean.class);
    private static final JsonMapper<BidOfferConfigBean.TabBean.BidTipsBean>
            COM_NICE_MAIN_DATA_ENUMERABLE_BIDOFFERCONFIGBEAN_TABBEAN_BIDTIPSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BidOfferConfigBean.TabBean.BidTipsBean.class);
    private static final JsonMapper<SkuPriceAdjustInfo.AutoAdjustConfig>
            COM_NICE_MAIN_DATA_ENUMERABLE_SKUPRICEADJUSTINFO_AUTOADJUSTCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuPriceAdjustInfo.AutoAdjustConfig.class);
    private static final JsonMapper<SkuBidInfo.TimeLimit>
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBIDINFO_TIMELIMIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBidInfo.TimeLimit.class);
    private static final JsonMapper<SkuSellInfo.Deposit>
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DEPOSIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.Deposit.class);
    private static final JsonMapper<SkuSellInfo.Fee>
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.Fee.class);


    @Override
    public SkuPriceAdjustInfo parse(JsonParser jsonParser)
            throws IOException {
        SkuPriceAdjustInfo instance = new SkuPriceAdjustInfo();
        // A parser that has not been advanced yet has no current token, so it steps onto the first
        // one. A parser handed over by an enclosing mapper is already on the value and is left
        // where it is.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null, a string or an array, yields null.
        // skipChildren consumes a whole array or object so the caller's parser stays in step, and
        // it does nothing for a scalar.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass lands on a field name, and the loop ends on this object's closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.currentName();
            // Moves from the name onto its value before dispatching, because parseField reads from
            // the value token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For a key parseField does not know, this skips its whole object or array value so
            // the next nextToken lands on the following field name. After a handled nested value
            // the parser already sits on that value's closing token, so this call does nothing.
            jsonParser.skipChildren();
        }
        // Runs only after every field is set, so the hook sees goods_info wherever it appeared in
        // the JSON.
        instance.onJsonParseComplete();
        return instance;
    }


    @Override
    public void parseField(SkuPriceAdjustInfo instance,
                           String fieldName,
                           JsonParser jsonParser)
            throws IOException {
        // Keys are matched exactly and case-sensitively, and an unmatched key leaves the instance
        // untouched. getValueAsString(null) gives null for a JSON null or an object or array
        // value, and gives text for numbers and booleans, so 12.5 becomes "12.5".
        if ("auto_adjust_config".equals(fieldName)) {
            instance.autoAdjustConfig = COM_NICE_MAIN_DATA_ENUMERABLE_SKUPRICEADJUSTINFO_AUTOADJUSTCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("auto_adjust_tip".equals(fieldName)) {
            instance.autoAdjustTip = jsonParser.getValueAsString(null);
        } else if ("tips_new".equals(fieldName)) {
            instance.bidTips = COM_NICE_MAIN_DATA_ENUMERABLE_BIDOFFERCONFIGBEAN_TABBEAN_BIDTIPSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("enable_adjust_price".equals(fieldName)) {
            instance.canAdjustPrice = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
        } else if ("deposit".equals(fieldName)) {
            instance.deposit = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DEPOSIT__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("list".equals(fieldName)) {
            // A list key holding anything but an array, including null, sets feeList to null
            // rather than to an empty list. Every element goes through the Fee mapper, so a null
            // or non-object element is stored as a null entry: [{...}, null] gives a two-item list
            // whose second item is null.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<SkuSellInfo.Fee> collection1 = new ArrayList<SkuSellInfo.Fee>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    SkuSellInfo.Fee item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE__JSONOBJECTMAPPER.parse(jsonParser);

                    collection1.add(item1);
                }
                instance.feeList = collection1;
            } else {
                instance.feeList = null;
            }
        } else if ("goods_info".equals(fieldName)) {
            instance.goodsInfoPojo = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("is_auto_adjust_price".equals(fieldName)) {
            instance.initAutoAdjustPrice = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
        } else if ("is_honest_account".equals(fieldName)) {
            instance.isHonestAccount = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
        } else if ("max_decimal_price".equals(fieldName)) {
            // getValueAsInt parses a numeric string such as "2" to 2, and falls back to 0 for null
            // or for an object value.
            instance.maxDecimalPrice = jsonParser.getValueAsInt();
        } else if ("need_deposit".equals(fieldName)) {
            instance.needDeposit = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
        } else if ("orgin_price".equals(fieldName)) {
            instance.originalPrice = jsonParser.getValueAsString(null);
        } else if ("price_info".equals(fieldName)) {
            instance.priceInfo = COM_NICE_MAIN_DATA_ENUMERABLE_BIDOFFERCONFIGBEAN_TABBEAN_PRICEINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("price_list".equals(fieldName)) {
            // Follows the same rules as the list key: a non-array value gives null, and non-object
            // elements become null entries.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<SkuPriceAdjustInfo.PriceItem> collection0 = new ArrayList<SkuPriceAdjustInfo.PriceItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    SkuPriceAdjustInfo.PriceItem item0 = COM_NICE_MAIN_DATA_ENUMERABLE_SKUPRICEADJUSTINFO_PRICEITEM__JSONOBJECTMAPPER.parse(jsonParser);

                    collection0.add(item0);
                }
                instance.priceList = collection0;
            } else {
                instance.priceList = null;
            }
        } else if ("rule_config".equals(fieldName)) {
            instance.ruleConfig = COM_NICE_MAIN_DATA_ENUMERABLE_BIDOFFERCONFIGBEAN_TABBEAN_RULECONFIG__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("size_info".equals(fieldName)) {
            instance.sizePrice = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYSIZE_SIZEPRICE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("support_price_jiao".equals(fieldName)) {
            instance.supportPriceJiao = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
        } else if ("time_limit".equals(fieldName)) {
            instance.timeLimit = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBIDINFO_TIMELIMIT__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("tips".equals(fieldName)) {
            instance.tips = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("trade_record".equals(fieldName)) {
            instance.tradeRecord = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_TRADERECORD__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }


    @Override
    public void serialize(SkuPriceAdjustInfo object,
                          JsonGenerator jsonGenerator, boolean writeStartAndEnd)
            throws IOException {
        // Passing false lets a caller that has already opened an object add these keys into it,
        // and the enclosing braces are then the caller's job.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null references are left out entirely rather than written as JSON null, so parsing the
        // output back gives null for them again. Keys come out in the alphabetical order of the
        // Java field names, not in the order they had in the parsed input.
        if (object.autoAdjustConfig != null) {
            jsonGenerator.writeFieldName("auto_adjust_config");
            COM_NICE_MAIN_DATA_ENUMERABLE_SKUPRICEADJUSTINFO_AUTOADJUSTCONFIG__JSONOBJECTMAPPER.serialize(object.autoAdjustConfig, jsonGenerator, true);
        }

        if (object.autoAdjustTip != null) {
            jsonGenerator.writeStringField("auto_adjust_tip",
                    object.autoAdjustTip);
        }

        if (object.bidTips != null) {
            jsonGenerator.writeFieldName("tips_new");
            COM_NICE_MAIN_DATA_ENUMERABLE_BIDOFFERCONFIGBEAN_TABBEAN_BIDTIPSBEAN__JSONOBJECTMAPPER.serialize(object.bidTips, jsonGenerator, true);
        }

        // The yes/no booleans are passed to the converter on every call, since a primitive cannot
        // be absent. What each one writes is decided by YesNoConverter.
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.canAdjustPrice, "enable_adjust_price", true, jsonGenerator);

        if (object.deposit != null) {
            jsonGenerator.writeFieldName("deposit");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DEPOSIT__JSONOBJECTMAPPER.serialize(object.deposit, jsonGenerator, true);
        }

        List<SkuSellInfo.Fee> feeList = object.feeList;
        // Null elements are skipped, so a list parsed from [a, null, b] is written back as a
        // two-object array.
        if (feeList != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (SkuSellInfo.Fee element1 : feeList) {
                if (element1 != null) {
                    COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        // Only the raw goods_info object is written. The derived skuDetail field has no key and is
        // rebuilt from this object on the next parse.
        if (object.goodsInfoPojo != null) {
            jsonGenerator.writeFieldName("goods_info");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_POJO__JSONOBJECTMAPPER.serialize(object.goodsInfoPojo, jsonGenerator, true);
        }

        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.initAutoAdjustPrice, "is_auto_adjust_price", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isHonestAccount, "is_honest_account", true, jsonGenerator);
        // This is written on every call because an int has no absent state, so a missing
        // max_decimal_price on input comes back out as 0.
        jsonGenerator.writeNumberField("max_decimal_price",
                object.maxDecimalPrice);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.needDeposit, "need_deposit", true, jsonGenerator);
        if (object.originalPrice != null) {
            jsonGenerator.writeStringField("orgin_price",
                    object.originalPrice);
        }

        if (object.priceInfo != null) {
            jsonGenerator.writeFieldName("price_info");
            COM_NICE_MAIN_DATA_ENUMERABLE_BIDOFFERCONFIGBEAN_TABBEAN_PRICEINFOBEAN__JSONOBJECTMAPPER.serialize(object.priceInfo, jsonGenerator, true);
        }

        List<SkuPriceAdjustInfo.PriceItem> priceList = object.priceList;
        // As with feeList, null entries are dropped from the written array.
        if (priceList != null) {
            jsonGenerator.writeFieldName("price_list");
            jsonGenerator.writeStartArray();
            for (SkuPriceAdjustInfo.PriceItem element0 : priceList) {
                if (element0 != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_SKUPRICEADJUSTINFO_PRICEITEM__JSONOBJECTMAPPER.serialize(element0, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        if (object.ruleConfig != null) {
            jsonGenerator.writeFieldName("rule_config");
            COM_NICE_MAIN_DATA_ENUMERABLE_BIDOFFERCONFIGBEAN_TABBEAN_RULECONFIG__JSONOBJECTMAPPER.serialize(object.ruleConfig, jsonGenerator, true);
        }

        if (object.sizePrice != null) {
            jsonGenerator.writeFieldName("size_info");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYSIZE_SIZEPRICE__JSONOBJECTMAPPER.serialize(object.sizePrice, jsonGenerator, true);
        }

        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.supportPriceJiao, "support_price_jiao", true, jsonGenerator);

        if (object.timeLimit != null) {
            jsonGenerator.writeFieldName("time_limit");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBIDINFO_TIMELIMIT__JSONOBJECTMAPPER.serialize(object.timeLimit, jsonGenerator, true);
        }

        if (object.tips != null) {
            jsonGenerator.writeFieldName("tips");
            COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.tips, jsonGenerator, true);
        }

        if (object.tradeRecord != null) {
            jsonGenerator.writeFieldName("trade_record");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_TRADERECORD__JSONOBJECTMAPPER.serialize(object.tradeRecord, jsonGenerator, true);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
