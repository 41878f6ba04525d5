/*
 * Converts one storage-style block (SkuBuyInfo uses it for both ensure and storage) to and from
 * JSON. parse walks the keys of one object. parseField reads strings directly, turns the three
 * flags through the YesNoConverter, builds the fee and tip lists element by element, and hands
 * nested objects to the child mappers held in the static fields. serialize writes non-null
 * references, always writes the three flags, and writes lists as arrays without null entries.
 * params and extraText have no JSON key and are not touched here.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuBuyInfo$StorageInfo$$JsonObjectMapper extends JsonMapper<SkuBuyInfo.StorageInfo> {
  /**
   * Child mappers are resolved once per class load and shared by every call for banner_info,
   * rule_text_ui_list, agreement_dialog, list, tip_new_list and predict_tip.
   */
  private static final JsonMapper<SkuBuyInfo.StorageBanner> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_STORAGEBANNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuyInfo.StorageBanner.class);
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<SkuSellInfo.AgreementDialogInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_AGREEMENTDIALOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.AgreementDialogInfo.class);
  private static final JsonMapper<SkuSellInfo.Fee> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.Fee.class);
  private static final JsonMapper<SkuBuyInfo.Tip> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_TIP__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuyInfo.Tip.class);
  private static final JsonMapper<SkuBuySize.SizePriceDesc> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYSIZE_SIZEPRICEDESC__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuySize.SizePriceDesc.class);

  /**
   * Shared converter for checked, enable_check and support_storage; it reads from and writes to
   * the parser or generator passed in.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public SkuBuyInfo.StorageInfo parse(JsonParser jsonParser) throws IOException {
    SkuBuyInfo.StorageInfo instance = new SkuBuyInfo.StorageInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null for ensure or storage leaves that field null in SkuBuyInfo, which hasEnsure and
    // hasStorage treat as false.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a key was not matched and its value is an object or array, this skips the rest of it so
      // the loop sees the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuBuyInfo.StorageInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("agreement_dialog".equals(fieldName)) {
      instance.agreementDialog = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_AGREEMENTDIALOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("banner_info".equals(fieldName)) {
      instance.bannerInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_STORAGEBANNER__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("checked".equals(fieldName)) {
      // The converter returns a primitive boolean; if the key is missing, the field keeps its
      // default of false.
      instance.checked = yesNoConverter.parse(jsonParser);
    }else if ("enable_check".equals(fieldName)) {
      instance.enableCheck = yesNoConverter.parse(jsonParser);
    }else if ("enable_check_tips".equals(fieldName)) {
        instance.enableCheckTips = jsonParser.getValueAsString(null);
    }else if ("list".equals(fieldName)) {
      // Each element is read by the Fee mapper; a non-object element is added to the list as null.
      // A non-array value sets fees to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSellInfo.Fee> feeList = new ArrayList<SkuSellInfo.Fee>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          feeList.add(COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FEE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.fees = feeList;
      } else {
        instance.fees = null;
      }
    }else if ("info".equals(fieldName)) {
        instance.info = jsonParser.getValueAsString(null);
    }else if ("rule_text_ui_list".equals(fieldName)) {
      instance.ruleTextUiList = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    }else if ("support_storage".equals(fieldName)) {
      instance.supportStorage = yesNoConverter.parse(jsonParser);
    }else if ("tip_new_list".equals(fieldName)) {
      // Same scheme as list, using the Tip mapper. A JSON null for tip_new_list leaves tips null.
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
    }
  }

  @Override
  public void serialize(SkuBuyInfo.StorageInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.agreementDialog != null) {
        jsonGenerator.writeFieldName("agreement_dialog");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_AGREEMENTDIALOGINFO__JSONOBJECTMAPPER.serialize(object.agreementDialog, jsonGenerator, true);
    }
    if (object.bannerInfo != null) {
        jsonGenerator.writeFieldName("banner_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUBUYINFO_STORAGEBANNER__JSONOBJECTMAPPER.serialize(object.bannerInfo, jsonGenerator, true);
    }
      // These three primitive flags are written on every call, whatever their value, so serialized
      // output always carries them.
      yesNoConverter.serialize(object.checked, "checked", true, jsonGenerator);

      yesNoConverter.serialize(object.enableCheck, "enable_check", true, jsonGenerator);

    if (object.enableCheckTips != null) {
        jsonGenerator.writeStringField("enable_check_tips", object.enableCheckTips);
    }
    // A null list omits the key, and an empty list writes an empty array. Null entries are left
    // out, so the array can be shorter than the list.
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
    if (object.info != null) {
        jsonGenerator.writeStringField("info", object.info);
    }
    if (object.ruleTextUiList != null) {
        jsonGenerator.writeFieldName("rule_text_ui_list");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.ruleTextUiList, jsonGenerator, true);
    }
      yesNoConverter.serialize(object.supportStorage, "support_storage", true, jsonGenerator);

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
    // The closing brace is written only if this call wrote the opening one.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
