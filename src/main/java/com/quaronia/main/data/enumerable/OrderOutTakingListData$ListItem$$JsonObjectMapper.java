/*
 * Converts OrderOutTakingListData.ListItem to and from JSON and delegates the nested parts: each
 * "button_info" element goes through the ButtonInfo mapper and "goods_info" through the GoodInfo
 * mapper, both fetched once from LoganSquare. parse loops over an object's fields and calls
 * parseField for each one. serialize writes the fields in a fixed order and nests each sub-object
 * in its own braces. No parent mapper is consulted, so unknown keys are skipped, and endTime is
 * never read or written here.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OrderOutTakingListData$ListItem$$JsonObjectMapper extends JsonMapper<OrderOutTakingListData.ListItem> {
  private static final JsonMapper<GoodInfo> goodInfoMapper = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<OrderOutTakingListData.ButtonInfo> buttonInfoMapper = LoganSquare.mapperFor(OrderOutTakingListData.ButtonInfo.class);

  @Override
  public OrderOutTakingListData.ListItem parse(JsonParser jsonParser) throws IOException {
    OrderOutTakingListData.ListItem instance = new OrderOutTakingListData.ListItem();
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
  public void parseField(OrderOutTakingListData.ListItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button_info".equals(fieldName)) {
      // button_info must be an array: an empty one yields an empty list, and anything else,
      // including null, clears the field. Each element is parsed in place, so the ButtonInfo parse
      // must finish on that element's last token for this loop's nextToken to reach the next
      // element.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OrderOutTakingListData.ButtonInfo> buttonInfos = new ArrayList<OrderOutTakingListData.ButtonInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          buttonInfos.add(buttonInfoMapper.parse(jsonParser));
        }
        instance.buttonInfo = buttonInfos;
      } else {
        instance.buttonInfo = null;
      }
    } else if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("count_down".equals(fieldName)) {
      // count_down and id are read as numbers. When a key is missing, the field keeps the default
      // set by the model, -1 for count_down and 0 for id.
      instance.countDown = jsonParser.getLongValue();
    } else if ("goods_info".equals(fieldName)) {
      // The GoodInfo mapper receives the parser positioned on the value's first token and builds
      // the nested object from there.
      instance.goodsInfo = goodInfoMapper.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getIntValue();
    } else if ("left_text".equals(fieldName)) {
      instance.leftText = jsonParser.getValueAsString(null);
    } else if ("right_text".equals(fieldName)) {
      instance.rightText = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("tips_color".equals(fieldName)) {
      instance.tipsColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderOutTakingListData.ListItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<OrderOutTakingListData.ButtonInfo> buttonInfos = object.buttonInfo;
    if (buttonInfos != null) {
      jsonGenerator.writeFieldName("button_info");
      jsonGenerator.writeStartArray();
      for (OrderOutTakingListData.ButtonInfo buttonInfo : buttonInfos) {
        if (buttonInfo != null) {
          // Passing true makes each button its own braced object inside the array.
          buttonInfoMapper.serialize(buttonInfo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    // Primitive fields are written unconditionally, so an item parsed without count_down is
    // written back with -1.
    jsonGenerator.writeNumberField("count_down", object.countDown);
    if (object.goodsInfo != null) {
      // The field name goes out first, and the GoodInfo mapper then writes the value with its own
      // braces.
      jsonGenerator.writeFieldName("goods_info");
      goodInfoMapper.serialize(object.goodsInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.leftText != null) {
      jsonGenerator.writeStringField("left_text", object.leftText);
    }
    if (object.rightText != null) {
      jsonGenerator.writeStringField("right_text", object.rightText);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.tipsColor != null) {
      jsonGenerator.writeStringField("tips_color", object.tipsColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
