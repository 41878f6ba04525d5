/*
 * Reads and writes SkuOwnShareInfo as JSON: three int counts, tip strings, a nested share_data
 * object and six share request objects. parse runs a field loop that dispatches to parseField,
 * which hands nested objects to the ShareRequest.Pojo and ShareData mappers. Only after the whole
 * object is consumed does parse call buildShareRequests to fill the per-channel map. serialize
 * writes the same keys back, leaves out null references, and always writes the three int counts.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.io.IOException;

public final class SkuOwnShareInfo$$JsonObjectMapper extends JsonMapper<SkuOwnShareInfo> {
  /**
   * The mappers are looked up once per class load and shared by every parse; one ShareRequest.Pojo
   * mapper serves the "default", "qq", "qzone", "wechat", "wechat_moment" and "weibo" keys.
   */
  private static final JsonMapper<ShareRequest.Pojo> shareRequestMapper = LoganSquare.mapperFor(ShareRequest.Pojo.class);
  private static final JsonMapper<SkuOwnShareInfo.ShareData> shareDataMapper = LoganSquare.mapperFor(SkuOwnShareInfo.ShareData.class);

  @Override
  public SkuOwnShareInfo parse(JsonParser jsonParser) throws IOException {
    SkuOwnShareInfo instance = new SkuOwnShareInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and yields null, and buildShareRequests
    // never runs for it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested value that parseField left unconsumed, such as an unknown key
      // holding an object, so the loop resumes on a field name.
      jsonParser.skipChildren();
    }
    // This runs after the loop so it sees the parsed values of all six share fields, whatever
    // order they had in the input.
    instance.buildShareRequests();
    return instance;
  }

  @Override
  public void parseField(SkuOwnShareInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("owned_cnt_tip".equals(fieldName)) {
      instance.ownedCountTip = jsonParser.getValueAsString(null);
    } else if ("wanted_cnt_tip".equals(fieldName)) {
      instance.wantedCountTip = jsonParser.getValueAsString(null);
    } else if ("default".equals(fieldName)) {
      // The nested mapper returns null for a value that is not an object, so "default": null
      // leaves defaultShare null.
      instance.defaultShare = shareRequestMapper.parse(jsonParser);
    } else if ("owned_cnt".equals(fieldName)) {
      // Jackson's getValueAsInt returns 0 for a value it cannot convert, and a missing key also
      // leaves the field at 0.
      instance.ownedCount = jsonParser.getValueAsInt();
    } else if ("qq".equals(fieldName)) {
      instance.qqShare = shareRequestMapper.parse(jsonParser);
    } else if ("owned_scan_tips".equals(fieldName)) {
      instance.ownedScanTips = jsonParser.getValueAsString(null);
    } else if ("wanted_scan_tips".equals(fieldName)) {
      instance.wantedScanTips = jsonParser.getValueAsString(null);
    } else if ("qzone".equals(fieldName)) {
      instance.qzoneShare = shareRequestMapper.parse(jsonParser);
    } else if ("share_data".equals(fieldName)) {
      instance.shareData = shareDataMapper.parse(jsonParser);
    } else if ("show_count".equals(fieldName)) {
      instance.showCount = jsonParser.getValueAsInt();
    } else if ("wanted_cnt".equals(fieldName)) {
      instance.wantedCount = jsonParser.getValueAsInt();
    } else if ("wechat".equals(fieldName)) {
      instance.wechatShare = shareRequestMapper.parse(jsonParser);
    } else if ("wechat_moment".equals(fieldName)) {
      instance.wechatMomentShare = shareRequestMapper.parse(jsonParser);
    } else if ("weibo".equals(fieldName)) {
      instance.weiboShare = shareRequestMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SkuOwnShareInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ownedCountTip != null) {
      jsonGenerator.writeStringField("owned_cnt_tip", object.ownedCountTip);
    }
    if (object.wantedCountTip != null) {
      jsonGenerator.writeStringField("wanted_cnt_tip", object.wantedCountTip);
    }
    if (object.defaultShare != null) {
      jsonGenerator.writeFieldName("default");
      // Passing true makes the nested mapper open and close its own object after the field name.
      shareRequestMapper.serialize(object.defaultShare, jsonGenerator, true);
    }
    // Unlike the reference fields, the int counts are always written, so a round trip turns an
    // absent "owned_cnt" into an explicit 0.
    jsonGenerator.writeNumberField("owned_cnt", object.ownedCount);
    if (object.qqShare != null) {
      jsonGenerator.writeFieldName("qq");
      shareRequestMapper.serialize(object.qqShare, jsonGenerator, true);
    }
    if (object.ownedScanTips != null) {
      jsonGenerator.writeStringField("owned_scan_tips", object.ownedScanTips);
    }
    if (object.wantedScanTips != null) {
      jsonGenerator.writeStringField("wanted_scan_tips", object.wantedScanTips);
    }
    if (object.qzoneShare != null) {
      jsonGenerator.writeFieldName("qzone");
      shareRequestMapper.serialize(object.qzoneShare, jsonGenerator, true);
    }
    if (object.shareData != null) {
      jsonGenerator.writeFieldName("share_data");
      shareDataMapper.serialize(object.shareData, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("show_count", object.showCount);
    jsonGenerator.writeNumberField("wanted_cnt", object.wantedCount);
    if (object.wechatShare != null) {
      jsonGenerator.writeFieldName("wechat");
      shareRequestMapper.serialize(object.wechatShare, jsonGenerator, true);
    }
    if (object.wechatMomentShare != null) {
      jsonGenerator.writeFieldName("wechat_moment");
      shareRequestMapper.serialize(object.wechatMomentShare, jsonGenerator, true);
    }
    if (object.weiboShare != null) {
      jsonGenerator.writeFieldName("weibo");
      shareRequestMapper.serialize(object.weiboShare, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
