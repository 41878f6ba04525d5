/*
 * Reads and writes the JSON form of BidDetailConfigV3Bean: tips text, three yes/no flags, a
 * decimal-price setting, a price list, and nested bid type, time limit, rule, size, common and
 * goods objects. parse walks the top-level object one field at a time and hands each value to
 * parseField. parseField either reads a scalar directly or delegates to one of the nested-type
 * mappers held in static fields. After the loop, parse calls OnJsonParseComplete so the bean can
 * derive goodsInfo from goodsInfoPojo. serialize writes the same keys back, leaving out null
 * references but always writing the flags and max_decimal_price.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean.BidBean;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean.BidTypeConfig;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean.TimeLimitConfig;
import com.quaronia.main.shop.enumerable.SkuBidInfo.CommonInfo;
import com.quaronia.main.shop.enumerable.SkuBuySize.SizePrice;
import com.quaronia.main.shop.enumerable.SkuDetail.Pojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BidDetailConfigV3Bean$$JsonObjectMapper extends JsonMapper<BidDetailConfigV3Bean> {
  /**
   * Shared converter for is_honest_account, need_deposit and support_price_jiao, used both when
   * reading and when writing those booleans.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  /**
   * The nested mappers are looked up from LoganSquare once, when this class initializes, and every
   * parse and serialize call reuses them.
   */
  private static final JsonMapper<CommonInfo> commonInfoMapper = LoganSquare.mapperFor(CommonInfo.class);

  private static final JsonMapper<BidTypeConfig> bidTypeConfigMapper = LoganSquare.mapperFor(BidTypeConfig.class);

  private static final JsonMapper<BidBean> bidBeanMapper = LoganSquare.mapperFor(BidBean.class);

  private static final JsonMapper<SizePrice> sizePriceMapper = LoganSquare.mapperFor(SizePrice.class);

  private static final JsonMapper<TimeLimitConfig> timeLimitConfigMapper = LoganSquare.mapperFor(TimeLimitConfig.class);

  private static final JsonMapper<BidRulerConfigV3Bean> ruleConfigMapper = LoganSquare.mapperFor(BidRulerConfigV3Bean.class);

  private static final JsonMapper<Pojo> goodsInfoPojoMapper = LoganSquare.mapperFor(Pojo.class);

  @Override
  public BidDetailConfigV3Bean parse(JsonParser jsonParser) throws IOException {
    BidDetailConfigV3Bean instance = new BidDetailConfigV3Bean();
    // A fresh parser has no current token yet, so it is advanced once. When an outer mapper calls
    // this, the parser already sits on the value's first token and is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, yields null. skipChildren
    // consumes an array or object here so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each round reads a field name, moves onto its value and parses it. skipChildren then steps
    // over any object or array that parseField left unread, such as one under an unknown key, so
    // the next nextToken lands on the following field name. After a nested mapper has read an
    // object, the parser already sits on its END_OBJECT and skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Runs only after every field has been read, because it depends on goodsInfoPojo already being
    // set.
    instance.OnJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(BidDetailConfigV3Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) gives null for a JSON null or a structured value, and the text of any
    // other scalar; for example, 12 becomes "12".
    if ("info".equals(fieldName)) {
      instance.bidTips = jsonParser.getValueAsString(null);
    } else if ("select_bid_stock".equals(fieldName)) {
      instance.bidTypeConfig = bidTypeConfigMapper.parse(jsonParser);
    } else if ("common".equals(fieldName)) {
      instance.commonInfo = commonInfoMapper.parse(jsonParser);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfoPojo = goodsInfoPojoMapper.parse(jsonParser);
    } else if ("is_honest_account".equals(fieldName)) {
      instance.isHonestAccount = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("max_decimal_price".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be converted, as with null or a non-numeric
      // string. A numeric string such as "2" gives 2.
      instance.maxDecimalPrice = jsonParser.getValueAsInt();
    } else if ("need_deposit".equals(fieldName)) {
      instance.needDeposit = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("price_list".equals(fieldName)) {
      // A value that is not an array sets priceInfoList to null, not to an empty list. An element
      // that is not an object comes back from the BidBean mapper as null and is still added.
      // serialize skips null entries, so [{"title":"a"}, 5] is written back with a single element.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BidBean> list = new ArrayList<BidBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BidBean mapped = bidBeanMapper.parse(jsonParser);
          list.add(mapped);
        }
        instance.priceInfoList = list;
      } else {
        instance.priceInfoList = null;
      }
    } else if ("rule_config".equals(fieldName)) {
      instance.ruleConfig = ruleConfigMapper.parse(jsonParser);
    } else if ("size_info".equals(fieldName)) {
      instance.sizeInfo = sizePriceMapper.parse(jsonParser);
    } else if ("support_price_jiao".equals(fieldName)) {
      instance.supportPriceJiao = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("time_limit".equals(fieldName)) {
      instance.timeLimitConfig = timeLimitConfigMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BidDetailConfigV3Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when the caller has already opened the enclosing object and wants
    // only the fields. The nested objects below are always written with their own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bidTips != null) {
      jsonGenerator.writeStringField("info", object.bidTips);
    }
    if (object.bidTypeConfig != null) {
      jsonGenerator.writeFieldName("select_bid_stock");
      bidTypeConfigMapper.serialize(object.bidTypeConfig, jsonGenerator, true);
    }
    if (object.commonInfo != null) {
      jsonGenerator.writeFieldName("common");
      commonInfoMapper.serialize(object.commonInfo, jsonGenerator, true);
    }
    // Only goodsInfoPojo is written under goods_info; the derived goodsInfo field never appears in
    // the output.
    if (object.goodsInfoPojo != null) {
      jsonGenerator.writeFieldName("goods_info");
      goodsInfoPojoMapper.serialize(object.goodsInfoPojo, jsonGenerator, true);
    }
    // Primitive fields have no null state, so these keys are always written; a bean that was never
    // parsed still emits them with default values.
    yesNoConverter.serialize(object.isHonestAccount, "is_honest_account", true, jsonGenerator);
    jsonGenerator.writeNumberField("max_decimal_price", object.maxDecimalPrice);
    yesNoConverter.serialize(object.needDeposit, "need_deposit", true, jsonGenerator);
    List<BidBean> lslist = object.priceInfoList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("price_list");
      jsonGenerator.writeStartArray();
      for (BidBean lslistItem : lslist) {
        if (lslistItem != null) {
          bidBeanMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.ruleConfig != null) {
      jsonGenerator.writeFieldName("rule_config");
      ruleConfigMapper.serialize(object.ruleConfig, jsonGenerator, true);
    }
    if (object.sizeInfo != null) {
      jsonGenerator.writeFieldName("size_info");
      sizePriceMapper.serialize(object.sizeInfo, jsonGenerator, true);
    }
    yesNoConverter.serialize(object.supportPriceJiao, "support_price_jiao", true, jsonGenerator);
    if (object.timeLimitConfig != null) {
      jsonGenerator.writeFieldName("time_limit");
      timeLimitConfigMapper.serialize(object.timeLimitConfig, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
