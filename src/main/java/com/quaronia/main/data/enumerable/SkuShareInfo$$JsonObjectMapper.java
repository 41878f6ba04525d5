/*
 * Converts SkuShareInfo to and from JSON with LoganSquare mappers over the Jackson streaming API.
 * parse walks one JSON object key by key and hands each value to parseField. parseField fills the
 * fields it knows, sends nested objects to cached mappers, and passes any other key to the
 * BaseRespData mapper. Once the object is read, onJsonParseComplete builds the derived data.
 * serialize writes this class's fields, leaving out null references but always writing both
 * counts, and then lets the parent mapper add its fields to the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.shop.enumerable.SkuDetail;

import java.io.IOException;

public final class SkuShareInfo$$JsonObjectMapper extends JsonMapper<SkuShareInfo> {
  /**
   * Looked up once when the class loads; it handles keys this mapper does not know and writes the
   * inherited fields.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * One ShareRequest.Pojo mapper serves all four share-content fields: default, wechat,
   * wechat_moment and weibo.
   */
  private static final JsonMapper<ShareRequest.Pojo> COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShareRequest.Pojo.class);
  private static final JsonMapper<SkuDetail.Pojo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.Pojo.class);
  private static final JsonMapper<SkuShareInfo.OwnShareInfo> COM_NICE_MAIN_DATA_ENUMERABLE_SKUSHAREINFO_OWNSHAREINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuShareInfo.OwnShareInfo.class);

  @Override
  public SkuShareInfo parse(JsonParser jsonParser) throws IOException {
    SkuShareInfo instance = new SkuShareInfo();
    // A fresh parser has no current token yet, so advance to the first one before checking for an
    // object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, is skipped whole and the result is
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On each pass the current token is a field name: read the name, move to its value, then parse
    // that value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If an object or array value was left unread, for example an unknown key the parent
      // ignored, this skips to its end so the next nextToken lands on a field name; after a scalar
      // it does nothing.
      jsonParser.skipChildren();
    }
    // Runs only after every key is read, so the hook sees goods_info wherever it appears in the
    // JSON.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(SkuShareInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("default".equals(fieldName)) {
      instance.normal = COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("owned_info".equals(fieldName)) {
      instance.ownShareInfo = COM_NICE_MAIN_DATA_ENUMERABLE_SKUSHAREINFO_OWNSHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("owned_cnt".equals(fieldName)) {
      // getValueAsInt gives 0 for a JSON null or a value it cannot convert, so a missing count and
      // a zero count look the same.
      instance.ownedCnt = jsonParser.getValueAsInt();
    } else if ("owned_scan_tips".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null and for object or array values.
      instance.qrOwnTip = jsonParser.getValueAsString(null);
    } else if ("wanted_scan_tips".equals(fieldName)) {
      instance.qrWantTip = jsonParser.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      instance.skuDetailPojo = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("wanted_cnt".equals(fieldName)) {
      instance.wantedCnt = jsonParser.getValueAsInt();
    } else if ("wechat".equals(fieldName)) {
      instance.wechat = COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("wechat_moment".equals(fieldName)) {
      instance.wechat_moment = COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("weibo".equals(fieldName)) {
      instance.weibo = COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Inherited BaseRespData keys are set here; keys that neither mapper knows are left for the
      // skipChildren call in parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuShareInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened; the
    // parent call below relies on this.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.normal != null) {
      jsonGenerator.writeFieldName("default");
      COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.serialize(object.normal, jsonGenerator, true);
    }

    if (object.ownShareInfo != null) {
      jsonGenerator.writeFieldName("owned_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_SKUSHAREINFO_OWNSHAREINFO__JSONOBJECTMAPPER.serialize(object.ownShareInfo, jsonGenerator, true);
    }

    // The two int counts have no null check, so an absent count that parsed as 0 is written out as
    // 0.
    jsonGenerator.writeNumberField("owned_cnt", object.ownedCnt);
    if (object.qrOwnTip != null) {
      jsonGenerator.writeStringField("owned_scan_tips", object.qrOwnTip);
    }
    if (object.qrWantTip != null) {
      jsonGenerator.writeStringField("wanted_scan_tips", object.qrWantTip);
    }

    if (object.skuDetailPojo != null) {
      jsonGenerator.writeFieldName("goods_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDETAIL_POJO__JSONOBJECTMAPPER.serialize(object.skuDetailPojo, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("wanted_cnt", object.wantedCnt);
    if (object.wechat != null) {
      jsonGenerator.writeFieldName("wechat");
      COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.serialize(object.wechat, jsonGenerator, true);
    }

    if (object.wechat_moment != null) {
      jsonGenerator.writeFieldName("wechat_moment");
      COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.serialize(object.wechat_moment, jsonGenerator, true);
    }

    if (object.weibo != null) {
      jsonGenerator.writeFieldName("weibo");
      COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.serialize(object.weibo, jsonGenerator, true);
    }
    // The parent's fields go into the same object before it is closed, so false keeps the parent
    // from opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
