/*
 * Converts an AppraisalPublishConfigBean to and from JSON by streaming tokens through Jackson.
 * parse first checks that the current value is an object. It then walks the object's keys and
 * hands each value to parseField, which matches the key to a field. parseField passes nested
 * objects and array elements to the shared mappers of the nested types. serialize writes the
 * fields back under the same keys and leaves out null strings, objects and lists, but it always
 * writes the boolean and the two int fields. The class holds no per-call state, so the same mapper
 * can serve any number of calls.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AppraisalPublishConfigBean$$JsonObjectMapper extends JsonMapper<AppraisalPublishConfigBean> {
  /**
   * The mappers for the nested types are fetched from LoganSquare once, when this class loads, and
   * both parseField and serialize reuse them. The BatchInfo, ButtonInfoBean and GoodsInfoBean
   * mappers return null for any value that is not a JSON object.
   */
  private static final JsonMapper<AppraisalPublishConfigBean.ButtonInfoBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPUBLISHCONFIGBEAN_BUTTONINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalPublishConfigBean.ButtonInfoBean.class);
  private static final JsonMapper<AppraisalPublishConfigBean.BatchInfo> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPUBLISHCONFIGBEAN_BATCHINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalPublishConfigBean.BatchInfo.class);
  private static final JsonMapper<AppraisalOrganizationBean.ChannelListBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_CHANNELLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalOrganizationBean.ChannelListBean.class);
  private static final JsonMapper<AppraisalPublishConfigBean.GoodsInfoBean> COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPUBLISHCONFIGBEAN_GOODSINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppraisalPublishConfigBean.GoodsInfoBean.class);
  private static final JsonMapper<SkuSecSellInfo.PicsBean> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_PICSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSecSellInfo.PicsBean.class);

  /**
   * One converter instance is shared by parse and serialize: it turns the need_pay value into a
   * Boolean when reading and writes it back when writing.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public AppraisalPublishConfigBean parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so a non-object input discards it and the
    // method returns null.
    AppraisalPublishConfigBean instance = new AppraisalPublishConfigBean();
    // A parser that has not been advanced yet has no current token, and stepping once puts it on
    // the first token of the document.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array or a JSON null, is skipped as a whole and
    // the method returns null instead of an empty bean. skipChildren only moves past arrays and
    // objects.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass lands on a FIELD_NAME token, and the loop ends at this object's closing brace. An
    // empty object {} therefore returns a bean with null references, false and 0.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // This moves from the key to its value, so parseField sees the value as the current token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume a nested object or array, such as the value of an unknown
      // key, this skips to its end so that the next nextToken lands on the following key. For
      // scalars, and for structures a nested mapper already consumed, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalPublishConfigBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that are not listed here fall through with no assignment. A repeated key overwrites the
    // earlier value, because each branch assigns directly.
    if ("batch_info".equals(fieldName)) {
      // A nested value that is not an object, such as "batch_info": null, makes the BatchInfo
      // mapper return null, and that null is stored as is.
      instance.batchInfo = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPUBLISHCONFIGBEAN_BATCHINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("button_info".equals(fieldName)) {
      instance.buttonInfo = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPUBLISHCONFIGBEAN_BUTTONINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("channel_count_desc".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a nested structure, and the text form
      // of any other scalar, so a number like 3 becomes "3".
      instance.channelCountDesc = jsonParser.getValueAsString(null);
    } else if ("channel_desc".equals(fieldName)) {
      instance.channelDesc = jsonParser.getValueAsString(null);
    } else if ("channel_list".equals(fieldName)) {
      // Only a JSON array yields a list, and [] gives an empty list. Any other value, including
      // null, sets the field to null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AppraisalOrganizationBean.ChannelListBean> collection1 = new ArrayList<AppraisalOrganizationBean.ChannelListBean>();
        // Each element is parsed by the element mapper, starting on the element's first token, and
        // the loop stops at the array's closing bracket. Whatever the mapper returns is added
        // without a null check.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AppraisalOrganizationBean.ChannelListBean item1 = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_CHANNELLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.channelList = collection1;
      } else {
        instance.channelList = null;
      }
    } else if ("channel_title".equals(fieldName)) {
      instance.channelTitle = jsonParser.getValueAsString(null);
    } else if ("extend_camera_pic".equals(fieldName)) {
      instance.extendCameraPic = jsonParser.getValueAsString(null);
    } else if ("extend_pic".equals(fieldName)) {
      instance.extendPic = jsonParser.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPUBLISHCONFIGBEAN_GOODSINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("need_pay".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive field.
      instance.needPay = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("newbie_guide_url".equals(fieldName)) {
      instance.newbieGuideUrl = jsonParser.getValueAsString(null);
    } else if ("optional_pics".equals(fieldName)) {
      // The same array rule as channel_list applies: a non-array value sets null, and [] yields an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSecSellInfo.PicsBean> collection1 = new ArrayList<SkuSecSellInfo.PicsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuSecSellInfo.PicsBean item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_PICSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.optionalPics = collection1;
      } else {
        instance.optionalPics = null;
      }
    } else if ("optional_max_num".equals(fieldName)) {
      // The key optional_max_num fills optionalPicsMaxNum. getValueAsInt() falls back to 0 when
      // the value cannot be read as an int, for example a JSON null.
      instance.optionalPicsMaxNum = jsonParser.getValueAsInt();
    } else if ("pay_money".equals(fieldName)) {
      instance.payMoney = jsonParser.getValueAsString(null);
    } else if ("pics".equals(fieldName)) {
      // This list is parsed with the same PicsBean mapper as optional_pics.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSecSellInfo.PicsBean> collection1 = new ArrayList<SkuSecSellInfo.PicsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuSecSellInfo.PicsBean item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_PICSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.pics = collection1;
      } else {
        instance.pics = null;
      }
    } else if ("pics_max_num".equals(fieldName)) {
      // The same int rule applies: a missing key leaves the field's default, and a value that
      // cannot be converted gives 0.
      instance.picsMaxNum = jsonParser.getValueAsInt();
    } else if ("remark_desc".equals(fieldName)) {
      instance.remarkDesc = jsonParser.getValueAsString(null);
    } else if ("tips_desc".equals(fieldName)) {
      instance.tipsDesc = jsonParser.getValueAsString(null);
    } else if ("tips_title".equals(fieldName)) {
      instance.tipsTitle = jsonParser.getValueAsString(null);
    } else if ("tips_url".equals(fieldName)) {
      instance.tipsUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraisalPublishConfigBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When this flag is false, the caller has already opened the enclosing object, and only the
    // key/value pairs are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // A null nested object is omitted entirely rather than written as JSON null. Nested beans are
    // written with their own braces.
    if (object.batchInfo != null) {
      jsonGenerator.writeFieldName("batch_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPUBLISHCONFIGBEAN_BATCHINFO__JSONOBJECTMAPPER.serialize(object.batchInfo, jsonGenerator, true);
    }
    
    if (object.buttonInfo != null) {
      jsonGenerator.writeFieldName("button_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPUBLISHCONFIGBEAN_BUTTONINFOBEAN__JSONOBJECTMAPPER.serialize(object.buttonInfo, jsonGenerator, true);
    }
    
    // Each string is copied into a local before the null check and the write. A null string leaves
    // its key out.
    String lslocalchannelCountDesc = object.channelCountDesc;
    if (lslocalchannelCountDesc != null) {
      jsonGenerator.writeStringField("channel_count_desc", lslocalchannelCountDesc);
    }
    
    String lslocalchannelDesc = object.channelDesc;
    if (lslocalchannelDesc != null) {
      jsonGenerator.writeStringField("channel_desc", lslocalchannelDesc);
    }
    
    List<AppraisalOrganizationBean.ChannelListBean> lslocalchannelList = object.channelList;
    if (lslocalchannelList != null) {
      jsonGenerator.writeFieldName("channel_list");
      // A non-null list is always written, so an empty list becomes [], while a null list omits
      // the key.
      jsonGenerator.writeStartArray();
      
      for (AppraisalOrganizationBean.ChannelListBean element : lslocalchannelList) {
        // Null elements are dropped, so a list of three with one null writes an array of two.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALORGANIZATIONBEAN_CHANNELLISTBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      
      jsonGenerator.writeEndArray();
    }
    
    String lslocalchannelTitle = object.channelTitle;
    if (lslocalchannelTitle != null) {
      jsonGenerator.writeStringField("channel_title", lslocalchannelTitle);
    }
    
    String lslocalextendCameraPic = object.extendCameraPic;
    if (lslocalextendCameraPic != null) {
      jsonGenerator.writeStringField("extend_camera_pic", lslocalextendCameraPic);
    }
    
    String lslocalextendPic = object.extendPic;
    if (lslocalextendPic != null) {
      jsonGenerator.writeStringField("extend_pic", lslocalextendPic);
    }
    
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_APPRAISALPUBLISHCONFIGBEAN_GOODSINFOBEAN__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }
    
    // need_pay is handed to the converter together with its key. Because the field is a primitive,
    // it is written on every call, even when false.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.needPay, "need_pay", true, jsonGenerator);
    String lslocalnewbieGuideUrl = object.newbieGuideUrl;
    if (lslocalnewbieGuideUrl != null) {
      jsonGenerator.writeStringField("newbie_guide_url", lslocalnewbieGuideUrl);
    }
    
    List<SkuSecSellInfo.PicsBean> lslocaloptionalPics = object.optionalPics;
    if (lslocaloptionalPics != null) {
      jsonGenerator.writeFieldName("optional_pics");
      jsonGenerator.writeStartArray();
      
      for (SkuSecSellInfo.PicsBean element : lslocaloptionalPics) {
        if (element != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_PICSBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      
      jsonGenerator.writeEndArray();
    }
    
    // Primitive ints have no null state, so optional_max_num and pics_max_num are written even
    // when they are 0.
    jsonGenerator.writeNumberField("optional_max_num", object.optionalPicsMaxNum);
    String lslocalpayMoney = object.payMoney;
    if (lslocalpayMoney != null) {
      jsonGenerator.writeStringField("pay_money", lslocalpayMoney);
    }
    
    List<SkuSecSellInfo.PicsBean> lslocalpics = object.pics;
    if (lslocalpics != null) {
      jsonGenerator.writeFieldName("pics");
      jsonGenerator.writeStartArray();
      
      for (SkuSecSellInfo.PicsBean element : lslocalpics) {
        if (element != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_PICSBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      
      jsonGenerator.writeEndArray();
    }
    
    jsonGenerator.writeNumberField("pics_max_num", object.picsMaxNum);
    String lslocalremarkDesc = object.remarkDesc;
    if (lslocalremarkDesc != null) {
      jsonGenerator.writeStringField("remark_desc", lslocalremarkDesc);
    }
    
    String lslocaltipsDesc = object.tipsDesc;
    if (lslocaltipsDesc != null) {
      jsonGenerator.writeStringField("tips_desc", lslocaltipsDesc);
    }
    
    String lslocaltipsTitle = object.tipsTitle;
    if (lslocaltipsTitle != null) {
      jsonGenerator.writeStringField("tips_title", lslocaltipsTitle);
    }
    
    String lslocaltipsUrl = object.tipsUrl;
    if (lslocaltipsUrl != null) {
      jsonGenerator.writeStringField("tips_url", lslocaltipsUrl);
    }
    
    // The object is closed only if this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
