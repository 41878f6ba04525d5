/*
 * Turns a JSON object into a StorageOfferConfig and back, using snake_case keys such as
 * exchange_rate and imme_offer_list. parse walks the object's keys and hands each one to
 * parseField. parseField fills one Java field per key and passes nested objects and list elements
 * to the per-type mappers held in static fields. Any key it does not match goes to the
 * BaseRespData mapper, so inherited fields come from the same JSON object. serialize writes the
 * same keys and then lets the BaseRespData mapper add its fields inside the same braces.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StorageOfferConfig$$JsonObjectMapper extends JsonMapper<StorageOfferConfig> {
  /**
   * Each mapper is looked up once, when this class is initialized, and reused by every parse and
   * serialize call. HeadInfo, ListInfoBean, OfferListItem and the other nested types each have
   * their own mapper reached through these fields.
   */
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * support_price_jiao is the only field here that is read and written through a type converter
   * instead of a direct parser or generator call.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  private static final JsonMapper<StorageOfferConfig.ImmeOfferItem> immeOfferItemMapper = LoganSquare.mapperFor(StorageOfferConfig.ImmeOfferItem.class);

  private static final JsonMapper<StorageOfferConfig.OfferListItem> offerListItemMapper = LoganSquare.mapperFor(StorageOfferConfig.OfferListItem.class);

  private static final JsonMapper<StringWithStyle> stringWithStyleMapper = LoganSquare.mapperFor(StringWithStyle.class);

  private static final JsonMapper<StorageOfferConfig.HeadInfo> headInfoMapper = LoganSquare.mapperFor(StorageOfferConfig.HeadInfo.class);

  private static final JsonMapper<StorageOfferConfig.ListInfoBean> listInfoBeanMapper = LoganSquare.mapperFor(StorageOfferConfig.ListInfoBean.class);

  private static final JsonMapper<GoodsInfo> goodsInfoMapper = LoganSquare.mapperFor(GoodsInfo.class);

  private static final JsonMapper<StorageOfferConfig.RiskTip> riskTipMapper = LoganSquare.mapperFor(StorageOfferConfig.RiskTip.class);

  @Override
  public StorageOfferConfig parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StorageOfferConfig instance = new StorageOfferConfig();
    // A parser that has not been advanced has no current token, so one step moves it onto the
    // opening brace. A parser already positioned by an outer mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, including JSON null, yields null. skipChildren steps over an
    // array value so the caller's parser stays on the right token.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves to its value and lets parseField consume it. skipChildren then
    // skips an object or array value that parseField ignored. It does nothing after a nested
    // mapper or list loop, because the parser already sits on that value's closing token.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StorageOfferConfig instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // String fields use getValueAsString(null). A JSON null, object or array leaves null, and
    // numbers or booleans are stored as their text.
    if ("currency".equals(fieldName)) {
      instance.currency = jsonParser.getValueAsString(null);
    } else if ("exchange_rate".equals(fieldName)) {
      // getValueAsDouble parses numeric text such as "6.9" to 6.9, and gives 0.0 for null or
      // non-numeric values.
      instance.exchangeRate = jsonParser.getValueAsDouble();
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = goodsInfoMapper.parse(jsonParser);
    } else if ("head_info".equals(fieldName)) {
      instance.headInfo = headInfoMapper.parse(jsonParser);
    } else if ("imme_offer_list".equals(fieldName)) {
      // Only a JSON array builds a list; any other value, including null, sets the field to null.
      // The item mapper returns null for a non-object element, so [ {...}, null ] gives a
      // two-entry list whose second entry is null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<StorageOfferConfig.ImmeOfferItem> items = new ArrayList<StorageOfferConfig.ImmeOfferItem>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          items.add(immeOfferItemMapper.parse(jsonParser));
        }
        instance.immeOfferList = items;
      } else {
        instance.immeOfferList = null;
      }
    } else if ("list".equals(fieldName)) {
      instance.listInfo = listInfoBeanMapper.parse(jsonParser);
    } else if ("max_decimal_price".equals(fieldName)) {
      // getValueAsInt gives 0 for null or unparseable values, the same value an absent key leaves
      // in the new instance.
      instance.maxDecimalPrice = jsonParser.getValueAsInt();
    } else if ("max_offer_num".equals(fieldName)) {
      instance.maxOfferNum = jsonParser.getValueAsInt();
    } else if ("modify_price_tip".equals(fieldName)) {
      instance.modifyPriceTip = jsonParser.getValueAsString(null);
    } else if ("offer_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<StorageOfferConfig.OfferListItem> items = new ArrayList<StorageOfferConfig.OfferListItem>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          items.add(offerListItemMapper.parse(jsonParser));
        }
        instance.offerList = items;
      } else {
        instance.offerList = null;
      }
    } else if ("risk_tip".equals(fieldName)) {
      instance.riskTip = riskTipMapper.parse(jsonParser);
    } else if ("rule_text_ui_list".equals(fieldName)) {
      // Although the key reads like a list, this field is filled by a single call to the
      // StringWithStyle mapper, not by an array loop like offer_list.
      instance.ruleTextUiList = stringWithStyleMapper.parse(jsonParser);
    } else if ("sale_tip".equals(fieldName)) {
      instance.saleTip = jsonParser.getValueAsString(null);
    } else if ("sale_tip_url".equals(fieldName)) {
      instance.saleTipUrl = jsonParser.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsInt();
    } else if ("support_price_jiao".equals(fieldName)) {
      instance.supportPriceJiao = yesNoConverter.parse(jsonParser).booleanValue();
    } else {
      // Keys not matched above go to the BaseRespData mapper, so inherited fields are filled from
      // this same object.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(StorageOfferConfig object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller put these fields inside an object it has already opened, as this
    // method does below with the BaseRespData mapper.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null references are left out instead of being written as JSON null, so parsing the output
    // leaves those fields null again.
    if (object.currency != null) {
      jsonGenerator.writeStringField("currency", object.currency);
    }

    // Primitive fields have no null state and are written unconditionally, so a default of 0 is
    // written out as 0.
    jsonGenerator.writeNumberField("exchange_rate", object.exchangeRate);

    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      goodsInfoMapper.serialize(object.goodsInfo, jsonGenerator, true);
    }

    if (object.headInfo != null) {
      jsonGenerator.writeFieldName("head_info");
      headInfoMapper.serialize(object.headInfo, jsonGenerator, true);
    }

    List<StorageOfferConfig.ImmeOfferItem> immeOfferList = object.immeOfferList;
    if (immeOfferList != null) {
      jsonGenerator.writeFieldName("imme_offer_list");

      jsonGenerator.writeStartArray();

      // Null entries are skipped, so a list parsed from [ {...}, null ] is written back with one
      // element.
      for (StorageOfferConfig.ImmeOfferItem item : immeOfferList) {
        if (item != null) {
          immeOfferItemMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.listInfo != null) {
      jsonGenerator.writeFieldName("list");
      listInfoBeanMapper.serialize(object.listInfo, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("max_decimal_price", object.maxDecimalPrice);

    jsonGenerator.writeNumberField("max_offer_num", object.maxOfferNum);

    if (object.modifyPriceTip != null) {
      jsonGenerator.writeStringField("modify_price_tip", object.modifyPriceTip);
    }

    List<StorageOfferConfig.OfferListItem> offerList = object.offerList;
    if (offerList != null) {
      jsonGenerator.writeFieldName("offer_list");

      jsonGenerator.writeStartArray();

      for (StorageOfferConfig.OfferListItem item : offerList) {
        if (item != null) {
          offerListItemMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.riskTip != null) {
      jsonGenerator.writeFieldName("risk_tip");
      riskTipMapper.serialize(object.riskTip, jsonGenerator, true);
    }

    if (object.ruleTextUiList != null) {
      jsonGenerator.writeFieldName("rule_text_ui_list");
      stringWithStyleMapper.serialize(object.ruleTextUiList, jsonGenerator, true);
    }

    if (object.saleTip != null) {
      jsonGenerator.writeStringField("sale_tip", object.saleTip);
    }

    if (object.saleTipUrl != null) {
      jsonGenerator.writeStringField("sale_tip_url", object.saleTipUrl);
    }

    jsonGenerator.writeNumberField("size_id", object.sizeId);

    // The converter writes both the support_price_jiao key and its value.
    yesNoConverter.serialize(object.supportPriceJiao, "support_price_jiao", true, jsonGenerator);
    // Inherited fields are written last. false keeps them inside this object's braces instead of
    // opening a new object.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
