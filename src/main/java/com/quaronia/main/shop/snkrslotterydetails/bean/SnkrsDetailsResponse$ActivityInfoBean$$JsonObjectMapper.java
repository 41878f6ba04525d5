/*
 * Converts SnkrsDetailsResponse.ActivityInfoBean, the largest bean in the response, to and from
 * JSON. parseField checks each key against a fixed chain of names. Plain keys are read as strings
 * or ints, four keys go to nested bean mappers, and three keys hold arrays built element by
 * element through a nested mapper. Unknown keys drop off the end of the chain and parse skips
 * their values. serialize writes the same keys back, leaving out null strings, beans and lists but
 * always writing the two int fields. The six nested mappers sit in static fields shared by all
 * calls.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.shop.snkrsregister.bean.SnkrsRegisterListResponse;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsDetailsResponse$ActivityInfoBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ActivityInfoBean> {
  private static final JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.ButtonBean> COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_BUTTONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsDetailsResponse.ActivityInfoBean.ButtonBean.class);
  private static final JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.ImgListBean> COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_IMGLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsDetailsResponse.ActivityInfoBean.ImgListBean.class);
  private static final JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.SizeListBean> COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_SIZELISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsDetailsResponse.ActivityInfoBean.SizeListBean.class);
  private static final JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean> COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_PRIZELISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean.class);
  private static final JsonMapper<SnkrsDetailsResponse.ActivityInfoBean.TopBean> COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_TOPBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsDetailsResponse.ActivityInfoBean.TopBean.class);
  /**
   * mark_list items use the MarkItemBean type and mapper from SnkrsRegisterListResponse in another
   * package. Any change to that class therefore also changes the shape of this field.
   */
  private static final JsonMapper<com.quaronia.main.shop.snkrsregister.bean.SnkrsRegisterListResponse.MarkItemBean> COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_MARKITEMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.quaronia.main.shop.snkrsregister.bean.SnkrsRegisterListResponse.MarkItemBean.class);

  @Override
  public SnkrsDetailsResponse.ActivityInfoBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ActivityInfoBean instance = new SnkrsDetailsResponse.ActivityInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value makes the whole activity_info entry null in the parent. skipChildren
    // steps over an array value so the parent loop resumes at the next key.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The current token is a field name; after nextToken the parser is on its value. skipChildren
    // then discards any object or array that no branch consumed.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SnkrsDetailsResponse.ActivityInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account_amount".equals(fieldName)) {
      // getValueAsInt also converts numeric text, so "account_amount": "3" gives 3. A value it
      // cannot convert is stored as 0, and a missing key leaves the default of 0.
      instance.setAccountAmount(jsonParser.getValueAsInt());
    } else if ("all_prize_url".equals(fieldName)) {
      // String keys use getValueAsString with a null default. JSON null, objects and arrays give
      // null, while numbers arrive as text; for example, "price": 199 stores "199".
      instance.setAllPrizeUrl(jsonParser.getValueAsString((String) null));
    } else if ("button".equals(fieldName)) {
      // The nested mapper returns null for any non-object value, so "button": null clears the
      // field instead of failing.
      instance.setButton(COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_BUTTONBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("button_tips".equals(fieldName)) {
      instance.setButtonTips(jsonParser.getValueAsString((String) null));
    } else if ("egister_notice_img_ratio".equals(fieldName)) {
      // This key fills noticeImgRatio, a separate field from registerNoticeImgRatio, which is set
      // from "register_notice_img_ratio" further down. The two are never merged.
      instance.setNoticeImgRatio(jsonParser.getValueAsString((String) null));
    } else if ("goods_name".equals(fieldName)) {
      instance.setGoodsName(jsonParser.getValueAsString((String) null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString((String) null));
    } else if ("img_list".equals(fieldName)) {
      // Only a JSON array builds a list; any other value sets imgList to null. Each element goes
      // through the ImgListBean mapper, and a non-object element is kept as a null entry. For
      // example, [{...}, null] yields two items.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<SnkrsDetailsResponse.ActivityInfoBean.ImgListBean> collection6 = new java.util.ArrayList<SnkrsDetailsResponse.ActivityInfoBean.ImgListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SnkrsDetailsResponse.ActivityInfoBean.ImgListBean item6 = COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_IMGLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection6.add(item6);
        }
        instance.setImgList(collection6);
      } else {
        instance.setImgList(null);
      }
    } else if ("link_url".equals(fieldName)) {
      instance.setLinkUrl(jsonParser.getValueAsString((String) null));
    } else if ("mark_list".equals(fieldName)) {
      // Same array handling as img_list, but each element uses the MarkItemBean mapper from the
      // register package.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<SnkrsRegisterListResponse.MarkItemBean> collection7 = new java.util.ArrayList<SnkrsRegisterListResponse.MarkItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SnkrsRegisterListResponse.MarkItemBean item7 = COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_MARKITEMBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection7.add(item7);
        }
        instance.setMarkList(collection7);
      } else {
        instance.setMarkList(null);
      }
    } else if ("market_price".equals(fieldName)) {
      instance.setMarketPrice(jsonParser.getValueAsString((String) null));
    } else if ("price".equals(fieldName)) {
      instance.setPrice(jsonParser.getValueAsString((String) null));
    } else if ("prize_list".equals(fieldName)) {
      // Despite the name, this key holds a single object. The entries themselves sit inside it
      // under "list" and are built by the PrizeListBean mapper.
      instance.setPrizeList(COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_PRIZELISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("register_notice_content".equals(fieldName)) {
      instance.setRegisterNoticeContent(jsonParser.getValueAsString((String) null));
    } else if ("register_notice_img".equals(fieldName)) {
      instance.setRegisterNoticeImg(jsonParser.getValueAsString((String) null));
    } else if ("register_notice_img_ratio".equals(fieldName)) {
      instance.setRegisterNoticeImgRatio(jsonParser.getValueAsString((String) null));
    } else if ("register_remain_time".equals(fieldName)) {
      instance.setRegisterRemainTime(jsonParser.getValueAsString((String) null));
    } else if ("rule_h5_url".equals(fieldName)) {
      instance.setRuleH5Url(jsonParser.getValueAsString((String) null));
    } else if ("size_list".equals(fieldName)) {
      // Same array handling as img_list; each size entry carries its own nested "params" object.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<SnkrsDetailsResponse.ActivityInfoBean.SizeListBean> collection12 = new java.util.ArrayList<SnkrsDetailsResponse.ActivityInfoBean.SizeListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SnkrsDetailsResponse.ActivityInfoBean.SizeListBean item12 = COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_SIZELISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection12.add(item12);
        }
        instance.setSizeList(collection12);
      } else {
        instance.setSizeList(null);
      }
    } else if ("sku_note".equals(fieldName)) {
      instance.setSkuNote(jsonParser.getValueAsString((String) null));
    } else if ("top".equals(fieldName)) {
      // A non-object "top" value gives null, just as for "button".
      instance.setTop(COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_TOPBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("total_register_count".equals(fieldName)) {
      // Stored as an int like account_amount, so a missing key reads as 0.
      instance.setTotalRegisterCount(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ActivityInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An int has no null state, so account_amount is always written. An unset value comes out as
    // "account_amount": 0.
    jsonGenerator.writeNumberField("account_amount", object.getAccountAmount());
    if (object.getAllPrizeUrl() != null) {
      jsonGenerator.writeStringField("all_prize_url", object.getAllPrizeUrl());
    }
    // A nested bean is written as a full object only when present; a null bean drops the key
    // instead of writing JSON null.
    if (object.getButton() != null) {
      jsonGenerator.writeFieldName("button");
      COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_BUTTONBEAN__JSONOBJECTMAPPER.serialize(object.getButton(), jsonGenerator, true);
    }
    if (object.getButtonTips() != null) {
      jsonGenerator.writeStringField("button_tips", object.getButtonTips());
    }
    if (object.getNoticeImgRatio() != null) {
      jsonGenerator.writeStringField("egister_notice_img_ratio", object.getNoticeImgRatio());
    }
    if (object.getGoodsName() != null) {
      jsonGenerator.writeStringField("goods_name", object.getGoodsName());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    // A null list drops the key and an empty list writes []. Null elements are skipped, so a list
    // [bean, null] is written as a one-element array and parses back with size 1, not 2.
    java.util.List<SnkrsDetailsResponse.ActivityInfoBean.ImgListBean> lslist_img_list = object.getImgList();
    if (lslist_img_list != null) {
      jsonGenerator.writeFieldName("img_list");
      jsonGenerator.writeStartArray();
      for (SnkrsDetailsResponse.ActivityInfoBean.ImgListBean lslist_img_listElement17 : lslist_img_list) {
        if (lslist_img_listElement17 != null) {
          COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_IMGLISTBEAN__JSONOBJECTMAPPER.serialize(lslist_img_listElement17, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getLinkUrl() != null) {
      jsonGenerator.writeStringField("link_url", object.getLinkUrl());
    }
    java.util.List<SnkrsRegisterListResponse.MarkItemBean> lslist_mark_list = object.getMarkList();
    if (lslist_mark_list != null) {
      jsonGenerator.writeFieldName("mark_list");
      jsonGenerator.writeStartArray();
      for (SnkrsRegisterListResponse.MarkItemBean lslist_mark_listElement18 : lslist_mark_list) {
        if (lslist_mark_listElement18 != null) {
          COM_NICE_MAIN_SHOP_SNKRSREGISTER_BEAN_SNKRSREGISTERLISTRESPONSE_MARKITEMBEAN__JSONOBJECTMAPPER.serialize(lslist_mark_listElement18, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getMarketPrice() != null) {
      jsonGenerator.writeStringField("market_price", object.getMarketPrice());
    }
    if (object.getPrice() != null) {
      jsonGenerator.writeStringField("price", object.getPrice());
    }
    // prize_list is written as one object, not an array, matching how parseField reads it.
    if (object.getPrizeList() != null) {
      jsonGenerator.writeFieldName("prize_list");
      COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_PRIZELISTBEAN__JSONOBJECTMAPPER.serialize(object.getPrizeList(), jsonGenerator, true);
    }
    if (object.getRegisterNoticeContent() != null) {
      jsonGenerator.writeStringField("register_notice_content", object.getRegisterNoticeContent());
    }
    if (object.getRegisterNoticeImg() != null) {
      jsonGenerator.writeStringField("register_notice_img", object.getRegisterNoticeImg());
    }
    if (object.getRegisterNoticeImgRatio() != null) {
      jsonGenerator.writeStringField("register_notice_img_ratio", object.getRegisterNoticeImgRatio());
    }
    if (object.getRegisterRemainTime() != null) {
      jsonGenerator.writeStringField("register_remain_time", object.getRegisterRemainTime());
    }
    if (object.getRuleH5Url() != null) {
      jsonGenerator.writeStringField("rule_h5_url", object.getRuleH5Url());
    }
    java.util.List<SnkrsDetailsResponse.ActivityInfoBean.SizeListBean> lslist_size_list = object.getSizeList();
    if (lslist_size_list != null) {
      jsonGenerator.writeFieldName("size_list");
      jsonGenerator.writeStartArray();
      for (SnkrsDetailsResponse.ActivityInfoBean.SizeListBean lslist_size_listElement23 : lslist_size_list) {
        if (lslist_size_listElement23 != null) {
          COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_SIZELISTBEAN__JSONOBJECTMAPPER.serialize(lslist_size_listElement23, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getSkuNote() != null) {
      jsonGenerator.writeStringField("sku_note", object.getSkuNote());
    }
    if (object.getTop() != null) {
      jsonGenerator.writeFieldName("top");
      COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN_TOPBEAN__JSONOBJECTMAPPER.serialize(object.getTop(), jsonGenerator, true);
    }
    // Always written, even when zero, like account_amount.
    jsonGenerator.writeNumberField("total_register_count", object.getTotalRegisterCount());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
