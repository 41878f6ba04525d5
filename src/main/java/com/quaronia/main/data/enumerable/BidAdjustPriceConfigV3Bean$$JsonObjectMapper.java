/*
 * Reads and writes BidAdjustPriceConfigV3Bean as JSON through Jackson's streaming parser and
 * generator, in the LoganSquare mapper form. parse walks one JSON object key by key and hands each
 * key to parseField. parseField fills the matching bean field, either straight from the current
 * token or by delegating to the static sub-mappers and the shared YesNoConverter. After the last
 * key, parse calls the bean's OnJsonParseComplete hook. serialize goes the other way, writing the
 * non-null references and all primitive and flag fields under the same keys.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BidAdjustPriceConfigV3Bean$$JsonObjectMapper extends JsonMapper<BidAdjustPriceConfigV3Bean> {
  /**
   * Sub-mappers are fetched from LoganSquare once, when this class loads, and are shared by every
   * parse and serialize call; nested objects and list elements are delegated to them.
   */
  private static final JsonMapper<SkuBidInfo.CommonInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBIDINFO_COMMONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBidInfo.CommonInfo.class);
  private static final JsonMapper<BidDetailConfigV3Bean.BidTypeConfig> COM_NICE_MAIN_DATA_ENUMERABLE_BIDDETAILCONFIGV3BEAN_BIDTYPECONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(BidDetailConfigV3Bean.BidTypeConfig.class);
  private static final JsonMapper<BidDetailConfigV3Bean.BidBean> COM_NICE_MAIN_DATA_ENUMERABLE_BIDDETAILCONFIGV3BEAN_BIDBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BidDetailConfigV3Bean.BidBean.class);
  private static final JsonMapper<SkuDetail.Pojo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.Pojo.class);
  private static final JsonMapper<SkuBuySize.SizePrice> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYSIZE_SIZEPRICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuySize.SizePrice.class);
  private static final JsonMapper<BidRulerConfigV3Bean> COM_NICE_MAIN_DATA_ENUMERABLE_BIDRULERCONFIGV3BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BidRulerConfigV3Bean.class);
  private static final JsonMapper<BidDetailConfigV3Bean.TimeLimitConfig> COM_NICE_MAIN_DATA_ENUMERABLE_BIDDETAILCONFIGV3BEAN_TIMELIMITCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(BidDetailConfigV3Bean.TimeLimitConfig.class);

  /**
   * One converter instance handles the four yes/no flag fields in both directions.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public BidAdjustPriceConfigV3Bean parse(JsonParser jsonParser) throws IOException {
    BidAdjustPriceConfigV3Bean instance = new BidAdjustPriceConfigV3Bean();
    // A parser that has not been advanced yet sits on no token; stepping once lets this mapper
    // work both at the top level and when a parent mapper has already moved onto the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, yields null, and skipChildren moves
    // past a whole array so the caller's parser stays in step; the freshly created instance is
    // dropped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value and lets parseField consume it. skipChildren
    // then jumps over an object or array value that parseField ignored, as for an unknown key, and
    // does nothing when the parser is on a scalar or on the closing token of a nested value, so
    // the next nextToken lands on the following key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Runs only after the whole object has been read, so the hook sees the final goodsInfoPojo
    // whatever the key order was.
    instance.OnJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(BidAdjustPriceConfigV3Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auto_adjust_tip".equals(fieldName)) {
      // getValueAsString(null) gives the text of a scalar value, so a number such as 12 becomes
      // "12", and null for a JSON null, object or array.
      instance.autoAdjustTip = jsonParser.getValueAsString(null);
    } else if ("info".equals(fieldName)) {
      instance.bidTips = jsonParser.getValueAsString(null);
    } else if ("select_bid_stock".equals(fieldName)) {
      // A nested object goes to its sub-mapper, which leaves the parser on the object's closing
      // token; a non-object value such as null makes the sub-mapper return null, so the field
      // becomes null.
      instance.bidTypeConfig = COM_NICE_MAIN_DATA_ENUMERABLE_BIDDETAILCONFIGV3BEAN_BIDTYPECONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("common".equals(fieldName)) {
      instance.commonInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBIDINFO_COMMONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("enable_adjust_price".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive field.
      instance.enableAdjustPrice = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfoPojo = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("is_honest_account".equals(fieldName)) {
      instance.isHonestAccount = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("max_decimal_price".equals(fieldName)) {
      // getValueAsInt turns a number or numeric text into an int and gives 0 for a value it cannot
      // convert, including JSON null.
      instance.maxDecimalPrice = jsonParser.getValueAsInt();
    } else if ("need_deposit".equals(fieldName)) {
      instance.needDeposit = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("orgin_price".equals(fieldName)) {
      instance.originalPrice = jsonParser.getValueAsString(null);
    } else if ("price_list".equals(fieldName)) {
      // Any token other than an array start, including null, stores null rather than an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BidDetailConfigV3Bean.BidBean> collection = new ArrayList<BidDetailConfigV3Bean.BidBean>();
        // Elements are parsed one at a time, and a non-object element makes the sub-mapper return
        // null, which is still added, so [ {...}, null ] gives a list of size 2.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_NICE_MAIN_DATA_ENUMERABLE_BIDDETAILCONFIGV3BEAN_BIDBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.priceInfoList = collection;
      } else {
        instance.priceInfoList = null;
      }
    } else if ("rule_config".equals(fieldName)) {
      instance.ruleConfig = COM_NICE_MAIN_DATA_ENUMERABLE_BIDRULERCONFIGV3BEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sale_id".equals(fieldName)) {
      instance.saleId = jsonParser.getValueAsString(null);
    } else if ("size_info".equals(fieldName)) {
      instance.sizeInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYSIZE_SIZEPRICE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("support_price_jiao".equals(fieldName)) {
      instance.supportPriceJiao = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("time_limit".equals(fieldName)) {
      instance.timeLimitConfig = COM_NICE_MAIN_DATA_ENUMERABLE_BIDDETAILCONFIGV3BEAN_TIMELIMITCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("unique_token".equals(fieldName)) {
      instance.uniqueToken = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BidAdjustPriceConfigV3Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null reference field is left out rather than written as JSON null, so parsing the output
    // back leaves that field at its default.
    if (object.autoAdjustTip != null) {
      jsonGenerator.writeStringField("auto_adjust_tip", object.autoAdjustTip);
    }

    if (object.bidTips != null) {
      jsonGenerator.writeStringField("info", object.bidTips);
    }

    if (object.bidTypeConfig != null) {
      jsonGenerator.writeFieldName("select_bid_stock");
      COM_NICE_MAIN_DATA_ENUMERABLE_BIDDETAILCONFIGV3BEAN_BIDTYPECONFIG__JSONOBJECTMAPPER.serialize(object.bidTypeConfig, jsonGenerator, true);
    }

    if (object.commonInfo != null) {
      jsonGenerator.writeFieldName("common");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBIDINFO_COMMONINFO__JSONOBJECTMAPPER.serialize(object.commonInfo, jsonGenerator, true);
    }

    // The four flag fields and maxDecimalPrice are primitives and are written on every call, even
    // when false or 0; the converter is given the key and writes the field name itself.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.enableAdjustPrice, "enable_adjust_price", true, jsonGenerator);
    // Only the pojo form is written; the derived goodsInfo field has no key here and is rebuilt by
    // the parse hook.
    if (object.goodsInfoPojo != null) {
      jsonGenerator.writeFieldName("goods_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_POJO__JSONOBJECTMAPPER.serialize(object.goodsInfoPojo, jsonGenerator, true);
    }

    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isHonestAccount, "is_honest_account", true, jsonGenerator);
    jsonGenerator.writeNumberField("max_decimal_price", object.maxDecimalPrice);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.needDeposit, "need_deposit", true, jsonGenerator);
    if (object.originalPrice != null) {
      jsonGenerator.writeStringField("orgin_price", object.originalPrice);
    }

    // Null list elements are skipped, so a list [a, null] is written as a one-element array and
    // parses back with size 1.
    List<BidDetailConfigV3Bean.BidBean> lslist = object.priceInfoList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("price_list");
      jsonGenerator.writeStartArray();
      for (BidDetailConfigV3Bean.BidBean lsElement : lslist) {
        if (lsElement != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_BIDDETAILCONFIGV3BEAN_BIDBEAN__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.ruleConfig != null) {
      jsonGenerator.writeFieldName("rule_config");
      COM_NICE_MAIN_DATA_ENUMERABLE_BIDRULERCONFIGV3BEAN__JSONOBJECTMAPPER.serialize(object.ruleConfig, jsonGenerator, true);
    }

    if (object.saleId != null) {
      jsonGenerator.writeStringField("sale_id", object.saleId);
    }

    if (object.sizeInfo != null) {
      jsonGenerator.writeFieldName("size_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYSIZE_SIZEPRICE__JSONOBJECTMAPPER.serialize(object.sizeInfo, jsonGenerator, true);
    }

    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.supportPriceJiao, "support_price_jiao", true, jsonGenerator);
    if (object.timeLimitConfig != null) {
      jsonGenerator.writeFieldName("time_limit");
      COM_NICE_MAIN_DATA_ENUMERABLE_BIDDETAILCONFIGV3BEAN_TIMELIMITCONFIG__JSONOBJECTMAPPER.serialize(object.timeLimitConfig, jsonGenerator, true);
    }

    if (object.uniqueToken != null) {
      jsonGenerator.writeStringField("unique_token", object.uniqueToken);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
