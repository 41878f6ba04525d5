/*
 * Converts the large_payment object, which holds a title, subtitle, link and styled description,
 * between JSON and a LargePayGuide. parse positions on the object and routes each key through
 * parseField. parseField sends desc_ui_list to the StringWithStyle mapper and reads the other keys
 * as strings. serialize writes back only the non-null fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;

public final class BatchBuyOfferDetailConfig$LargePayGuide$$JsonObjectMapper extends JsonMapper<BatchBuyOfferDetailConfig.LargePayGuide> {
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public BatchBuyOfferDetailConfig.LargePayGuide parse(JsonParser jsonParser) throws IOException {
    BatchBuyOfferDetailConfig.LargePayGuide instance = new BatchBuyOfferDetailConfig.LargePayGuide();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object yields null instead of an empty LargePayGuide.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed when a value was not consumed, such as an unknown key holding an object or array;
      // it then skips to the end of that value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOfferDetailConfig.LargePayGuide instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key desc_ui_list fills the field desc, and subtitle fills subTitle. Unknown keys
    // are ignored.
    if ("desc_ui_list".equals(fieldName)) {
      instance.desc = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("link".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects and arrays, and text for
      // numbers.
      instance.link = jsonParser.getValueAsString(null);
    } else if ("subtitle".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyOfferDetailConfig.LargePayGuide object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Braces are written only when the caller asks.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeFieldName("desc_ui_list");
      // Written with its own braces, giving "desc_ui_list": {...}.
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.desc, jsonGenerator, true);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("subtitle", object.subTitle);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
