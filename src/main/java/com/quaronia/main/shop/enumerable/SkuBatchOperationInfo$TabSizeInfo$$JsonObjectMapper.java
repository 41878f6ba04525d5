/*
 * Maps SkuBatchOperationInfo.TabSizeInfo to and from JSON for LoganSquare. parse walks the object,
 * and parseField fills seven string members directly. The list key goes into sizePriceList through
 * the SizePrice mapper, tab goes through the TabInfo mapper, and time_limit goes through the
 * mapper LoganSquare holds for SkuBidInfo.TimeLimit. serialize mirrors these keys, omitting null
 * members and null list elements, and nests each child as a complete object. The
 * SkuBatchOperationInfo mapper calls this mapper for each tab_list entry.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuBatchOperationInfo$TabSizeInfo$$JsonObjectMapper extends JsonMapper<SkuBatchOperationInfo.TabSizeInfo> {
  /**
   * Child mappers are fetched once when the class initializes. TimeLimit's mapper belongs to a
   * class outside this group but is resolved the same way.
   */
  private static final JsonMapper<SkuBatchOperationInfo.TabInfo> TABINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBatchOperationInfo.TabInfo.class);
  private static final JsonMapper<SkuBidInfo.TimeLimit> TIMELIMIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBidInfo.TimeLimit.class);
  private static final JsonMapper<SkuBatchOperationInfo.SizePrice> SIZEPRICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBatchOperationInfo.SizePrice.class);
  @Override
  public SkuBatchOperationInfo.TabSizeInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SkuBatchOperationInfo.TabSizeInfo instance = new SkuBatchOperationInfo.TabSizeInfo();
    // Advances a fresh parser to its first token. When called for an array element, the parser
    // already sits on that element, and this step is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object element yields null, which the parent's tab_list loop adds to its list as it
      // is.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any unread nested value so the loop stays aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuBatchOperationInfo.TabSizeInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("agreement_link".equals(fieldName)) {
      // Strings use getValueAsString(null): numbers and booleans become text, and JSON null
      // becomes null.
      instance.agreementLink = jsonParser.getValueAsString(null);
    } else if ("bottom_btn_jump_url".equals(fieldName)) {
      instance.bottomBtnJumpUrl = jsonParser.getValueAsString(null);
    } else if ("bottom_btn_name".equals(fieldName)) {
      instance.bottomBtnName = jsonParser.getValueAsString(null);
    } else if ("bottom_tips".equals(fieldName)) {
      instance.bottomTips = jsonParser.getValueAsString(null);
    } else if ("bottom_tips_jump_url".equals(fieldName)) {
      instance.bottomTipsJumpUrl = jsonParser.getValueAsString(null);
    } else if ("protocol_tip".equals(fieldName)) {
      instance.protocolTip = jsonParser.getValueAsString(null);
    } else if ("protocol_tip_link".equals(fieldName)) {
      instance.protocolTipLink = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // A non-array value, JSON null included, sets sizePriceList to null instead of an empty
      // list. Inside the array, each nextToken moves onto the next element before the SizePrice
      // mapper reads it. So ["a", {...}] gives a list holding null and then a parsed SizePrice.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuBatchOperationInfo.SizePrice> collection = new ArrayList<SkuBatchOperationInfo.SizePrice>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuBatchOperationInfo.SizePrice item = SIZEPRICE__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.sizePriceList = collection;
      } else {
        instance.sizePriceList = null;
      }
    } else if ("tab".equals(fieldName)) {
      // The child mapper consumes the whole object and ends on its closing brace, so the
      // skipChildren in parse has nothing left to skip.
      instance.tab = TABINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("time_limit".equals(fieldName)) {
      instance.timeLimit = TIMELIMIT__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SkuBatchOperationInfo.TabSizeInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.agreementLink != null) {
      jsonGenerator.writeStringField("agreement_link", object.agreementLink);
    }
    if (object.bottomBtnJumpUrl != null) {
      jsonGenerator.writeStringField("bottom_btn_jump_url", object.bottomBtnJumpUrl);
    }
    if (object.bottomBtnName != null) {
      jsonGenerator.writeStringField("bottom_btn_name", object.bottomBtnName);
    }
    if (object.bottomTips != null) {
      jsonGenerator.writeStringField("bottom_tips", object.bottomTips);
    }
    if (object.bottomTipsJumpUrl != null) {
      jsonGenerator.writeStringField("bottom_tips_jump_url", object.bottomTipsJumpUrl);
    }
    if (object.protocolTip != null) {
      jsonGenerator.writeStringField("protocol_tip", object.protocolTip);
    }
    if (object.protocolTipLink != null) {
      jsonGenerator.writeStringField("protocol_tip_link", object.protocolTipLink);
    }
    // Null elements are skipped, so the written list can be shorter than sizePriceList.
    List<SkuBatchOperationInfo.SizePrice> typeList = object.sizePriceList;
    if (typeList != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuBatchOperationInfo.SizePrice element: typeList) {
        if (element != null) {
          SIZEPRICE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tab != null) {
      // The field name is written first; the child then writes its own braces because
      // writeStartAndEnd is true.
      jsonGenerator.writeFieldName("tab");
      TABINFO__JSONOBJECTMAPPER.serialize(object.tab, jsonGenerator, true);
    }
    if (object.timeLimit != null) {
      jsonGenerator.writeFieldName("time_limit");
      TIMELIMIT__JSONOBJECTMAPPER.serialize(object.timeLimit, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
