/*
 * Reads and writes one SHSkuDetail.BtnInfo as JSON. parse walks the object's keys and calls
 * parseField for each one; parseField fills the button's string fields directly and sends the
 * nested icon object to the IconBean mapper. serialize writes back only the values that are not
 * null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.IconBean;

import java.io.IOException;

public final class SHSkuDetail$BtnInfo$$JsonObjectMapper extends JsonMapper<SHSkuDetail.BtnInfo> {
  /**
   * The IconBean mapper is looked up once and used for the nested "icon" object in both
   * directions.
   */
  private static final JsonMapper<IconBean> COM_NICE_MAIN_DATA_ENUMERABLE_ICONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(IconBean.class);

  /**
   * Returns null when the value is not an object, for instance a null element in the "button"
   * array. Otherwise parseField runs once per key, and any nested value it leaves unread is
   * skipped afterwards.
   */
  @Override
  public SHSkuDetail.BtnInfo parse(JsonParser jsonParser) throws IOException {
    SHSkuDetail.BtnInfo instance = new SHSkuDetail.BtnInfo();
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
  public void parseField(SHSkuDetail.BtnInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // icon is parsed as a whole object by its own mapper. The other four keys take the text of any
    // scalar, so a numeric price 99 becomes "99", and unknown keys are ignored.
    if ("icon".equals(fieldName)) {
      instance.icon = COM_NICE_MAIN_DATA_ENUMERABLE_ICONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("top_text".equals(fieldName)) {
      instance.topText = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Null fields are left out entirely, and icon is written with its own braces under the "icon"
   * key.
   */
  @Override
  public void serialize(SHSkuDetail.BtnInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.icon != null) {
      jsonGenerator.writeFieldName("icon");
      COM_NICE_MAIN_DATA_ENUMERABLE_ICONBEAN__JSONOBJECTMAPPER.serialize(object.icon, jsonGenerator, true);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.topText != null) {
      jsonGenerator.writeStringField("top_text", object.topText);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
