/*
 * Converts SkuSecSellInfo to and from JSON with LoganSquare over a Jackson streaming parser and
 * generator. parse checks that the value is an object, then hands each key and its value token to
 * parseField. parseField fills the matching field, passes nested objects to the mappers held in
 * static fields, and sends any key it does not recognise to the BaseRespData mapper. serialize
 * writes the same keys back, skipping null references, then lets the BaseRespData mapper add its
 * fields inside the same object before the closing brace.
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

public final class SkuSecSellInfo$$JsonObjectMapper extends JsonMapper<SkuSecSellInfo> {
  /**
   * Mapper for the BaseRespData superclass. parseField falls back to it for unmatched keys, and
   * serialize calls it with writeStartAndEnd false so that its fields go into this object rather
   * than a new one.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  protected static final YesNoConverter NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);

  private static final JsonMapper<SkuSecSellInfo.SaleInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_SALEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSecSellInfo.SaleInfo.class);

  private static final JsonMapper<SkuSellInfo.AgreementDialogInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_AGREEMENTDIALOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.AgreementDialogInfo.class);

  private static final JsonMapper<SkuSellInfo.Info> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.Info.class);

  private static final JsonMapper<SkuSecSellInfo.AlertContent> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_ALERTCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSecSellInfo.AlertContent.class);

  private static final JsonMapper<SkuSecSellInfo.PicsBean> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_PICSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSecSellInfo.PicsBean.class);

  @Override
  public SkuSecSellInfo parse(JsonParser jsonParser) throws IOException {
    SkuSecSellInfo instance = new SkuSecSellInfo();
    // A fresh parser has no current token yet. Advancing once puts it on the first token, so the
    // method works both at the top level and when a parent mapper has already positioned the
    // parser on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or a string, yields null. skipChildren
    // consumes an array up to its closing bracket so the caller resumes at the next key; for
    // scalars it does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token: read the key, step onto its value and let parseField
    // consume it. Then skip any object or array that parseField left unread, such as the value of
    // a key that no branch handles.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSecSellInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("agreement_dialog".equals(fieldName)) {
      instance.agreementDialog = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_AGREEMENTDIALOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("attention_content".equals(fieldName)) {
      instance.attentionContent = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("desc".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("enable_show_newdefect".equals(fieldName)) {
      instance.enableShowNewDefect = NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("extend_camera_pic".equals(fieldName)) {
      instance.extendCameraPic = jsonParser.getValueAsString(null);
    } else if ("extend_pic".equals(fieldName)) {
      instance.extendPic = jsonParser.getValueAsString(null);
    } else if ("newdefect_content".equals(fieldName)) {
      instance.newDefectContent = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_ALERTCONTENT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sale_info".equals(fieldName)) {
      instance.saleInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_SALEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("pics".equals(fieldName)) {
      // Only an array builds a list. Any other token, including a JSON null, leaves pics null
      // rather than empty, so readers must check for null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSecSellInfo.PicsBean> pics = new ArrayList<SkuSecSellInfo.PicsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The PicsBean mapper returns null for a non-object element, and that null is still
          // added; for example, [{...}, null] gives a list of size 2.
          SkuSecSellInfo.PicsBean pic = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_PICSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          pics.add(pic);
        }
        instance.pics = pics;
      } else {
        instance.pics = null;
      }
    } else if ("pics_max_num".equals(fieldName)) {
      // getValueAsInt also converts a numeric string, so "9" gives 9. It falls back to 0 for
      // values it cannot convert, such as null or an object.
      instance.picsMaxNum = jsonParser.getValueAsInt();
    } else if ("sectrade".equals(fieldName)) {
      instance.secTrade = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("newdefect".equals(fieldName)) {
      instance.newDefect = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Keys not matched above, including those declared on BaseRespData, are left to the
      // superclass mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuSecSellInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.agreementDialog != null) {
      jsonGenerator.writeFieldName("agreement_dialog");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_AGREEMENTDIALOGINFO__JSONOBJECTMAPPER.serialize(object.agreementDialog, jsonGenerator, true);
    }
    if (object.attentionContent != null) {
      jsonGenerator.writeFieldName("attention_content");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.attentionContent, jsonGenerator, true);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("desc", object.description);
    }
    // Written on every call, because a primitive has no null to skip. The converter also writes
    // the field name.
    NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.enableShowNewDefect, "enable_show_newdefect", true, jsonGenerator);
    if (object.extendCameraPic != null) {
      jsonGenerator.writeStringField("extend_camera_pic", object.extendCameraPic);
    }
    if (object.extendPic != null) {
      jsonGenerator.writeStringField("extend_pic", object.extendPic);
    }
    if (object.newDefectContent != null) {
      jsonGenerator.writeFieldName("newdefect_content");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_ALERTCONTENT__JSONOBJECTMAPPER.serialize(object.newDefectContent, jsonGenerator, true);
    }
    if (object.saleInfo != null) {
      jsonGenerator.writeFieldName("sale_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_SALEINFO__JSONOBJECTMAPPER.serialize(object.saleInfo, jsonGenerator, true);
    }
    // Null elements are skipped, so a list in memory with nulls is written shorter. An empty list
    // still writes "pics": [].
    List<SkuSecSellInfo.PicsBean> pics = object.pics;
    if (pics != null) {
      jsonGenerator.writeFieldName("pics");
      jsonGenerator.writeStartArray();
      for (SkuSecSellInfo.PicsBean pic : pics) {
        if (pic != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_PICSBEAN__JSONOBJECTMAPPER.serialize(pic, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("pics_max_num", object.picsMaxNum);
    // This key takes whatever getActiveInfo returns: secTrade while useNewDefect is false, and
    // newDefect once it is true.
    if (object.getActiveInfo() != null) {
      jsonGenerator.writeFieldName("sectrade");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.serialize(object.getActiveInfo(), jsonGenerator, true);
    }
    if (object.newDefect != null) {
      jsonGenerator.writeFieldName("newdefect");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_INFO__JSONOBJECTMAPPER.serialize(object.newDefect, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
