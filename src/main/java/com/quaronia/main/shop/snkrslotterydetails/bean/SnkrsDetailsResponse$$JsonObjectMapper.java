/*
 * Converts SnkrsDetailsResponse to and from JSON using a streaming Jackson parser and generator.
 * parse walks the top-level object one key at a time and passes each key to parseField. parseField
 * sends the four known keys to the matching nested mapper. Every other key goes to the
 * BaseResponse mapper, so inherited fields land in the same instance. serialize writes the four
 * nested objects, skipping null ones, and then has the BaseResponse mapper append its own fields
 * inside the same open object. The nested mappers are looked up once, held in static fields and
 * reused for every call.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.shop.base.BaseResponse;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsDetailsResponse$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse> {
  /**
   * The BaseResponse mapper handles keys this class does not know when parsing, and writes the
   * inherited fields when serializing. It is never asked to open or close an object of its own.
   */
  private static final JsonMapper<BaseResponse> BASERESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseResponse.class);

  private static final JsonMapper<SnkrsDetailsResponse.PrizedAccountListBean> COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_PRIZEDACCOUNTLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsDetailsResponse.PrizedAccountListBean.class);
  private static final JsonMapper<SnkrsDetailsResponse.ActivityInfoBean> COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsDetailsResponse.ActivityInfoBean.class);
  private static final JsonMapper<SnkrsDetailsResponse.AccountInfoBean> COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACCOUNTINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsDetailsResponse.AccountInfoBean.class);
  private static final JsonMapper<SnkrsDetailsResponse.ShareInfoBean> COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_SHAREINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsDetailsResponse.ShareInfoBean.class);

  @Override
  public SnkrsDetailsResponse parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse instance = new SnkrsDetailsResponse();
    // A fresh parser has no current token yet, so it advances once to the first token. When a
    // parent mapper calls in, the parser already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or a string, yields null. skipChildren
    // steps over an array so the caller stays aligned with the next key.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, advances to its value, dispatches it, then skips any
    // object or array that parseField left unread. When a nested mapper has already consumed the
    // value, the parser sits on its END token and skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SnkrsDetailsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account_info".equals(fieldName)) {
      instance.setAccountInfo(COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACCOUNTINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("activity_info".equals(fieldName)) {
      instance.setActivityInfo(COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("prized_account_list".equals(fieldName)) {
      instance.setPrizedAccountList(COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_PRIZEDACCOUNTLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("share_info".equals(fieldName)) {
      instance.setShareInfo(COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_SHAREINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      // Keys not handled above fall through here so the BaseResponse mapper can fill inherited
      // fields. Keys it also ignores are skipped by the loop in parse.
      BASERESPONSE__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when the caller has already opened the object and will close it
    // itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null nested bean is left out entirely rather than written as JSON null, so parsing the
    // output leaves it null again.
    if (object.getAccountInfo() != null) {
      jsonGenerator.writeFieldName("account_info");
      COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACCOUNTINFOBEAN__JSONOBJECTMAPPER.serialize(object.getAccountInfo(), jsonGenerator, true);
    }
    if (object.getActivityInfo() != null) {
      jsonGenerator.writeFieldName("activity_info");
      COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_ACTIVITYINFOBEAN__JSONOBJECTMAPPER.serialize(object.getActivityInfo(), jsonGenerator, true);
    }
    if (object.getPrizedAccountList() != null) {
      jsonGenerator.writeFieldName("prized_account_list");
      COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_PRIZEDACCOUNTLISTBEAN__JSONOBJECTMAPPER.serialize(object.getPrizedAccountList(), jsonGenerator, true);
    }
    if (object.getShareInfo() != null) {
      jsonGenerator.writeFieldName("share_info");
      COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_SHAREINFOBEAN__JSONOBJECTMAPPER.serialize(object.getShareInfo(), jsonGenerator, true);
    }
    // Passing false makes the base mapper write into this object instead of a nested one. As a
    // result, the four fields above always come before the inherited fields in the output.
    BASERESPONSE__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
