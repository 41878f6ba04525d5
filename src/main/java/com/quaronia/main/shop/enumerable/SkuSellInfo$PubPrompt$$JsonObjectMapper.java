/*
 * Maps SkuSellInfo.PubPrompt to and from JSON: title and content strings, plus a button_list array
 * whose elements go through the ButtonItem mapper one at a time.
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

public final class SkuSellInfo$PubPrompt$$JsonObjectMapper extends JsonMapper<SkuSellInfo.PubPrompt> {
  /**
   * Looked up once and reused for every element of button_list.
   */
  private static final JsonMapper<SkuSellInfo.PubPrompt.ButtonItem> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_PUBPROMPT_BUTTONITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.PubPrompt.ButtonItem.class);

  /**
   * Same walk as the other mappers: null for a non-object value, otherwise the filled instance
   * with the parser on its END_OBJECT.
   */
  @Override
  public SkuSellInfo.PubPrompt parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.PubPrompt instance = new SkuSellInfo.PubPrompt();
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
  public void parseField(SkuSellInfo.PubPrompt instance, String fieldName, JsonParser jsonParser) throws IOException {
    // button_list must be an array. Any other value sets buttonList to null rather than keeping an
    // earlier value.
    if ("button_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSellInfo.PubPrompt.ButtonItem> list = new ArrayList<SkuSellInfo.PubPrompt.ButtonItem>();
        // Non-object elements are added as null, and [] gives an empty list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuSellInfo.PubPrompt.ButtonItem item = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_PUBPROMPT_BUTTONITEM__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.buttonList = list;
      } else {
        instance.buttonList = null;
      }
    } else if ("content".equals(fieldName)) {
      // Numbers and booleans come back as their text; nested values give null.
      instance.content = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuSellInfo.PubPrompt object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null list omits the key. Null entries are skipped, so the written array holds only the
    // non-null buttons, in list order.
    List<SkuSellInfo.PubPrompt.ButtonItem> buttonList = object.buttonList;
    if (buttonList != null) {
      jsonGenerator.writeFieldName("button_list");
      jsonGenerator.writeStartArray();
      for (SkuSellInfo.PubPrompt.ButtonItem item : buttonList) {
        if (item != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_PUBPROMPT_BUTTONITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }

      }
      jsonGenerator.writeEndArray();
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
