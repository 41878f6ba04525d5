/*
 * Reads and writes BidTipsBean, whose JSON carries a background color, text, a tips URL and a
 * ui_list array of StyleItem objects. parse feeds each field to parseField, which passes each
 * array element to the shared StyleItem mapper. Once the object is complete, parse calls
 * OnJsonParseComplete, which assembles the bean's StringWithStyle content from the parsed values.
 * serialize writes back only the four JSON keys; content is not part of the output.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean.BidTipsBean;
import com.quaronia.main.shop.enumerable.StringWithStyle.StyleItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BidDetailConfigV3Bean$BidTipsBean$$JsonObjectMapper extends JsonMapper<BidTipsBean> {
  /**
   * Looked up once when this class loads, then shared by every parse and serialize call for
   * ui_list elements.
   */
  private static final JsonMapper<StyleItem> STYLE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(StyleItem.class);

  @Override
  public BidTipsBean parse(JsonParser jsonParser) throws IOException {
    BidTipsBean instance = new BidTipsBean();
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
    // Called after the loop so that content sees the final bgColor, text and uiList, whatever
    // order the keys arrived in.
    instance.OnJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(BidTipsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("tips_url".equals(fieldName)) {
      instance.tipsUrl = jsonParser.getValueAsString(null);
    } else if ("ui_list".equals(fieldName)) {
      // When ui_list is absent, uiList keeps its prior value. When it is present but not an array,
      // uiList is set to null, and an object value is then skipped by parse's skipChildren.
      // Elements that are not objects, such as null, are added to the list as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StyleItem> list = new ArrayList<StyleItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StyleItem mapped = STYLE_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(mapped);
        }
        instance.uiList = list;
      } else {
        instance.uiList = null;
      }
    }
  }

  @Override
  public void serialize(BidTipsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.tipsUrl != null) {
      jsonGenerator.writeStringField("tips_url", object.tipsUrl);
    }
    List<StyleItem> lslist = object.uiList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("ui_list");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so a list read from [{...}, null] is written back with one
      // element.
      for (StyleItem lslistItem : lslist) {
        if (lslistItem != null) {
          STYLE_ITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
