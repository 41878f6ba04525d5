/*
 * Reads and writes the alert object of a BatchBuyOfferDetailConfig: three string fields plus a
 * styled description handled by the StringWithStyle mapper. parse checks that it stands on an
 * object, then feeds each key to parseField. serialize emits the non-null fields, wrapping them in
 * braces only when asked.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;

public final class BatchBuyOfferDetailConfig$AlertInfo$$JsonObjectMapper extends JsonMapper<BatchBuyOfferDetailConfig.AlertInfo> {
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public BatchBuyOfferDetailConfig.AlertInfo parse(JsonParser jsonParser) throws IOException {
    BatchBuyOfferDetailConfig.AlertInfo instance = new BatchBuyOfferDetailConfig.AlertInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as "alert": null or "alert": "x" makes this return null, so
    // alertInfo stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any object or array value that parseField did not read, such as an
      // unknown key holding an object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOfferDetailConfig.AlertInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are ignored; there is no superclass mapper here.
    if ("desc_ui_list".equals(fieldName)) {
      instance.alertContent = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("confirm_title".equals(fieldName)) {
      // Strings come through unchanged and numbers and booleans as their text. JSON null or a
      // nested value gives null.
      instance.confirmTitle = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyOfferDetailConfig.AlertInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each null field is omitted from the output.
    if (object.alertContent != null) {
      jsonGenerator.writeFieldName("desc_ui_list");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.alertContent, jsonGenerator, true);
    }
    if (object.confirmTitle != null) {
      jsonGenerator.writeStringField("confirm_title", object.confirmTitle);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
