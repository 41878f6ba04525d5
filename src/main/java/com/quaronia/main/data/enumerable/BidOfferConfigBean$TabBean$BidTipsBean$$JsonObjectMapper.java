/*
 * Reads and writes BidOfferConfigBean.TabBean.BidTipsBean, the tip banner of a tab, as JSON.
 * parseField fills the strings bg_color, text and tips_url, and fills ui_list with StyleItem
 * objects through their own mapper. Once every key of the object has been read, parse calls the
 * bean's OnJsonParseComplete, which combines those parts into its content field. serialize writes
 * back only the four JSON fields, never content.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BidOfferConfigBean$TabBean$BidTipsBean$$JsonObjectMapper extends JsonMapper<BidOfferConfigBean.TabBean.BidTipsBean> {
	/**
	 * The StyleItem mapper is resolved once and used for every element of ui_list, both when
	 * reading and when writing.
	 */
	private static final JsonMapper<StringWithStyle.StyleItem> STYLE_ITEM_MAPPER = LoganSquare.mapperFor(StringWithStyle.StyleItem.class);

  @Override
  public BidOfferConfigBean.TabBean.BidTipsBean parse(JsonParser jsonParser) throws IOException {
    BidOfferConfigBean.TabBean.BidTipsBean instance = new BidOfferConfigBean.TabBean.BidTipsBean();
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
    // The hook runs only on this path. An instance filled by calling parseField directly has no
    // content until OnJsonParseComplete is called.
    instance.OnJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(BidOfferConfigBean.TabBean.BidTipsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("tips_url".equals(fieldName)) {
      instance.tipsUrl = jsonParser.getValueAsString(null);
    } else  if("ui_list".equals(fieldName)){
		    // A ui_list that is not an array leaves uiList null, and content then gets null
		    // styleItems. An array entry that is not an object becomes a null element only if the
		    // StyleItem mapper returns null for it.
		    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<StringWithStyle.StyleItem> collection1 = new ArrayList<StringWithStyle.StyleItem>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // Each element is parsed from its own opening token, and the nested mapper consumes
            // the element through its closing brace, so the next call to nextToken lands on the
            // following element or on the end of the array.
            collection1.add(STYLE_ITEM_MAPPER.parse(jsonParser));
          }
          instance.uiList = collection1;
        } else {
          instance.uiList = null;
        }
    }
  }

  @Override
  public void serialize(BidOfferConfigBean.TabBean.BidTipsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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

	    // The key is omitted when uiList is null. An empty list still writes "ui_list":[].
	    List<StringWithStyle.StyleItem> list = object.uiList;
		    if (list != null) {
		    jsonGenerator.writeFieldName("ui_list");
		    jsonGenerator.writeStartArray();

		    for (StringWithStyle.StyleItem element1 : list) {
            // Null elements are skipped, so the written array can be shorter than uiList.
            if (element1 != null) {
              STYLE_ITEM_MAPPER.serialize(element1, jsonGenerator, true);
            }
          }

          jsonGenerator.writeEndArray();
		    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
  }
