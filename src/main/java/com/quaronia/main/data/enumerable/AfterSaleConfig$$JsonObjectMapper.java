/*
 * Reads and writes AfterSaleConfig as a JSON object through Jackson's streaming parser and
 * generator. parse walks the object key by key and hands each value to parseField, which either
 * reads a scalar directly or passes the value to a nested mapper held in the static fields.
 * serialize works the other way round and emits keys in alphabetical order. Nested values share
 * one parser position: each nested parse stops on its own END_OBJECT, so the outer loop can carry
 * on from there. Null references are left out of the output, while id and only_read are always
 * written.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class AfterSaleConfig$$JsonObjectMapper extends JsonMapper<AfterSaleConfig> {
  /**
   * One converter instance serves every call and turns only_read between its JSON form and a
   * boolean in both directions.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();
  /**
   * Each nested mapper is looked up through LoganSquare once, when this class is initialized, and
   * then reused by every parse and serialize call.
   */
  private static final JsonMapper<AfterSaleConfig.DefectReason> COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_DEFECTREASON__JSONOBJECTMAPPER = LoganSquare.mapperFor(AfterSaleConfig.DefectReason.class);
  private static final JsonMapper<AfterSaleConfig.DefectDesc> COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_DEFECTDESC__JSONOBJECTMAPPER = LoganSquare.mapperFor(AfterSaleConfig.DefectDesc.class);
  private static final JsonMapper<AfterSaleConfig.UserItem> COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_USERITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(AfterSaleConfig.UserItem.class);
  private static final JsonMapper<AfterSaleConfig.GoodsInfo> COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AfterSaleConfig.GoodsInfo.class);
  /**
   * This single GoodsPicsInfo mapper handles three keys: goods_info_pics, defects_info_pics and
   * defects_info_video.
   */
  private static final JsonMapper<AfterSaleConfig.GoodsPicsInfo> COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSPICSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AfterSaleConfig.GoodsPicsInfo.class);
  private static final JsonMapper<AfterSaleConfig.EditInfo> COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_EDITINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AfterSaleConfig.EditInfo.class);
  private static final JsonMapper<AfterSaleConfig.DefectStatus> COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_DEFECTSTATUS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AfterSaleConfig.DefectStatus.class);

  /**
   * Returns a filled instance when the parser is on an object and null for any other value, and
   * leaves the parser on the last token of that value.
   */
  @Override
  public AfterSaleConfig parse(JsonParser jsonParser) throws IOException {
    AfterSaleConfig instance = new AfterSaleConfig();
    // A null current token means the parser has not been advanced yet, as at the start of a
    // top-level document, so one step puts it on the first token. For a nested value the parser
    // already sits on the value and no step is taken.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value gives null instead of an instance. skipChildren passes over the whole
    // value when it is an array, so the caller's loop resumes after it; for example "goods_info":
    // [1,2] leaves goodsInfo null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop ends on this object's END_OBJECT, where
    // the parser is left for the caller.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key onto its value before dispatching, because parseField reads the current
      // token as the value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField ignored, such as one under an unknown key.
      // When a nested mapper consumed the value, the parser is already on its closing token, and
      // after a scalar it is on the scalar, so in both cases this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Called once per key with the parser on that key's value, and it must leave the parser on the
   * value's last token.
   */
  @Override
  public void parseField(AfterSaleConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are ignored. A key that appears twice is assigned
    // twice, so the last one wins.
    if ("defect_desc".equals(fieldName)) {
      // The nested mapper returns null for a JSON null or any non-object value, which clears the
      // field.
      instance.defectDesc = (COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_DEFECTDESC__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("defects_info_pics".equals(fieldName)) {
      instance.defectPicsInfo = (COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSPICSINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("defects_reason_item".equals(fieldName)) {
      instance.defectReason = (COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_DEFECTREASON__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("defects_status_item".equals(fieldName)) {
      instance.defectStatus = (COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_DEFECTSTATUS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("defects_info_video".equals(fieldName)) {
      instance.defectVideosInfo = (COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSPICSINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("edit_info".equals(fieldName)) {
      instance.editInfo = (COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_EDITINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = (COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("goods_info_pics".equals(fieldName)) {
      instance.goodsPicsInfo = (COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSPICSINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("id".equals(fieldName)) {
      // id accepts a number or a numeric string such as "123"; null or any other value gives 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("only_read".equals(fieldName)) {
      // The converter's result is unboxed into the primitive onlyRead field.
      instance.onlyRead = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("order_text".equals(fieldName)) {
      // A string is taken as it is, a number or boolean becomes its text, and null, an object or
      // an array gives null.
      instance.orderText = jsonParser.getValueAsString(null);
    } else if ("user_item".equals(fieldName)) {
      instance.userItem = (COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_USERITEM__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(AfterSaleConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null references are left out rather than written as JSON null, so parsing the output leaves
    // those fields null again.
    if (object.defectDesc != null) {
      jsonGenerator.writeFieldName("defect_desc");
      // Passing true makes the nested mapper open and close its own object after the key.
      COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_DEFECTDESC__JSONOBJECTMAPPER.serialize(object.defectDesc, jsonGenerator, true);
    }
    if (object.defectPicsInfo != null) {
      jsonGenerator.writeFieldName("defects_info_pics");
      COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSPICSINFO__JSONOBJECTMAPPER.serialize(object.defectPicsInfo, jsonGenerator, true);
    }
    if (object.defectReason != null) {
      jsonGenerator.writeFieldName("defects_reason_item");
      COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_DEFECTREASON__JSONOBJECTMAPPER.serialize(object.defectReason, jsonGenerator, true);
    }
    if (object.defectStatus != null) {
      jsonGenerator.writeFieldName("defects_status_item");
      COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_DEFECTSTATUS__JSONOBJECTMAPPER.serialize(object.defectStatus, jsonGenerator, true);
    }
    if (object.defectVideosInfo != null) {
      jsonGenerator.writeFieldName("defects_info_video");
      COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSPICSINFO__JSONOBJECTMAPPER.serialize(object.defectVideosInfo, jsonGenerator, true);
    }
    if (object.editInfo != null) {
      jsonGenerator.writeFieldName("edit_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_EDITINFO__JSONOBJECTMAPPER.serialize(object.editInfo, jsonGenerator, true);
    }
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.goodsPicsInfo != null) {
      jsonGenerator.writeFieldName("goods_info_pics");
      COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_GOODSPICSINFO__JSONOBJECTMAPPER.serialize(object.goodsPicsInfo, jsonGenerator, true);
    }
    // id is a primitive, so it is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("id", object.id);
    // only_read is written on every call, through the same converter that parseField uses.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.onlyRead, "only_read", true, jsonGenerator);

    if (object.orderText != null) {
      jsonGenerator.writeStringField("order_text", object.orderText);
    }
    if (object.userItem != null) {
      jsonGenerator.writeFieldName("user_item");
      COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_USERITEM__JSONOBJECTMAPPER.serialize(object.userItem, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
