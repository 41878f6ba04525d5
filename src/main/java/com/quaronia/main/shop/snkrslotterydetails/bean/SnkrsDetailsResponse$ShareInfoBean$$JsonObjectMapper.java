/*
 * Converts SnkrsDetailsResponse.ShareInfoBean to and from JSON. The bean has four keys, and each
 * holds an object of the same ShareBean shape. One static ShareBean mapper parses and writes all
 * four. parse loops over the object's keys and parseField routes each known key to its setter.
 * serialize writes each non-null slot as a nested object.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsDetailsResponse$ShareInfoBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ShareInfoBean> {
  /**
   * A single mapper instance serves all four keys because they share the ShareBean type; it keeps
   * no per-call state.
   */
  private static final JsonMapper<SnkrsDetailsResponse.ShareInfoBean.ShareBean> COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_SHAREINFOBEAN_SHAREBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnkrsDetailsResponse.ShareInfoBean.ShareBean.class);

  @Override
  public SnkrsDetailsResponse.ShareInfoBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ShareInfoBean instance = new SnkrsDetailsResponse.ShareInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SnkrsDetailsResponse.ShareInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("qq".equals(fieldName)) {
      // The ShareBean mapper returns null for non-object values, so "qq": null leaves the qq slot
      // null without affecting the others.
      instance.setQq(COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_SHAREINFOBEAN_SHAREBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("qzone".equals(fieldName)) {
      instance.setQzone(COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_SHAREINFOBEAN_SHAREBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("wechat_contact".equals(fieldName)) {
      instance.setWechatContact(COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_SHAREINFOBEAN_SHAREBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("wechat_moment".equals(fieldName)) {
      instance.setWechatMoment(COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_SHAREINFOBEAN_SHAREBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ShareInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null slot drops its key rather than writing JSON null, so only the configured share
    // targets appear in the output.
    if (object.getQq() != null) {
      jsonGenerator.writeFieldName("qq");
      COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_SHAREINFOBEAN_SHAREBEAN__JSONOBJECTMAPPER.serialize(object.getQq(), jsonGenerator, true);
    }
    if (object.getQzone() != null) {
      jsonGenerator.writeFieldName("qzone");
      COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_SHAREINFOBEAN_SHAREBEAN__JSONOBJECTMAPPER.serialize(object.getQzone(), jsonGenerator, true);
    }
    if (object.getWechatContact() != null) {
      jsonGenerator.writeFieldName("wechat_contact");
      COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_SHAREINFOBEAN_SHAREBEAN__JSONOBJECTMAPPER.serialize(object.getWechatContact(), jsonGenerator, true);
    }
    if (object.getWechatMoment() != null) {
      jsonGenerator.writeFieldName("wechat_moment");
      COM_NICE_MAIN_SHOP_SNKRSLOTTERYDETAILS_BEAN_SNKRSDETAILSRESPONSE_SHAREINFOBEAN_SHAREBEAN__JSONOBJECTMAPPER.serialize(object.getWechatMoment(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
