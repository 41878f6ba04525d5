/*
 * Reads and writes a single entry of the "items" list. The entry has plain string and integer
 * keys, one nested "right_infos" object and a "sub_infos" array. Those two nested values are
 * passed to their own cached mappers, which consume them in full before the shared loop calls
 * skipChildren. parseField matches by key name, so input order is free. serialize writes fields in
 * a fixed order, with "notice_count" and "hide_on_click" last.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TradeEntranceData$TradeEntranceItem$$JsonObjectMapper extends JsonMapper<TradeEntranceData.TradeEntranceItem> {
  /**
   * Both nested mappers are looked up once and shared by parse and serialize.
   */
  private static final JsonMapper<TradeEntranceData.RightInfos> rightInfosMapper = LoganSquare.mapperFor(TradeEntranceData.RightInfos.class);

  private static final JsonMapper<TradeEntranceData.SubInfos> subInfosMapper = LoganSquare.mapperFor(TradeEntranceData.SubInfos.class);

  @Override
  public TradeEntranceData.TradeEntranceItem parse(JsonParser jsonParser) throws IOException {
	TradeEntranceData.TradeEntranceItem instance = new TradeEntranceData.TradeEntranceItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object entry is skipped and turns into a null list element in the caller.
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
  public void parseField(TradeEntranceData.TradeEntranceItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // These two keys return early. The chain below then never sees them, and it only ever runs for
    // the remaining names.
    if ("hide_on_click".equals(fieldName)) {
      instance.hideOnClick = jsonParser.getValueAsString(null);
      return;
    }
    if ("notice_count".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric text. A fractional number such as 2.7 is cut
      // to 2.
      instance.noticeCount = jsonParser.getValueAsInt();
      return;
    }
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("isOrderNoti".equals(fieldName)) {
      instance.isOrderNoti = jsonParser.getValueAsString(null);
    } else if ("not_send_num".equals(fieldName)) {
      instance.notSendNum = jsonParser.getValueAsInt();
    } else if ("order_num".equals(fieldName)) {
      instance.orderNum = jsonParser.getValueAsInt();
    } else if ("right_infos".equals(fieldName)) {
      // For "right_infos": null, the nested parse skips the value and returns null, which clears
      // the field. For an object, the value is read up to its closing brace, so the skipChildren
      // after it does nothing.
      instance.rightInfos = rightInfosMapper.parse(jsonParser);
    } else if ("sub_infos".equals(fieldName)) {
      // Only a JSON array fills the list. Every element is parsed by subInfosMapper, and
      // non-object elements become null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TradeEntranceData.SubInfos> collection1 = new ArrayList<TradeEntranceData.SubInfos>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(subInfosMapper.parse(jsonParser));
        }
        instance.subInfos = collection1;
      } else {
        // A null or non-array "sub_infos" clears the list.
        instance.subInfos = null;
      }
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TradeEntranceData.TradeEntranceItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalclickUrl = object.clickUrl;
    if (lslocalclickUrl != null) {
      jsonGenerator.writeStringField("click_url", lslocalclickUrl);
    }
    String lslocalisOrderNoti = object.isOrderNoti;
    if (lslocalisOrderNoti != null) {
      jsonGenerator.writeStringField("isOrderNoti", lslocalisOrderNoti);
    }
    // The int fields are written whether or not they were present in the input, so a missing
    // "order_num" comes out as 0.
    jsonGenerator.writeNumberField("not_send_num", object.notSendNum);
    jsonGenerator.writeNumberField("order_num", object.orderNum);
    if (object.rightInfos != null) {
      jsonGenerator.writeFieldName("right_infos");
      // true makes the nested mapper open and close its own braces after the field name.
      rightInfosMapper.serialize(object.rightInfos, jsonGenerator, true);
    }
    List<TradeEntranceData.SubInfos> lslist1 = object.subInfos;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("sub_infos");
      jsonGenerator.writeStartArray();
      for (TradeEntranceData.SubInfos lslistitem1 : lslist1) {
        // Null elements are dropped, so a parsed list with null entries comes out shorter.
        if (lslistitem1 != null) {
          subInfosMapper.serialize(lslistitem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String lslocalsubTitle = object.subTitle;
    if (lslocalsubTitle != null) {
      jsonGenerator.writeStringField("sub_title", lslocalsubTitle);
    }
    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }
    String lslocaltype = object.type;
    if (lslocaltype != null) {
      jsonGenerator.writeStringField("type", lslocaltype);
    }
    // "notice_count" is always written, with 0 if it was never set.
    jsonGenerator.writeNumberField("notice_count", object.noticeCount);
    if (object.hideOnClick != null) {
      jsonGenerator.writeStringField("hide_on_click", object.hideOnClick);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
