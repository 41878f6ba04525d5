/*
 * Converts SkuBuyInfo to and from JSON using Jackson's streaming parser and generator. parse
 * checks that the parser sits on an object, then for each key moves to the value and calls
 * parseField. parseField stores scalars directly, hands nested objects and arrays to the child
 * mappers held in the static fields, and passes keys it does not match to the BaseRespData mapper.
 * serialize writes the non-null fields of this class, always writes type and ignore_goods_price,
 * and then lets the base mapper add the inherited fields inside the same object. The child mappers
 * and the converter are created once per class and shared by every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuBuyInfo$$JsonObjectMapper extends JsonMapper<SkuBuyInfo> {
  /**
   * Mapper for the BaseRespData superclass. parseField passes it every key this class does not
   * list, and serialize asks it to append the inherited fields after this class's own.
   */
  private static final JsonMapper<BaseRespData> baseMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * One converter instance reads and writes ignore_goods_price in both directions; it holds no
   * per-call state here.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
    /**
     * Each child mapper is looked up once when the class loads and is reused for every parse and
     * serialize call. A nested value is only as complete as that mapper makes it.
     */
    private static final JsonMapper<AddressItemData> COM_NICE_COMMON_DATA_ENUMERABLE_ADDRESSITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(AddressItemData.class);
    private static final JsonMapper<SkuBuyInfo.DeliveryInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_DELIVERYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuyInfo.DeliveryInfo.class);
    private static final JsonMapper<SkuBuyInfo.Coupon> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_COUPON__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuyInfo.Coupon.class);
    private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
    private static final JsonMapper<SkuBuyInfo.TopInfoTips> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_TOPINFOTIPS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuyInfo.TopInfoTips.class);
    private static final JsonMapper<SkuSellInfo.AgreementDialogInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_AGREEMENTDIALOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.AgreementDialogInfo.class);
    private static final JsonMapper<SkuBuyInfo.Tip> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_TIP__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuyInfo.Tip.class);
    private static final JsonMapper<SkuSecSellInfo.AlertContent> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_ALERTCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSecSellInfo.AlertContent.class);
    private static final JsonMapper<BatchPurchase> COM_NICE_MAIN_SHOP_ENUMERABLE_BATCHPURCHASE__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchPurchase.class);
    private static final JsonMapper<SkuSellInfo.DialogInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DIALOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.DialogInfo.class);
    /**
     * Both ensure and storage go through this single StorageInfo mapper, so they share one key
     * layout.
     */
    private static final JsonMapper<SkuBuyInfo.StorageInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_STORAGEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuyInfo.StorageInfo.class);
    private static final JsonMapper<SkuBuyInfo.NoFlawData> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_NOFLAWDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuyInfo.NoFlawData.class);
    private static final JsonMapper<SkuBuyInfo.Icon> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_ICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuyInfo.Icon.class);
    private static final JsonMapper<SkuBuyInfo.StockSkuInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_STOCKSKUINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuyInfo.StockSkuInfo.class);
    private static final JsonMapper<SkuSellInfo.Fee> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.Fee.class);
    private static final JsonMapper<SkuBuySize.SizePriceDesc> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYSIZE_SIZEPRICEDESC__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuySize.SizePriceDesc.class);

  @Override
  public SkuBuyInfo parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check and is simply dropped when the input turns
    // out not to be an object.
    SkuBuyInfo instance = new SkuBuyInfo();
    // A null current token means nothing has been read yet, which is the case at the top level.
    // When this mapper is called for a nested field, the parser already sits on the value and this
    // step is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object (JSON null, a string, a number or an array) gives null.
    // skipChildren steps over an array, so the caller resumes after it, and it does nothing for
    // scalars.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token. The loop ends on the END_OBJECT that matches the
    // opening brace, because nested objects are fully consumed inside the pass.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Advance from the key to its value so parseField always starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on START_OBJECT or START_ARRAY (an unknown key, or a scalar
      // reader meeting a container), this skips the whole subtree. After a nested mapper has
      // consumed its value, the token is an end token and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuBuyInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched by exact, case-sensitive equality in this fixed order. If a key repeats in
    // the input, each occurrence is applied and the last one is kept.
    if ("address_detail".equals(fieldName)) {
      instance.addressDetail = COM_NICE_COMMON_DATA_ENUMERABLE_ADDRESSITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("type".equals(fieldName)) {
        // getValueAsInt accepts a number or a numeric string, so both 2 and "2" give 2. Null or
        // non-numeric text gives 0.
        instance.type = jsonParser.getValueAsInt();
    }else if ("agreement_dialog".equals(fieldName)) {
      instance.agreementDialog = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_AGREEMENTDIALOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("batch_purchase".equals(fieldName)) {
      instance.batchPurchase = COM_NICE_MAIN_SHOP_ENUMERABLE_BATCHPURCHASE__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("quickwarr_content".equals(fieldName)) {
      instance.quickwarrContent = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_ALERTCONTENT__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("delivery_info".equals(fieldName)) {
      instance.deliveryInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_DELIVERYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("ensure".equals(fieldName)) {
      instance.ensure = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_STORAGEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("list".equals(fieldName)) {
      // For an array, each nextToken lands on the start of an element, which the Fee mapper then
      // reads through to its end. An element that is not an object comes back as null and is still
      // added to the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSellInfo.Fee> feeList = new ArrayList<SkuSellInfo.Fee>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          feeList.add(COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.fees = feeList;
      } else {
        // Any non-array value, JSON null included, sets fees to null rather than leaving an
        // earlier value in place.
        instance.fees = null;
      }
    }else if ("has_useful_coupon".equals(fieldName)) {
        // getValueAsString(null) returns strings as they are and turns numbers and booleans into
        // text, so 5 becomes "5" and true becomes "true". A JSON null, an object or an array gives
        // null.
        instance.hasUsefulCoupon = jsonParser.getValueAsString(null);
    }else if ("icon_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuBuyInfo.Icon> iconList = new ArrayList<SkuBuyInfo.Icon>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          iconList.add(COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_ICON__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.icons = iconList;
      } else {
        instance.icons = null;
      }
    }else if ("info".equals(fieldName)) {
        instance.info = jsonParser.getValueAsString(null);
    }else if ("ignore_goods_price".equals(fieldName)) {
        // The converter reads the current token itself and returns the primitive boolean stored
        // here.
        instance.ignoreGoodsPrice = yesNoConverter.parse(jsonParser);
    }else if ("coupon".equals(fieldName)) {
      instance.coupon = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_COUPON__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("no_flaw_data".equals(fieldName)) {
      instance.noFlawData = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_NOFLAWDATA__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("offline_tip".equals(fieldName)) {
      instance.offlineTip = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DIALOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("price".equals(fieldName)) {
        instance.price = jsonParser.getValueAsString(null);
    }else if ("rule_h5".equals(fieldName)) {
        instance.ruleH5 = jsonParser.getValueAsString(null);
    }else if ("rule_text".equals(fieldName)) {
        instance.ruleText = jsonParser.getValueAsString(null);
    }else if ("rule_text_ui_list".equals(fieldName)) {
      instance.ruleTextUiList = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("seller_url".equals(fieldName)) {
        instance.sellerUrl = jsonParser.getValueAsString(null);
    }else if ("stock_info".equals(fieldName)) {
      instance.stockInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_STOCKSKUINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("storage".equals(fieldName)) {
      instance.storage = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_STORAGEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("tip_new_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuBuyInfo.Tip> tipList = new ArrayList<SkuBuyInfo.Tip>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tipList.add(COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_TIP__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tips = tipList;
      } else {
        instance.tips = null;
      }
    }else if ("predict_tip".equals(fieldName)) {
      instance.predictTip = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYSIZE_SIZEPRICEDESC__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("top_info_tips".equals(fieldName)) {
      instance.topInfoTips = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_TOPINFOTIPS__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("unique_token".equals(fieldName)) {
        instance.uniqueToken = jsonParser.getValueAsString(null);
    } else {
      // Any key not listed above, including keys neither class knows, goes to the base mapper. Any
      // container it leaves unread is skipped afterwards by skipChildren in parse.
      baseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuBuyInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened; this
    // method does exactly that with baseMapper below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Reference fields are written only when non-null, so a null field is absent from the output
    // and parses back as null.
    if (object.addressDetail != null) {
        jsonGenerator.writeFieldName("address_detail");
      COM_NICE_COMMON_DATA_ENUMERABLE_ADDRESSITEMDATA__JSONOBJECTMAPPER.serialize(object.addressDetail, jsonGenerator, true);
    }
      // type is a primitive, so it is written on every call, 0 included.
      jsonGenerator.writeNumberField("type", object.type);

    if (object.agreementDialog != null) {
        jsonGenerator.writeFieldName("agreement_dialog");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_AGREEMENTDIALOGINFO__JSONOBJECTMAPPER.serialize(object.agreementDialog, jsonGenerator, true);
    }
    if (object.batchPurchase != null) {
        jsonGenerator.writeFieldName("batch_purchase");
      COM_NICE_MAIN_SHOP_ENUMERABLE_BATCHPURCHASE__JSONOBJECTMAPPER.serialize(object.batchPurchase, jsonGenerator, true);
    }
    if (object.quickwarrContent != null) {
        jsonGenerator.writeFieldName("quickwarr_content");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_ALERTCONTENT__JSONOBJECTMAPPER.serialize(object.quickwarrContent, jsonGenerator, true);
    }
    if (object.deliveryInfo != null) {
        jsonGenerator.writeFieldName("delivery_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_DELIVERYINFO__JSONOBJECTMAPPER.serialize(object.deliveryInfo, jsonGenerator, true);
    }
    if (object.ensure != null) {
        jsonGenerator.writeFieldName("ensure");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_STORAGEINFO__JSONOBJECTMAPPER.serialize(object.ensure, jsonGenerator, true);
    }
    // A null list leaves out the "list" key entirely, while an empty list writes an empty array.
    // Null elements are skipped, so [a, null, b] is written with two entries.
    List<SkuSellInfo.Fee> feeList = object.fees;
    if (feeList != null) {
        jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuSellInfo.Fee fee : feeList) {
        if (fee != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE__JSONOBJECTMAPPER.serialize(fee, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.hasUsefulCoupon != null) {
        jsonGenerator.writeStringField("has_useful_coupon", object.hasUsefulCoupon);
    }
    List<SkuBuyInfo.Icon> iconList = object.icons;
    if (iconList != null) {
        jsonGenerator.writeFieldName("icon_list");
      jsonGenerator.writeStartArray();
      for (SkuBuyInfo.Icon icon : iconList) {
        if (icon != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_ICON__JSONOBJECTMAPPER.serialize(icon, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.info != null) {
        jsonGenerator.writeStringField("info", object.info);
    }
      // The primitive boolean is handed over on every call, so ignore_goods_price is always
      // present; the converter decides the form it takes in the output.
      yesNoConverter.serialize(object.ignoreGoodsPrice, "ignore_goods_price", true, jsonGenerator);
    if (object.coupon != null) {
        jsonGenerator.writeFieldName("coupon");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_COUPON__JSONOBJECTMAPPER.serialize(object.coupon, jsonGenerator, true);
    }
    if (object.noFlawData != null) {
        jsonGenerator.writeFieldName("no_flaw_data");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_NOFLAWDATA__JSONOBJECTMAPPER.serialize(object.noFlawData, jsonGenerator, true);
    }
    if (object.offlineTip != null) {
        jsonGenerator.writeFieldName("offline_tip");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_DIALOGINFO__JSONOBJECTMAPPER.serialize(object.offlineTip, jsonGenerator, true);
    }
    if (object.price != null) {
        jsonGenerator.writeStringField("price", object.price);
    }
    if (object.ruleH5 != null) {
        jsonGenerator.writeStringField("rule_h5", object.ruleH5);
    }
    if (object.ruleText != null) {
        jsonGenerator.writeStringField("rule_text", object.ruleText);
    }
    if (object.ruleTextUiList != null) {
        jsonGenerator.writeFieldName("rule_text_ui_list");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.ruleTextUiList, jsonGenerator, true);
    }
    if (object.sellerUrl != null) {
        jsonGenerator.writeStringField("seller_url", object.sellerUrl);
    }
    if (object.stockInfo != null) {
        jsonGenerator.writeFieldName("stock_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_STOCKSKUINFO__JSONOBJECTMAPPER.serialize(object.stockInfo, jsonGenerator, true);
    }
    if (object.storage != null) {
        jsonGenerator.writeFieldName("storage");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_STORAGEINFO__JSONOBJECTMAPPER.serialize(object.storage, jsonGenerator, true);
    }
    List<SkuBuyInfo.Tip> tipList = object.tips;
    if (tipList != null) {
        jsonGenerator.writeFieldName("tip_new_list");
      jsonGenerator.writeStartArray();
      for (SkuBuyInfo.Tip tip : tipList) {
        if (tip != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_TIP__JSONOBJECTMAPPER.serialize(tip, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.predictTip != null) {
        jsonGenerator.writeFieldName("predict_tip");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYSIZE_SIZEPRICEDESC__JSONOBJECTMAPPER.serialize(object.predictTip, jsonGenerator, true);
    }
    if (object.topInfoTips != null) {
        jsonGenerator.writeFieldName("top_info_tips");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_TOPINFOTIPS__JSONOBJECTMAPPER.serialize(object.topInfoTips, jsonGenerator, true);
    }
    if (object.uniqueToken != null) {
        jsonGenerator.writeStringField("unique_token", object.uniqueToken);
    }
    // Base fields are added after this class's own fields. false keeps the base mapper from
    // opening a second object, and this call must come before the closing brace below.
    baseMapper.serialize(object, jsonGenerator, false);
    // The brace is closed only when this call opened it, which keeps the output balanced for
    // nested use.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
