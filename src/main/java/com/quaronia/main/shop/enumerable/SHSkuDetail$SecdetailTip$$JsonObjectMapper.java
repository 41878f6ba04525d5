/*
 * Maps SHSkuDetail.SecdetailTip between JSON and the object. parse reads one object through
 * parseField, which stores the two strings directly and sends "is_show" through YesNoConverter.
 * serialize writes back the strings that are not null and always writes the flag.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SHSkuDetail$SecdetailTip$$JsonObjectMapper extends JsonMapper<SHSkuDetail.SecdetailTip> {
  /**
   * This class has its own YesNoConverter instance, separate from the one in the SHSkuDetail
   * mapper; the converter decides which JSON values count as yes.
   */
  protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

  @Override
  public SHSkuDetail.SecdetailTip parse(JsonParser jsonParser) throws IOException {
    // Returns null when the value is not an object, so "secdetail_tip": null leaves the parent
    // field null.
    SHSkuDetail.SecdetailTip instance = new SHSkuDetail.SecdetailTip();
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
  public void parseField(SHSkuDetail.SecdetailTip instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("cover_url".equals(fieldName)) {
      instance.coverUrl = jsonParser.getValueAsString(null);
    } else if ("is_show".equals(fieldName)) {
      // The Boolean from the converter is unboxed into the primitive isShow.
      instance.isShow = YESNOCONVERTER.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(SHSkuDetail.SecdetailTip object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.coverUrl != null) {
      jsonGenerator.writeStringField("cover_url", object.coverUrl);
    }
    // isShow is a primitive, so it is always written, false included. An input without "is_show"
    // therefore comes back with the key present.
    YESNOCONVERTER.serialize(object.isShow, "is_show", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
